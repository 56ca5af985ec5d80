/*
 * Checks the types that pair a SAML token with its issuer domain: TokenEx equality,
 * TokenAcquisitionResult's demand for a token or an error, and how TokenFutureAndIssuerDomain.get
 * passes on the future's outcome.
 */
package com.vmware.sso.tokenmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vim.sso.client.SamlToken;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TokenValueTypesTest {

   /**
    * An anonymous SamlToken with no equals of its own compares by identity, so a second anonymous
    * instance is a different token.
    */
   private static final SamlToken TOKEN = new SamlToken() { };
   private static SsoDomain _local;
   private static SsoDomain _other;

   @BeforeAll
   static void setDependencies() {
      // Dependencies are set first, so that getLocal and valueOf can build the two domains.
      SsoDomainTestUtil.setDummySsoDomainDependencies();
      _local = SsoDomain.getLocal();
      _other = SsoDomain.valueOf("otherId", "other", null);
   }

   @Test
   void tokenExIsEqualOnlyWhenTokenAndIssuerDomainBothAre() {
      final TokenEx tokenEx = new TokenEx(TOKEN, _local);
      // Same token and same domain give equal objects and equal hash codes.
      assertEquals(tokenEx, new TokenEx(TOKEN, _local));
      assertEquals(tokenEx.hashCode(), new TokenEx(TOKEN, _local).hashCode());
      // Changing either the domain or the token breaks equality.
      assertNotEquals(tokenEx, new TokenEx(TOKEN, _other));
      assertNotEquals(tokenEx, new TokenEx(new SamlToken() { }, _local));
   }

   @Test
   void tokenAcquisitionResultRefusesNeitherTokenNorError() {
      // A result with neither token nor error is refused with IllegalArgumentException.
      assertThrows(IllegalArgumentException.class,
            () -> new TokenAcquisitionResult(_local, null, null));
      final Throwable error = new IllegalStateException();
      // With only an error, getError gives back that same error.
      assertSame(error, new TokenAcquisitionResult(_local, null, error).getError().orElse(null));
   }

   @Test
   void tokenFutureGetPairsTheTokenWithTheIssuerDomainAndPassesOnItsError() throws Exception {
      final TokenFutureAndIssuerDomain done =
            new TokenFutureAndIssuerDomain(_other, CompletableFuture.completedFuture(TOKEN));
      // A completed future yields a TokenEx of its token and the issuer domain.
      assertEquals(new TokenEx(TOKEN, _other), done.get());

      final IllegalStateException error = new IllegalStateException("no token");
      final TokenFutureAndIssuerDomain failed =
            new TokenFutureAndIssuerDomain(_other, CompletableFuture.failedFuture(error));
      // A failed future's error reaches the caller as the cause of an ExecutionException, not
      // thrown as it is.
      assertSame(error, assertThrows(ExecutionException.class, failed::get).getCause());
   }
}

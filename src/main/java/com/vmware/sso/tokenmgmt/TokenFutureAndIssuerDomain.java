/*
 * Turns a Future of a SAML token into a Future of TokenEx by pairing the token with a fixed issuer
 * domain when it is read. isDone, cancel and isCancelled are passed through to the wrapped future
 * unchanged. Each get builds a new TokenEx, and these compare equal by token and domain.
 */
package com.vmware.sso.tokenmgmt;

import com.vmware.vim.sso.client.SamlToken;
import com.vmware.vise.util.concurrent.annotation.Immutable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.Validate;

/**
 * A {@link Future} of a {@link TokenEx} that wraps a future SAML token and pairs it
 * with the SSO domain of its issuer.
 */
@Immutable
public class TokenFutureAndIssuerDomain implements Future<TokenEx> {
   
   @Nonnull private final SsoDomain _issuerDomain;
   @Nonnull private final Future<SamlToken> _tokenFuture;


   public TokenFutureAndIssuerDomain(
      @Nonnull SsoDomain issuerDomain,
      @Nonnull Future<SamlToken> tokenFuture)
   {
      Validate.notNull(issuerDomain);
      Validate.notNull(tokenFuture);

      _issuerDomain = issuerDomain;
      _tokenFuture = tokenFuture;
   }


   @Override
   public TokenEx get() throws InterruptedException, ExecutionException {
      // Blocking and exceptions come from the wrapped future; a null token makes the TokenEx
      // constructor throw.
      final SamlToken token = _tokenFuture.get();
      return new TokenEx(token, _issuerDomain);
   }


   @Override
   public TokenEx get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException
   {
      // A timeout from the wrapped future propagates as TimeoutException without creating a
      // TokenEx.
      final SamlToken token = _tokenFuture.get(timeout, unit);
      return new TokenEx(token, _issuerDomain);
   }


   @Override
   public boolean isDone() {
      return _tokenFuture.isDone();
   }


   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
      return _tokenFuture.cancel(mayInterruptIfRunning);
   }


   @Override
   public boolean isCancelled() {
      return _tokenFuture.isCancelled();
   }


   public SsoDomain getIssuerDomain() {
      return _issuerDomain;
   }
}

package com.vmware.sso.tokenmgmt;

import com.vmware.vim.sso.client.SamlToken;
import com.vmware.vim.sso.client.TokenSpec;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The <code>TokenManager</code> interface defines operations for managing SSO
 * domains' tokens.
 */
public interface TokenManager
   extends TokenProvider
{
   /**
    * Uses sourceToken, issued by sourceDomain, with tokenSpec to acquire tokens. Progress and
    * failures are reported through TokenAcquisitionCallback. targetDomain, callback and executor
    * may be null.
    */
   void acquireAllTokensByToken(
      @Nonnull SsoDomain sourceDomain,
      @Nonnull SamlToken sourceToken,
      @Nonnull TokenSpec tokenSpec,
      @Nullable SsoDomain targetDomain,
      @Nullable TokenAcquisitionCallback callback,
      @Nullable Executor executor)
      throws TokenException;


   /**
    * Sets a token for an SSO domain.
    *
    * @param targetSsoDomain The SSO domain for which the given token will be managed when it is recorded.
    * @param domainOfTokenIssuer The SSO domain that has the authority to issue the token.
    * @param token The token.
    */
   void setTokenForSsoDomain(
      @Nonnull SsoDomain targetSsoDomain,
      @Nonnull SsoDomain domainOfTokenIssuer,
      @Nonnull SamlToken token);


   /**
    * Variant for a token not yet available. The future is recorded together with its issuer
    * domain.
    */
   void setTokenForSsoDomain(
      @Nonnull SsoDomain targetSsoDomain,
      @Nonnull SsoDomain domainOfTokenIssuer,
      @Nonnull Future<SamlToken> tokenFuture);

}

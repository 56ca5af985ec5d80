package com.vmware.sso.tokenmgmt;

import java.util.Collection;

/**
 * The TokenAcquisitionCallback interface defines callback methods to be invoked during
 * the asynchronous execution of
 * {@link TokenManager#acquireAllTokensByToken(SsoDomain, SamlToken, TokenSpec, SsoDomain, TokenAcquisitionCallback, java.util.concurrent.Executor)}
 */
public interface TokenAcquisitionCallback {

   /**
    * Callback method to be invoked in case a new token was acquired successfully for an
    * SSO domain.
    *
    * @param alias the alias to be used for the supplied token.
    * @param targetDomain the SSO domain for which the given token will be managed when
    * it is recorded.
    * @param token the acquired SAML token.
    */
   void tokenAcquired(String alias, SsoDomain targetDomain, TokenEx token);


   /**
    * Callback method to be invoked in case the acquisition of a new token for an SSO
    * domain failed. Effectively this would result in no token having been fetched for
    * the target SSO domain.
    *
    * @param alias the alias to be used for the token.
    * @param targetDomain the SSO domain for which it was not possible to acquire a token.
    * @param issuerDomain the SSO domain that has the authority to issue the token.
    * @param exception the error that caused the failure.
    */
   void tokenAcquisitionFailed(
      String alias,
      SsoDomain targetDomain,
      SsoDomain issuerDomain,
      Throwable exception);


   /**
    * Callback method to be invoked when all tokens have been acquired.
    *
    * @param results the {@link TokenAcquisitionResult}s of all acquisitions.
    */
   void allTokensAcquired(Collection<TokenAcquisitionResult> results);
}

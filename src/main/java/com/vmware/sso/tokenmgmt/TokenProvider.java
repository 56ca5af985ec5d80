package com.vmware.sso.tokenmgmt;

import java.util.Collection;

import javax.annotation.Nonnull;

/**
 * An interface providing access to tokens
 */
public interface TokenProvider {
   /**
    * Obtains {@link TokenEx} for an SSO domain.
    *
    * @param targetSsoDomain The SSO domain for which a token is sought.
    *
    * @return the token for {@code targetSsoDomain}.
    *
    * @throws TokenException if the token cannot be obtained.
    */
   @Nonnull
   TokenEx getTokenForSsoDomain(@Nonnull SsoDomain targetSsoDomain)
      throws TokenException;


   /**
    * Obtains the token-acquisition results for all SSO domains.
    *
    * @return the result of the token-acquisition result(s) -
    *    a non-{@code null} {@link Collection} of {@link TokenAcquisitionResult}s.
    */
   @Nonnull
   Collection<TokenAcquisitionResult> getAllTokens();
}

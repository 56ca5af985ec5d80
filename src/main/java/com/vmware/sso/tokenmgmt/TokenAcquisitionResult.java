package com.vmware.sso.tokenmgmt;

import com.vmware.vise.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.Validate;

/**
 * The {@code TokenAcquisitionResult} class represents a result of a token acquisition.
 * It contains a reference to the target SSO domain and an acquired {@link TokenEx}
 * and/or an error reporting why it was not possible to acquire a token for the
 * target SSO domain.
 */
public class TokenAcquisitionResult {

   @Nonnull private final SsoDomain _ssoDomain;
   private final TokenEx _tokenEx;
   private final Throwable _error;


   /**
    * Creates a {@link TokenAcquisitionResult} conveying the result of acquiring a
    * {@link TokenEx} for an {@link SsoDomain}
    *
    * @param ssoDomain
    *           The {@link SsoDomain} for which the token-acquisition result is
    *           applicable. Must not be {@code null}.
    *
    * @param tokenEx
    *           The {@link TokenEx} instance that is the result of acquiring a
    *           token for {@code ssoDomain}.
    *
    * @param error
    *           The error encountered during a token acquisition attempt for
    *           {@code ssoDomain}. At least one of {@code error}, {@code tokenEx}
    *           must be non-{@code null}.
    */
   public TokenAcquisitionResult(
      @Nonnull final SsoDomain ssoDomain,
      @Nullable final TokenEx tokenEx,
      @Nullable final Throwable error)
   {
      Validate.notNull(ssoDomain);

      // Both may be non-null; only the case where neither is set is rejected.
      if (tokenEx == null  &&  error == null) {
         throw new IllegalArgumentException("Both tokenEx and error are null");
      }

      _ssoDomain = ssoDomain;
      _tokenEx = tokenEx;
      _error = error;
   }


   /**
    * <p>Returns the SSO domain for which this result applies. The corresponding
    * {@link TokenEx} (optionally returned by the {@link #getTokenEx()} method)
    * is also a token for the same SSO domain.</p>
    *
    * @return the value of the {@code ssoDomain} as supplied to the
    *    {@link #TokenAcquisitionResult(SsoDomain, TokenEx, Throwable)} constructor.
    *    The result of this method is never {@code null}.
    */
   public SsoDomain getSsoDomain() {
      return _ssoDomain;
   }


   /**
    * @return a {@link Optional} containing the value of the {@code tokenEx}
    *    supplied to the
    *    {@link #TokenAcquisitionResult(SsoDomain, TokenEx, java.lang.Throwable)}
    *    constructor or an empty {@link Optional} if that value was null. Result of
    *    this method is never {@code null}.
    */
   public Optional<TokenEx> getTokenEx() {
      // The getters wrap stored nulls in an empty Optional, so callers test presence instead of
      // checking for null.
      return Optional.ofNullable(_tokenEx);
   }


   /**
    * @return a {@link Optional} containing the value of the {@code error}
    *    supplied to the
    *    {@link #TokenAcquisitionResult(SsoDomain, TokenEx, java.lang.Throwable)}
    *    constructor or an empty {@link Optional} if that value was null. Result of
    *    this method is never {@code null}.
    */
   public Optional<Throwable> getError() {
      return Optional.ofNullable(_error);
   }


   /**
    * @return the string representation of this object.
    */
   @Override
   public String toString() {
      // Absent parts print as "null".
      return
         "domain=" + _ssoDomain
            + ", tokenEx=" + _tokenEx
            + ", error=" + _error;
   }
}

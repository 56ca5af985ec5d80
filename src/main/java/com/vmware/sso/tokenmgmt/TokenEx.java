package com.vmware.sso.tokenmgmt;

import com.vmware.vim.sso.client.SamlToken;

import org.apache.commons.lang3.Validate;

/**
 * A SAML token together with the SSO domain of its issuer.
 */
public class TokenEx {

   private final SamlToken _token;
   private final SsoDomain _domain;

   /**
    * Zero means not yet computed. A real hash of 0 is simply recomputed on each call, and racing
    * threads store the same value because the fields are final.
    */
   private volatile int _cachedHashCode;



   /**
    * Creates new instance of this class using the specified arguments. The arguments
    * must be non-null.
    *
    * @param token
    *           The SAML token value. Must not be {@code null}.
    * @param domainOfTokenIssuer
    *           The SSO domain that has the authority to issue the token. Must not be
    *           {@code null}.
    */
   public TokenEx(SamlToken token, SsoDomain domainOfTokenIssuer) {
      Validate.notNull(token);
      Validate.notNull(domainOfTokenIssuer);

      _token = token;
      _domain = domainOfTokenIssuer;
   }


   /**
    * @return The SAML token, which is never {@code null}
    */
   public SamlToken getToken() {
      return _token;
   }


   /**
    * @return The SSO domain that has the authority to issue the token. The result never
    *    <tt>null</tt>.
    */
   public SsoDomain getIssuerSsoDomain() {
      return _domain;
   }


   /*
    * (non-Javadoc)
    *
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }

      if (o instanceof TokenEx) {
         final TokenEx other = (TokenEx) o;
         // Both the token and the issuer must match. The issuer is compared by SsoDomain id only.
         return _token.equals(other._token)
                  && _domain.equals(other._domain);
      }

      return false;
   }


   /*
    * (non-Javadoc)
    *
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode() {
      int code = _cachedHashCode;
      if (code != 0) {
         return code;
      }

      // code = (17 * 31 + tokenHash) * 31 + domainHash.
      code = 17;
      code = 31 * code + ((_token != null) ? _token.hashCode() : 0);
      code = 31 * code + ((_domain != null) ? _domain.hashCode() : 0);
      _cachedHashCode = code;

      return code;
   }



   @Override
   public String toString() {
      return
         "[domain=" + _domain + ", token=" + _token + "]";
   }
}

package com.vmware.sso.env;

import com.vmware.vise.util.BuildProperties;
import com.vmware.vise.util.PropertyUtil;
import com.vmware.vise.util.annotations.Beta;

import java.util.Properties;

/**
 * SSO feature flags and other configuration.
 */
@Beta
public final class SsoConfig {
   /**
    * Read once when the class is initialized; since the field is static final, later changes to
    * the property are never seen here.
    */
   private static final Boolean HLM_MULTI_DOMAIN_SUPPORT =
         PropertyUtil.getBooleanProperty((Properties) null, "hlmMultiDomainSupport");


   /**
    * This method returns a boolean value indicating
    * if the Lookup Service supports the ssoDomains attribute.
    *
    * @return true if the Lookup Service supports the ssoDomains attribute.
    */
   @Beta(value = "this method doesn't have a proper implementation yet")
   public static boolean lookupServiceSupportsSsoDomains() {
      return true;
   }

   /**
    * Returns the value which specifies whether multi-domain feature is
    * enabled by force through a configuration file property.
    *
    * @return Boolean instance with true/false value, if property
    *    exists and has a proper value.
    *      null - otherwise
    */
   @Beta
   public static Boolean getHlmMultiDomainSupportOverride() {
      return HLM_MULTI_DOMAIN_SUPPORT;
   }

   /**
    * Returns a boolean value indicating if multiple domains (tenants) functionality should be
    * enabled. It could be explicitly specified through a configuration file property or
    * defined based on the end target client (H5V or Flex).
    *
    * @return true if multiple domains should be supported, false - otherwise
    */
   @Beta(value = "this method doesn't have a proper implementation yet")
   public static boolean isMultiDomainFunctionalityEnabled() {
      final Boolean hlmMultiDomainSupp = getHlmMultiDomainSupportOverride();
      // A non-null override wins in both directions, so a configured false turns multi-domain
      // support off even for the H5 client.
      if (hlmMultiDomainSupp != null) {
         return hlmMultiDomainSupp;
      }
      // With no usable override, the client type alone decides.
      return BuildProperties.isH5Client();
   }
}

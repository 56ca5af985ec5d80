/*
 * Checks that the System property hlmMultiDomainSupport set to false wins over the H5 client build
 * property, both in the override getter and in the multi-domain switch.
 */
package com.vmware.sso.env;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.vmware.vise.util.BuildProperties;

import org.junit.jupiter.api.Test;

class SsoConfigTest {

   @Test
   void hlmMultiDomainSupportSettingOverridesTheBuildProperties() {
      System.setProperty(BuildProperties.H5_CLIENT, "true");
      System.setProperty("hlmMultiDomainSupport", "false");

      assertEquals(Boolean.FALSE, SsoConfig.getHlmMultiDomainSupportOverride());
      assertFalse(SsoConfig.isMultiDomainFunctionalityEnabled());
   }
}

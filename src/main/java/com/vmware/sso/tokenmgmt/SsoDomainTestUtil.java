/*
 * Test support that points both SsoDomain and SsoDomainHelper at a stub configuration service and
 * gives them no registry. The stub returns fixed values for the local domain ID, name and type and
 * reports AFD as disabled. The lookup therefore takes the config branch and getLocal yields the
 * domain with ID idOfLocalDomain. The stub's other operations are not supported.
 */
package com.vmware.sso.tokenmgmt;

import com.vmware.vise.util.client.configuration.ConfigurationPayload;
import com.vmware.vise.util.client.configuration.ConfigurationService;

import java.util.Map;
import java.util.function.Function;

public class SsoDomainTestUtil {

   /**
    * Shared stub; only getProperty answers, and every other call throws
    * UnsupportedOperationException.
    */
   public static final ConfigurationService DUMMY_CONFIGURATION_SERVICE = new DummyConfigurationService();

   public static final String LOCAL_DOMAIN_ID = "idOfLocalDomain";
   public static final String LOCAL_DOMAIN_NAME = "nameOfLocalDomain";
   public static final String LOCAL_DOMAIN_TYPE = "typeOfLocalDomain";

   /**
    * Must run before the first getLocal call in a test, since a failed holder initialization
    * cannot be repeated.
    */
   public static void setDummySsoDomainDependencies() {
      SsoDomain.setDependencies(DUMMY_CONFIGURATION_SERVICE, null);
      SsoDomainHelper.setDependencies(DUMMY_CONFIGURATION_SERVICE, null);
   }

   private static class DummyConfigurationService implements ConfigurationService {

      @Override
      public String getProperty(String propertyName) {
         if (SsoDomainHelper.PROP_NAME__LOCAL_DOMAIN_ID.equals(propertyName)) {
            return LOCAL_DOMAIN_ID;
         } else if (SsoDomainHelper.PROP_NAME__LOCAL_DOMAIN_NAME.equals(propertyName)) {
            return LOCAL_DOMAIN_NAME;
         } else if (SsoDomainHelper.PROP_NAME__LOCAL_DOMAIN_TYPE.equals(propertyName)) {
            return LOCAL_DOMAIN_TYPE;
         } else if (VmAfdUtil.AFD_DISABLED.equals(propertyName)) {
            // Setting AFD as disabled keeps tests from reaching a local VMAFD when the config ID
            // is missing.
            return "true";
         }
         // Any other key is reported as unset.
         return null;
      }

      @Override
      public Map<Object, Object> getAllProperties() {
         throw new UnsupportedOperationException();
      }

      @Override
      public ConfigurationPayload getConfiguration() {
         throw new UnsupportedOperationException();
      }

      @Override
      public ConfigurationPayload getPublicConfiguration() {
         throw new UnsupportedOperationException();
      }

      @Override
      public void addProperty(String propertyName, String propertyValue) {
         throw new UnsupportedOperationException();
      }

      @Override
      public void setProperty(String propertyName, String propertyValue) {
         throw new UnsupportedOperationException();
      }

      @Override
      public boolean modifyPropertyAtomic(String propertyName,
            Function<String, String> transformationFnc) {
         throw new UnsupportedOperationException();
      }

   }   // end of nested type DummyConfigurationService

}

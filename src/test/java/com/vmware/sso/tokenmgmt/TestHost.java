package com.vmware.sso.tokenmgmt;

import com.vmware.vise.util.Optional;
import com.vmware.vise.util.client.configuration.ConfigurationService;
import com.vmware.vise.util.service.ServiceListener;
import com.vmware.vise.util.service.ServiceRegistry;

import java.util.Properties;

/**
 * What the host and another bundle hand in, in the tests.
 */
final class TestHost {

   private TestHost() {
   }

   /**
    * @return the host's configuration service with the given keys and values
    */
   static ConfigurationService config(String... keysAndValues) {
      final Properties properties = new Properties();
      // Keys and values alternate. An odd count throws ArrayIndexOutOfBoundsException on the last
      // key.
      for (int i = 0; i < keysAndValues.length; i += 2) {
         properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
      }
      return new SsoDomainExample.PropertiesConfigurationService(properties);
   }

   /**
    * @return a service registry that delivers a finder of the given domain
    */
   static ServiceRegistry registryWithFinder(String id, String name, String type) {
      // The finder always answers the same domain; the data is never null.
      final SsoDomainFinder finder =
            () -> Optional.ofNullable(new SsoDomainFinder.SsoDomainData(id, name, type));
      // The finder is handed over at once while registering, and only to listeners of
      // SsoDomainFinder. Unregistering does nothing.
      return new ServiceRegistry() {
         @Override
         public void registerServiceListener(String className, ServiceListener listener) {
            if (SsoDomainFinder.class.getName().equals(className)) {
               listener.serviceAdded(finder);
            }
         }

         @Override
         public void unregisterServiceListener(String className, ServiceListener listener) {
         }
      };
   }
}

/*
 * Example that plays the part of the program that loads the bundle (a vSphere web
 * client, which is not rebuilt here): it starts the bundle, hands SsoDomain and
 * SsoDomainHelper a configuration service read from a properties file, then uses them
 * as a caller would. It hands in no service registry, so no SsoDomainFinder is asked.
 */
package com.vmware.sso.tokenmgmt;

import com.vmware.sso.env.SsoConfig;
import com.vmware.sso.internal.SsoTokenManagementBundleActivator;
import com.vmware.vise.util.client.configuration.ConfigurationPayload;
import com.vmware.vise.util.client.configuration.ConfigurationService;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

import org.apache.commons.lang3.Validate;

/**
 * Prints the local SSO domain and what the bundle makes of further domain IDs.
 * <p>
 * Arguments: a properties file with {@code sso.localDomainId}, {@code sso.localDomainName},
 * {@code sso.localDomainType} and {@code afd.disabled}, then any number of domain IDs.
 */
public final class SsoDomainExample {

   private SsoDomainExample() {
   }

   /**
    * @param args the properties file, then domain IDs
    */
   public static void main(String[] args) throws Exception {
      Validate.isTrue(args.length > 0, "Arguments: <properties file> [domain id ...]");
      final Properties properties = new Properties();
      try (Reader reader = Files.newBufferedReader(Paths.get(args[0]))) {
         properties.load(reader);
      }

      new SsoTokenManagementBundleActivator().start(null);
      final ConfigurationService configService = new PropertiesConfigurationService(properties);
      SsoDomain.setDependencies(configService, null);
      SsoDomainHelper.setDependencies(configService, null);

      System.out.println("SsoDomain.getLocal(): " + SsoDomain.getLocal());
      final com.vmware.vcenter.apigw.api.sso.SsoDomain gatewayLocal = SsoDomainHelper.getLocal();
      System.out.println("SsoDomainHelper.getLocal(): " + gatewayLocal
            + ", isCloud: " + SsoDomainHelper.isCloud(gatewayLocal));

      for (int i = 1; i < args.length; i++) {
         final SsoDomain domain = SsoDomain.valueOf(args[i], null, null);
         final com.vmware.vcenter.apigw.api.sso.SsoDomain gatewayDomain =
               SsoDomainHelper.valueOf(args[i], null, null);
         System.out.println(args[i] + ": SsoDomain.valueOf: " + domain
               + ", isLocal: " + domain.isLocal()
               + "; SsoDomainHelper.valueOf: " + gatewayDomain
               + ", isLocal: " + SsoDomainHelper.isLocal(gatewayDomain));
      }

      System.out.println("SsoConfig.isMultiDomainFunctionalityEnabled(): "
            + SsoConfig.isMultiDomainFunctionalityEnabled());
   }


   /**
    * The host's configuration service, reduced to reading {@link Properties}.
    */
   static final class PropertiesConfigurationService implements ConfigurationService {

      private final Properties _properties;

      PropertiesConfigurationService(Properties properties) {
         Validate.notNull(properties);
         _properties = properties;
      }

      @Override
      public String getProperty(String propertyName) {
         return _properties.getProperty(propertyName);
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
   }
}

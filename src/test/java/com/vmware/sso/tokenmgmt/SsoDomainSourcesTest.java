/*
 * Walks SsoDomain through its local-domain sources by changing the configuration, the VMAFD System
 * properties and the registry between lookups, and reads each result through toString, where @L
 * marks the local domain and ~ precedes its type.
 */
package com.vmware.sso.tokenmgmt;

import static com.vmware.sso.tokenmgmt.TestHost.config;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.af.VmAfClient;
import com.vmware.vise.util.client.configuration.ConfigurationService;
import com.vmware.vise.util.service.ServiceRegistry;

import org.junit.jupiter.api.Test;

/**
 * The sources of the local domain in their order. The local domain is looked for again
 * once the test file's minimum time (1 s) has passed.
 */
class SsoDomainSourcesTest {

   @Test
   void configurationThenVmafdThenDefaultAndAFinderBeforeThemStays() throws Exception {
      System.setProperty(VmAfClient.DOMAIN_ID, "afdId");
      System.setProperty(VmAfClient.DOMAIN_NAME, "afdName");
      SsoDomain.setDependencies(
            config("sso.localDomainId", "cfgId", "sso.localDomainName", "cfg"), null);
      assertEquals("cfg(cfgId@L)", SsoDomain.getLocal().toString());

      // With no sso.localDomainId configured, the VMAFD ID and name are used.
      lookAgain(config(), null);
      assertEquals("afdName(afdId@L)", SsoDomain.getLocal().toString());

      // afd.disabled skips VMAFD, leaving placeholders for both ID and name.
      lookAgain(config("afd.disabled", "true"), null);
      assertEquals("<unknown-local-domain-name>(<LDID>@L)", SsoDomain.getLocal().toString());

      System.clearProperty(VmAfClient.DOMAIN_ID);
      // With VMAFD unable to answer, the placeholders stay and the configured type is still added.
      lookAgain(config("sso.localDomainType", "t"), null);
      assertEquals("<unknown-local-domain-name>(<LDID>@L~t)", SsoDomain.getLocal().toString());

      // A finder from the registry wins over the configured ID.
      lookAgain(config("sso.localDomainId", "cfgId"),
            TestHost.registryWithFinder("finderId", "finder", "CLOUD"));
      assertEquals("finder(finderId@L~CLOUD)", SsoDomain.getLocal().toString());

      // Once a finder has given the domain, a later configuration without a registry no longer
      // changes it.
      lookAgain(config("sso.localDomainId", "cfgId"), null);
      assertEquals("finder(finderId@L~CLOUD)", SsoDomain.getLocal().toString());
   }

   private static void lookAgain(ConfigurationService config, ServiceRegistry registry)
         throws InterruptedException {
      // 1100 ms is more than the 1 s minimum, so the next setDependencies leads to a new lookup.
      Thread.sleep(1100);
      SsoDomain.setDependencies(config, registry);
   }
}

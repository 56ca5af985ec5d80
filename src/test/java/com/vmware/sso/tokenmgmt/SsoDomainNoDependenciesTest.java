/*
 * Checks that, with setDependencies never called, getLocal on SsoDomain and on SsoDomainHelper
 * fails with an ExceptionInInitializerError whose message names the method to call.
 */
package com.vmware.sso.tokenmgmt;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SsoDomainNoDependenciesTest {

   @Test
   void withoutDependenciesTheLocalDomainFailsNamingSetDependencies() {
      assertTrue(assertThrows(ExceptionInInitializerError.class, SsoDomain::getLocal)
            .getMessage().contains("SsoDomain.setDependencies(...)"));
      assertTrue(assertThrows(ExceptionInInitializerError.class, SsoDomainHelper::getLocal)
            .getMessage().contains("SsoDomainHelper.setDependencies(...)"));
   }
}

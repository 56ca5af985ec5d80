/*
 * Checks SsoDomain with the dummy dependencies: the local domain's fields and toString, and
 * valueOf, which returns the local instance for the local ID and otherwise a domain compared by ID
 * alone.
 */
package com.vmware.sso.tokenmgmt;

import static com.vmware.sso.tokenmgmt.SsoDomainTestUtil.LOCAL_DOMAIN_ID;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SsoDomainTest {

   @BeforeAll
   static void setDependencies() {
      SsoDomainTestUtil.setDummySsoDomainDependencies();
   }

   @Test
   void localDomainComesFromTheConfigurationService() {
      final SsoDomain local = SsoDomain.getLocal();
      assertEquals(LOCAL_DOMAIN_ID, local.getId());
      assertEquals(SsoDomainTestUtil.LOCAL_DOMAIN_NAME, local.getName());
      assertEquals(SsoDomainTestUtil.LOCAL_DOMAIN_TYPE, local.getType());
      assertTrue(local.isLocal());
      // The format is name(id@L~type), with @L only on the local domain.
      assertEquals("nameOfLocalDomain(idOfLocalDomain@L~typeOfLocalDomain)", local.toString());
   }

   @Test
   void valueOfGivesTheLocalDomainForTheLocalIdOnly() {
      // The local ID gives back the same instance, and the name passed in is ignored.
      assertSame(SsoDomain.getLocal(), SsoDomain.valueOf(LOCAL_DOMAIN_ID, "other name", null));
      assertTrue(SsoDomain.isLocalDomainId(LOCAL_DOMAIN_ID));

      final SsoDomain other = SsoDomain.valueOf("otherId", "other", "t");
      assertFalse(other.isLocal());
      assertFalse(SsoDomain.isLocalDomainId("otherId"));
      // A non-local domain has no @L; without name and type, toString is just the ID.
      assertEquals("other(otherId~t)", other.toString());
      assertEquals("otherId", SsoDomain.valueOf("otherId", null, null).toString());
      // Equality and hash code ignore name and type: these two differ in both and are still equal.
      assertEquals(other, SsoDomain.valueOf("otherId", null, null));
      assertEquals(other.hashCode(), SsoDomain.valueOf("otherId", null, null).hashCode());
      // The local domain differs from any other ID.
      assertNotEquals(other, SsoDomain.getLocal());
   }
}

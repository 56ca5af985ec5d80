/*
 * Checks SsoDomainHelper against the dummy dependencies: the local gateway domain, the local-ID
 * checks, cloud detection, and valueOf for the local ID and for another ID.
 */
package com.vmware.sso.tokenmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcenter.apigw.api.sso.SsoDomain;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SsoDomainHelperTest {

   /**
    * Runs once before the tests, since getLocal fails until dependencies are set.
    */
   @BeforeAll
   static void setDependencies() {
      SsoDomainTestUtil.setDummySsoDomainDependencies();
   }

   @Test
   void localDomainIsTheDummyOne() {
      // The gateway domain compares by value, so a new instance with the dummy ID, name and type
      // equals the local one.
      assertEquals(new SsoDomain(SsoDomainTestUtil.LOCAL_DOMAIN_ID,
            SsoDomainTestUtil.LOCAL_DOMAIN_NAME, SsoDomainTestUtil.LOCAL_DOMAIN_TYPE),
            SsoDomainHelper.getLocal());
      assertTrue(SsoDomainHelper.isLocal(SsoDomainHelper.getLocal()));
      assertTrue(SsoDomainHelper.isLocalDomainId(SsoDomainTestUtil.LOCAL_DOMAIN_ID));
      assertFalse(SsoDomainHelper.isCloud(SsoDomainHelper.getLocal()));
   }

   @Test
   void valueOfNamesAnotherDomainAndKnowsTheLocalOne() {
      // The local ID yields the very same instance as getLocal, whatever name and type are passed.
      assertSame(SsoDomainHelper.getLocal(),
            SsoDomainHelper.valueOf(SsoDomainTestUtil.LOCAL_DOMAIN_ID, null, null));

      // A whitespace-only name becomes a placeholder, and type CLOUD makes isCloud true for a
      // domain that is not local.
      final SsoDomain other = SsoDomainHelper.valueOf("otherId", " ", "CLOUD");
      assertEquals("<unspecified-domain-name>", other.getName());
      assertFalse(SsoDomainHelper.isLocal(other));
      assertFalse(SsoDomainHelper.isLocalDomainId("otherId"));
      assertTrue(SsoDomainHelper.isCloud(other));
   }
}

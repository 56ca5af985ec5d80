package com.vmware.sso.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.sso.tokenmgmt.SsoDomain;
import com.vmware.sso.tokenmgmt.SsoDomainHelper;
import com.vmware.sso.tokenmgmt.SsoDomainTestUtil;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Once started, the bundle's getLocal() waits for setDependencies up to the test file's
 * timeout (1 s).
 */
class SsoTokenManagementBundleActivatorTest {

   @Test
   void getLocalWaitsForSetDependenciesUntilTheTimeout() throws Exception {
      // The bundle starts without a context here; what it sets up is checked through getLocal()
      // below.
      new SsoTokenManagementBundleActivator().start(null);

      // SsoDomainHelper's dependencies are never set: it fails once the timeout passes
      final long start = System.nanoTime();
      assertTrue(assertThrows(ExceptionInInitializerError.class, SsoDomainHelper::getLocal)
            .getMessage().contains("setDependencies"));
      // The failure comes only after the whole 1 s wait, not at once.
      assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(1000));

      // SsoDomain's are set from another thread while getLocal() waits
      CompletableFuture.runAsync(() -> {
         // 300 ms is below the 1 s timeout, so getLocal() is already waiting when the dependencies
         // arrive.
         sleep(300);
         SsoDomainTestUtil.setDummySsoDomainDependencies();
      });
      // This part must run after the failing part, because once set, the dependencies stay set.
      assertEquals(SsoDomainTestUtil.LOCAL_DOMAIN_ID, SsoDomain.getLocal().getId());
   }

   /**
    * Wraps the checked InterruptedException because the Runnable given to runAsync cannot throw
    * it.
    */
   private static void sleep(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         throw new IllegalStateException(e);
      }
   }
}

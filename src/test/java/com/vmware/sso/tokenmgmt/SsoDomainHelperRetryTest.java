/*
 * Drives SsoDomainHelper's clock by hand through a fake ticker, to check when a changed
 * configuration or a finder's answer replaces the cached local domain.
 */
package com.vmware.sso.tokenmgmt;

import static com.vmware.sso.tokenmgmt.TestHost.config;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.base.Ticker;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;

/**
 * SsoDomainHelper looks for the local domain again once the test file's minimum time
 * (1 s) has passed on its ticker, unless a finder gave it.
 */
class SsoDomainHelperRetryTest {

   /**
    * Fake clock in nanoseconds, read by the ticker and advanced only by pass; it starts at 1.
    */
   private final AtomicLong _nanoTime = new AtomicLong(1);

   @Test
   void aChangedConfigurationIsSeenOnlyAfterTheMinimumTimeAndAFinderAnswerNever() {
      // Set before the first setDependencies, so that every timing below is read from _nanoTime.
      SsoDomainHelper.setTicker(new Ticker() {
         @Override
         public long read() {
            return _nanoTime.get();
         }
      });
      SsoDomainHelper.setDependencies(config("sso.localDomainId", "first"), null);
      assertEquals("first", SsoDomainHelper.getLocal().getId());

      SsoDomainHelper.setDependencies(config("sso.localDomainId", "second"), null);
      // 999 ms is just under the minimum time, so "first" is still answered; one more millisecond
      // reaches 1000 ms and "second" is seen.
      pass(999);
      assertEquals("first", SsoDomainHelper.getLocal().getId());
      pass(1);
      assertEquals("second", SsoDomainHelper.getLocal().getId());

      SsoDomainHelper.setDependencies(config("sso.localDomainId", "third"),
            TestHost.registryWithFinder("finderId", "finder", null));
      // With a finder in the registry, its domain wins over the configured "third".
      pass(1000);
      assertEquals("finderId", SsoDomainHelper.getLocal().getId());

      SsoDomainHelper.setDependencies(config("sso.localDomainId", "fourth"), null);
      // Even after 1,000,000 ms, a configuration naming "fourth" with no registry leaves the
      // finder's domain in place.
      pass(1000_000);
      assertEquals("finderId", SsoDomainHelper.getLocal().getId());
   }

   private void pass(long millis) {
      _nanoTime.addAndGet(TimeUnit.MILLISECONDS.toNanos(millis));
   }
}

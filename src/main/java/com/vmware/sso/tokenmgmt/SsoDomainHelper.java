/*
 * Determines the local SSO domain and answers whether a given domain or ID is the local one.
 * setDependencies stores a service registry and a snapshot of config-service properties in static
 * fields, then releases a latch. The first getLocal call initializes a holder class that, under
 * OSGi, waits on that latch and then runs one lookup. The lookup tries an SsoDomainFinder service,
 * then the config snapshot, then VMAFD on localhost, and finally a placeholder ID. A finder's
 * answer turns later lookups off; otherwise lookups are repeated under a lock, no more often than
 * the configured minimum interval measured by a replaceable Ticker.
 */
package com.vmware.sso.tokenmgmt;

import com.google.common.base.Ticker;
import com.vmware.af.VmAfClient;
import com.vmware.sso.internal.Config;
import com.vmware.sso.internal.SsoTokenManagementBundleActivator;
import com.vmware.vcenter.apigw.api.sso.SsoDomain;
import com.vmware.vise.util.PropertyUtil;
import com.vmware.vise.util.client.configuration.ConfigurationService;
import com.vmware.vise.util.service.ServiceListener;
import com.vmware.vise.util.service.ServiceRegistry;

import java.lang.invoke.MethodHandles;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper with utilities for {@link SsoDomain}
 */
public final class SsoDomainHelper {

   private static final Log _logger = LogFactory.getLog(MethodHandles.lookup()
         .lookupClass());

   /**
    * Config service property holding the ID of the "local" SSO domain.
    */
   static final String PROP_NAME__LOCAL_DOMAIN_ID = "sso.localDomainId";

   /**
    * Config-service key for the local domain name, read by setDependencies and answered by the
    * test stub.
    */
   static final String PROP_NAME__LOCAL_DOMAIN_NAME = "sso.localDomainName";

   /**
    * Config-service key for the local domain type; this may stay unset, leaving the type null.
    */
   static final String PROP_NAME__LOCAL_DOMAIN_TYPE = "sso.localDomainType";

   /**
    * isCloud compares a domain's type against this value, case-sensitively.
    */
   public static final String DOMAIN_TYPE_CLOUD = "CLOUD";

   /**
    * Used as the ID when no source yields one, with source DEFAULT.
    */
   static final String UNKNOWN_LOCAL_DOMAIN_ID = "<LDID>";
   /**
    * Used as the name when the config snapshot is the source but has no name property.
    */
   static final String UNKNOWN_LOCAL_DOMAIN_NAME = "<unknown-local-domain-name>";
   static final String UNKNOWN_DOMAIN_NAME = "<unknown_domain_name>";

   /**
    * Count of one, released in setDependencies' finally block, so it opens on the first call even
    * if that call fails validation.
    */
   private static final CountDownLatch _setDependenciesHasBeenInvoked = new CountDownLatch(1);
   /**
    * Volatile so that values written by setDependencies are seen by whichever thread runs the
    * lookup; it is cleared once a finder result makes it unnecessary.
    */
   private static volatile ServiceRegistry _serviceRegistry;
   /**
    * Snapshot taken in setDependencies, with blank values already turned to null; it is cleared
    * together with the registry after a finder result.
    */
   private static volatile ConfigurationServiceData _configServiceData;
   /**
    * Last retry-able lookup result and its ticker reading; it is read without the lock first and
    * only written while holding _localDomainLock.
    */
   private static volatile SsoDomainCombo _localDomainCombo;
   /**
    * Serializes lookups in getLocal so that concurrent callers with an expired cache do not each
    * run the whole fallback chain.
    */
   private static final Lock _localDomainLock = new ReentrantLock();
   /**
    * Swappable through setTicker so that tests can drive the interval check in
    * getValidLocalDomain.
    */
   private static volatile Ticker _ticker = Ticker.systemTicker();

   /**
    * Lazily initializes the local {@link SsoDomain} once, relying on the
    * thread safety of class initialization (initialization-on-demand holder).
    */
   static class HolderOfLocalSsoDomain {

      /**
       * Returned by getLocal whenever lookups are not repeated, that is, when this came from a
       * finder or OK_TO_RETRY is false.
       */
      static final SsoDomain LOCAL_DOMAIN;
      static final SsoDomainSource LOCAL_DOMAIN_DATA_SOURCE;
      /**
       * False when a finder answered, including a finder that reported no domain.
       */
      static final boolean OK_TO_RETRY;

      static {
         // Only under OSGi, where the activator has set the flag, does initialization block for
         // setDependencies; elsewhere the lookup runs at once and throws if nothing has been set.
         if (SsoTokenManagementBundleActivator.runningInOsgiEnvironment) {

            try {   /* Wait for setDependencies(...) to be invoked */

               // A negative configured timeout becomes zero, so the await returns immediately and
               // fails unless setDependencies already ran.
               final long timeout = Math.max(0, Config.SSO_DOMAIN_DEPENDENCIES_TIMEOUT_SECONDS);
               final boolean dependenciesAreSet = _setDependenciesHasBeenInvoked.await(timeout,
                     TimeUnit.SECONDS);
               if (!dependenciesAreSet) {
                  // An error thrown from a static initializer leaves the class unusable; later
                  // accesses to the holder raise NoClassDefFoundError.
                  throw buildErrorThatSetDependenciesIsNotInvoked();
               }

            } catch (InterruptedException e) {
               // Static initializers cannot throw checked exceptions, so the interrupt is wrapped
               // in an Error.
               throw new ExceptionInInitializerError(e);
            }
         } else {
            _logger.info("Not running in an OSGi environment");
         }

         final SsoDomainAndSource ssoDomainAndSource;
         try {
            ssoDomainAndSource = determineLocalDomainData();
         } catch (InterruptedException e) {
            throw new ExceptionInInitializerError(e);
         }
         final SsoDomain ssoDomain = ssoDomainAndSource.getSsoDomain();
         // Rebuilt from its ID, name and type so that the holder keeps an instance of its own.
         LOCAL_DOMAIN = new SsoDomain(ssoDomain.getId(), ssoDomain.getName(),
               ssoDomain.getType());
         LOCAL_DOMAIN_DATA_SOURCE = ssoDomainAndSource.getSource();
         OK_TO_RETRY = ssoDomainAndSource.isOkToRetry();
         _logger.info("Local SSO domain: " + LOCAL_DOMAIN);

         /* Set to null, so as all "reference" instances become eligible for GC */
         if (LOCAL_DOMAIN_DATA_SOURCE == SsoDomainSource.FINDER) {
            _configServiceData = null;
            _serviceRegistry = null;
         }
      }

   }   // end of nested type HolderOfLocalSsoDomain


   /**
    * Immutable snapshot of the config-service properties that matter here; isAfdEnabled is the
    * inverse of the afd.disabled property.
    */
   static class ConfigurationServiceData {

      final boolean isAfdEnabled;
      final String localDomainId;
      final String localDomainName;
      final String localDomainType;

      ConfigurationServiceData(boolean isAfdEnabled,
            @Nullable String localDomainIdFromConfigService,
            @Nullable String localDomainNameFromConfigService,
            @Nullable String localDomainTypeFromConfigService) {
         this.isAfdEnabled = isAfdEnabled;
         this.localDomainId = localDomainIdFromConfigService;
         this.localDomainName = localDomainNameFromConfigService;
         this.localDomainType = localDomainTypeFromConfigService;
      }

      /**
       * Used when setDependencies logs the snapshot.
       */
      @Override
      public String toString() {
         return getClass().getCanonicalName() + ": isAfdEnabled: " + this.isAfdEnabled
               + ", localDomainId: " + this.localDomainId
               + ", localDomainName: " + this.localDomainName
               + ", localDomainType: " + this.localDomainType;
      }

   }

   /**
    * Runs the fallback chain once and returns a domain whose ID is never null, together with the
    * source that supplied it and whether a later retry is allowed; this may block for up to ten
    * minutes waiting for a finder.
    */
   @Nonnull
   private static SsoDomainAndSource determineLocalDomainData() throws InterruptedException {
      final ConfigurationServiceData configSvcData = _configServiceData;
      final ServiceRegistry serviceRegistry = _serviceRegistry;

      // Either dependency is enough; both are null only when setDependencies has not stored
      // anything.
      if (configSvcData == null && serviceRegistry == null) {
         throw buildErrorThatSetDependenciesIsNotInvoked();
      }

      String localDomainId = null;
      String localDomainName = null;
      String localDomainType = null;
      SsoDomainSource localDomainDataSource = null;
      // Starts true; only a finder result sets it to false, and later fallbacks never reset it.
      boolean okToRetry = true;

      if (serviceRegistry != null) {
         /*
          * First, try getting the local SSO domain from an SsoDomainFinder service:
          */
         final SsoDomainAndSource domainAndSource = findLocalSsoDomain(_serviceRegistry);
         // Null when no finder was processed within the wait or when the finder threw.
         if (domainAndSource != null) {
            final SsoDomain domain = domainAndSource.getSsoDomain();
            // A finder may report no domain; the ID then stays null and later sources are tried,
            // and whichever of them supplies the ID replaces the FINDER source, but okToRetry
            // stays false.
            if (domain != null) {
               localDomainId = domain.getId();
               localDomainName = domain.getName();
               localDomainType = domain.getType();
            }
            localDomainDataSource = domainAndSource.getSource();
            okToRetry = domainAndSource.isOkToRetry();
            _logger.info("Determined the local SSO domain through finder");
         }
      }

      if (localDomainId == null) {

         // AFD is presumed enabled; the snapshot's flag matters only when the config has no ID,
         // and with no snapshot VMAFD is always tried.
         boolean afdEnabled = true;

         /*
          * Secondly, try getting the local SSO domain from the config service properties:
          */
         if (configSvcData != null) {

            localDomainId = configSvcData.localDomainId;
            // The name gets a placeholder even if the ID is later taken from VMAFD and its name
            // call fails; the type may stay null.
            localDomainName = configSvcData.localDomainName != null
                  ? configSvcData.localDomainName : UNKNOWN_LOCAL_DOMAIN_NAME;
            localDomainType = configSvcData.localDomainType;

            if (localDomainId != null) {
               localDomainDataSource = SsoDomainSource.CONFIG;
               _logger.info("Determined the local SSO domain through config service");

            } else {
               // For example, with afd.disabled=true and no sso.localDomainId, VMAFD is skipped
               // and the result is the placeholder ID with source DEFAULT.
               afdEnabled = configSvcData.isAfdEnabled;
            }
         }

         if (localDomainId == null) {
            if (afdEnabled) {
               /*
                * Lastly, try VMAFD (skipped when AFD is disabled)
                */
               try {
                  // VMAFD supplies no domain type, so localDomainType keeps whatever value the
                  // config snapshot gave, possibly null.
                  final VmAfClient vmAfClient = new VmAfClient("localhost");
                  localDomainId = vmAfClient.getDomainID();
                  localDomainName = vmAfClient.getDomainName();
                  localDomainDataSource = SsoDomainSource.VMAFD;
                  _logger.info(
                        "Determined the local SSO domain through VMAFD. Note that the domain type is unavailable through VMAFD.");

               } catch (Throwable t) {
                  // important: Catch Throwable !
                  _logger.error("VMAFD error", t);
                  // Discards an ID obtained before a later call failed, so that the DEFAULT branch
                  // runs instead of keeping a half-read result.
                  localDomainId = null;
               }
            }

            if (localDomainId == null) {
               localDomainId = UNKNOWN_LOCAL_DOMAIN_ID;
               localDomainDataSource = SsoDomainSource.DEFAULT;
               _logger.info("Fell back to unknown local SSO domain");
            }

         }   // null == localDomainId

      }

      // By this point localDomainId is non-null: every branch either set it or substituted the
      // placeholder.
      final SsoDomain domain = new SsoDomain(localDomainId, localDomainName, localDomainType);
      return new SsoDomainAndSource(domain, localDomainDataSource, okToRetry);
   }

   /**
    * Only builds the error; callers throw it. The hex identity hash of the class matches the one
    * logged by setDependencies, so log lines from the same loaded copy of the class can be paired.
    */
   private static ExceptionInInitializerError buildErrorThatSetDependenciesIsNotInvoked() {
      return new ExceptionInInitializerError(
            "Before accessing the local SSO domain, please, invoke method "
                  + SsoDomainHelper.class.getSimpleName() + ".setDependencies(...)."
                  + "  @" + Integer.toHexString(
                        System.identityHashCode(SsoDomainHelper.class)));
   }

   /**
    * Registers a listener for SsoDomainFinder services, waits on a latch that the listener
    * releases after handling the first finder, and returns what the listener recorded. After a
    * timeout the reference is still null. The listener is unregistered in finally, so no finder is
    * handled after this returns.
    */
   @CheckForNull
   private static SsoDomainAndSource findLocalSsoDomain(@Nullable ServiceRegistry svcRegistry)
         throws InterruptedException {

      if (svcRegistry == null) {
         return null;
      }

      final CountDownLatch domainDataRetrievalMonitor = new CountDownLatch(1);
      final AtomicReference<SsoDomainAndSource> domainAndSourceRef = new AtomicReference<>(null);
      final ServiceListener listener = new SsoDomainFinderListener(domainAndSourceRef,
            domainDataRetrievalMonitor);

      try {
         svcRegistry.registerServiceListener(SsoDomainFinder.class.getName(), listener);

         /* Wait until a finder has been processed or the timeout elapses,
          * whichever happens first
          */
         if (SsoTokenManagementBundleActivator.runningInOsgiEnvironment) {
            // The boolean returned by await is ignored; a timeout simply leaves the reference
            // null.
            domainDataRetrievalMonitor.await(10L /* minute */, TimeUnit.MINUTES);
         } else {
            domainDataRetrievalMonitor.await(5L /* second */, TimeUnit.SECONDS);
         }

         return domainAndSourceRef.get();

      } finally {
         svcRegistry.unregisterServiceListener(SsoDomainFinder.class.getName(), listener);
      }
   }

   /**
    * Accessing the holder triggers its one-time initialization, which may block. After that, each
    * call either returns the holder's constant or a cached or freshly looked-up domain.
    */
   public static SsoDomain getLocal() {

      // Lookups are repeated only when the initial result did not come from a finder and allowed
      // retries; otherwise the holder's constant is final.
      if (HolderOfLocalSsoDomain.LOCAL_DOMAIN_DATA_SOURCE != SsoDomainSource.FINDER
            && HolderOfLocalSsoDomain.OK_TO_RETRY) {
         SsoDomainCombo localDomainCombo = _localDomainCombo;
         // The first retry-able call finds no cache and runs a lookup of its own, separate from
         // the one the holder ran.
         SsoDomain localDomain = getValidLocalDomain(localDomainCombo);
         if (localDomain != null) {
            return localDomain;
         }
         _localDomainLock.lock();
         try {
            // another thread may have refreshed the domain while we waited for the lock
            localDomainCombo = _localDomainCombo;
            localDomain = getValidLocalDomain(localDomainCombo);
            if (localDomain != null) {
               return localDomain;
            }
            try {
               final SsoDomainAndSource domainAndSource = determineLocalDomainData();
               // The time is read after the lookup, so the interval counts from when the result
               // arrived.
               final long systemNanoTime = _ticker.read();
               final SsoDomain domain = domainAndSource.getSsoDomain();
               localDomain = new SsoDomain(domain.getId(), domain.getName(), domain.getType());
               final SsoDomainSource source = domainAndSource.getSource();
               final boolean okToRetry = domainAndSource.isOkToRetry();
               localDomainCombo = new SsoDomainCombo(localDomain, source, systemNanoTime,
                     okToRetry);
               _localDomainCombo = localDomainCombo;

               /* Set to null, so as all "reference" instances become eligible for GC */
               if (source == SsoDomainSource.FINDER) {
                  _configServiceData = null;
                  _serviceRegistry = null;
               }

               return localDomain;
            } catch (InterruptedException e) {
               // The interrupt flag is restored and the exception turned unchecked, because
               // getLocal declares no checked exceptions.
               Thread.currentThread().interrupt();
               throw new IllegalStateException("Interrupted while retrieving the local domain", e);
            }
         } finally {
            _localDomainLock.unlock();
         }
      }
      return HolderOfLocalSsoDomain.LOCAL_DOMAIN;
   }

   /**
    * Returns the cached domain if retries are off or the cache is younger than the minimum
    * interval, and otherwise null, which means run a new lookup. With the default of
    * 300,000,000,000 ns, a combo recorded at 1,000,000,000,000 is still valid at
    * 1,200,000,000,000, since 200,000,000,000 is less than 300,000,000,000, but not at
    * 1,400,000,000,000. If the interval is zero or negative, every retry-able call runs a new
    * lookup.
    */
   private static SsoDomain getValidLocalDomain(SsoDomainCombo localDomainCombo) {
      if (localDomainCombo != null) {
         if (!localDomainCombo.isOkToRetry()) {
            return localDomainCombo.getSsoDomain();
         }
         if (Config.MIN_NANO_TIME_BETWEEN_LOCAL_DOMAIN_DETERMINATION_ATTEMPTS > 0L) {
            final long nanoTime = _ticker.read();
            if (nanoTime - localDomainCombo.getNanoTime()
                  < Config.MIN_NANO_TIME_BETWEEN_LOCAL_DOMAIN_DETERMINATION_ATTEMPTS) {
               return localDomainCombo.getSsoDomain();
            }
         }
      }
      return null;
   }

   /**
    * Setter method to set dependencies to retrieve the (local) SSO domain:<pre>
    * - {@link com.vmware.vise.util.client.configuration.ConfigurationService}
    * - {@link com.vmware.vise.util.service.ServiceRegistry}
    * </pre>
    */
   static void setDependencies(
         @Nonnull ConfigurationService configService,
         @Nullable ServiceRegistry serviceRegistry) {
      // The finally block guarantees that the latch is released even if validation throws, so a
      // waiting holder wakes and then fails with the not-invoked error instead of waiting out the
      // timeout.
      try {
         _logger.info("SsoDomain.setDependencies(): "
               + configService + ",  " + serviceRegistry + ",   @"
               + Integer.toHexString(System.identityHashCode(SsoDomainHelper.class)));

         // Validate.isTrue throws IllegalArgumentException when both are null, before any field is
         // written.
         Validate.isTrue(configService != null || serviceRegistry != null);

         // Stored even when null, replacing any earlier registry.
         _serviceRegistry = serviceRegistry;

         if (configService != null) {

            // afd.disabled defaults to false, so VMAFD stays enabled unless the property is set.
            final boolean isAfdDisabled = PropertyUtil.getBooleanProperty(configService,
                  VmAfdUtil.AFD_DISABLED, false);
            String localDomainId = configService.getProperty(PROP_NAME__LOCAL_DOMAIN_ID);
            // Blank values become null, so determineLocalDomainData only has to test for null.
            if (StringUtils.isBlank(localDomainId)) {
               localDomainId = null;
            }

            String localDomainName = configService.getProperty(PROP_NAME__LOCAL_DOMAIN_NAME);
            if (StringUtils.isBlank(localDomainName)) {
               localDomainName = null;
            }

            String localDomainType = configService.getProperty(PROP_NAME__LOCAL_DOMAIN_TYPE);
            if (StringUtils.isBlank(localDomainType)) {
               localDomainType = null;
            }

            final ConfigurationServiceData configServiceData = new ConfigurationServiceData(
                  !isAfdDisabled, localDomainId, localDomainName, localDomainType);
            _configServiceData = configServiceData;
            _logger.info(configServiceData);
         }

      } finally {
         _setDependenciesHasBeenInvoked.countDown();
      }
   }

   /**
    * Returns the local domain instance itself when the ID matches, otherwise a new domain whose
    * blank name is replaced by a placeholder, so valueOf("x", " ", null) for a non-local ID is
    * named "<unspecified-domain-name>". It calls getLocal, so it may block during the first
    * initialization.
    */
   public static SsoDomain valueOf(
         @Nonnull String domainId,
         @Nullable String domainName,
         @Nullable String domainType) {
      Validate.notNull(domainId);

      final SsoDomain local = getLocal();
      if (local.getId().equals(domainId)) {
         return local;
      }

      if (StringUtils.isBlank(domainName)) {
         domainName = "<unspecified-domain-name>";
      }

      return new SsoDomain(domainId, domainName, domainType);
   }

   /**
    * Delegates to SsoDomain.equals against the current local domain.
    */
   public static boolean isLocal(SsoDomain ssoDomain) {
      return getLocal().equals(ssoDomain);
   }

   /**
    * The constant is on the left, so a null type gives false; the domain itself must be non-null.
    */
   public static boolean isCloud(SsoDomain ssoDomain) {
      return DOMAIN_TYPE_CLOUD.equals(ssoDomain.getType());
   }

   /**
    * A null domainId gives false, because equals is called on the local ID, which is never null.
    */
   public static boolean isLocalDomainId(String domainId) {
      final SsoDomain local = getLocal();
      return local.getId().equals(domainId);
   }

   /**
    * Replaces the clock used to timestamp and age cached lookups; a reading passed to
    * SsoDomainCombo must be positive.
    */
   static void setTicker(Ticker ticker) {
      Validate.notNull(ticker);
      _ticker = ticker;
   }

   /**
    * Records the answer of the first finder to arrive and releases the latch that
    * findLocalSsoDomain waits on.
    */
   static class SsoDomainFinderListener implements ServiceListener {

      private final AtomicReference<SsoDomainAndSource> _ssoDomainAndSourceRef;
      private final CountDownLatch _latch;

      SsoDomainFinderListener(AtomicReference<SsoDomainAndSource> ssoDomainAndSourceRef,
            CountDownLatch latchToCountDownWhenAnSsoDomainFinderIsInvoked) {
         this._ssoDomainAndSourceRef = ssoDomainAndSourceRef;
         this._latch = latchToCountDownWhenAnSsoDomainFinderIsInvoked;
      }

      @Override
      public void serviceAdded(Object service) {
         // Once the latch is at zero, a finder has already been handled and later ones are
         // ignored.
         if (this._latch.getCount() == 0L) {
            return;   // a finder has already been processed
         }

         try {
            final SsoDomainFinder finder = (SsoDomainFinder) service;
            // An empty Optional still counts as an answer: it is recorded as a null domain with
            // source FINDER and okToRetry false.
            final SsoDomainFinder.SsoDomainData found = finder.findLocalDomain().orElse(null);
            final SsoDomain domain = found == null ? null
                  : new SsoDomain(found.getId(), found.getName(), found.getType());
            this._ssoDomainAndSourceRef.set(
                  new SsoDomainAndSource(domain, SsoDomainSource.FINDER, false));

         } catch (Exception e) {
            _logger.error("SsoDomainFinder listener failure", e);
            // Clears the reference on failure, so the caller sees null and falls back to the
            // config snapshot or VMAFD.
            this._ssoDomainAndSourceRef.set(null);

         } finally {
            // The latch is released in every outcome, so the waiting lookup returns at once
            // instead of waiting out the full timeout.
            this._latch.countDown();
         }
      }

      /**
       * Removal is ignored; findLocalSsoDomain unregisters the listener itself.
       */
      @Override
      public void serviceRemoved(Object service) {
      }

   }   // end of inner type SsoDomainFinderListener

   /**
    * Where a lookup result came from; FINDER turns off retries and releases the stored
    * dependencies.
    */
   private enum SsoDomainSource {

      FINDER, VMAFD, CONFIG, DEFAULT;

   }   // end of nested type SsoDomainSource

   /**
    * One lookup's outcome; the domain is null only when a finder reported none.
    */
   private static class SsoDomainAndSource {

      private final SsoDomain _ssoDomain;
      private final SsoDomainSource _source;
      private final boolean _okToRetry;

      public SsoDomainAndSource(@Nullable SsoDomain ssoDomain, SsoDomainSource source,
            boolean okToRetry) {
         this._ssoDomain = ssoDomain;
         this._source = source;
         this._okToRetry = okToRetry;
      }

      public SsoDomain getSsoDomain() {
         return this._ssoDomain;
      }

      public SsoDomainSource getSource() {
         return this._source;
      }

      public boolean isOkToRetry() {
         return this._okToRetry;
      }

   }   // end of nested type SsoDomainAndSource

   /**
    * A lookup result cached in _localDomainCombo with the ticker reading taken when it arrived,
    * which getValidLocalDomain uses to age it.
    */
   private static class SsoDomainCombo {

      private final SsoDomain _ssoDomain;
      private final long _nanoTime;
      private final boolean _okToRetry;

      public SsoDomainCombo(SsoDomain ssoDomain, SsoDomainSource source, long nanoTime,
            boolean okToRetry) {
         Validate.notNull(ssoDomain);
         Validate.notNull(source);
         // A ticker reading of zero or below is rejected with IllegalArgumentException.
         Validate.isTrue(nanoTime > 0L);

         this._ssoDomain = ssoDomain;
         this._nanoTime = nanoTime;
         this._okToRetry = okToRetry;
      }

      public SsoDomain getSsoDomain() {
         return this._ssoDomain;
      }

      public long getNanoTime() {
         return this._nanoTime;
      }

      public boolean isOkToRetry() {
         return this._okToRetry;
      }
   }

}   // end of SsoDomainHelper

/*
 * Works out which SSO domain is local and represents any SSO domain as a value keyed only by its
 * ID. setDependencies must run first: it stores the service registry and a snapshot of
 * configuration properties and opens a latch that the lazy holder waits on inside OSGi.
 * determineLocalDomainData tries, in order, a domain-finder service found through the registry,
 * the configuration properties, a VMAFD client on localhost, and finally a placeholder ID. A
 * finder result is kept for good. Any other result is cached with a timestamp, and getLocal works
 * it out again under a lock once the configured minimum interval has passed.
 */
package com.vmware.sso.tokenmgmt;

import com.vmware.af.VmAfClient;
import com.vmware.sso.internal.Config;
import com.vmware.sso.internal.SsoTokenManagementBundleActivator;
import com.vmware.vise.util.Optional;
import com.vmware.vise.util.PropertyUtil;
import com.vmware.vise.util.StringUtil;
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

import org.apache.commons.lang3.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SSO domain
 *
 */
public final class SsoDomain {

   private static final Log _logger =
      LogFactory.getLog(MethodHandles.lookup().lookupClass());

   /**
    * Keys read from the configuration service in setDependencies; a blank value counts as absent.
    */
   static final String PROP_NAME__LOCAL_DOMAIN_ID =
      "sso.localDomainId";
   static final String PROP_NAME__LOCAL_DOMAIN_NAME =
      "sso.localDomainName";
   static final String PROP_NAME__LOCAL_DOMAIN_TYPE =
      "sso.localDomainType";

   static final String UNKNOWN_DOMAIN_NAME = "<unknown_domain_name>";
   /**
    * ID used when the finder, the configuration and VMAFD all fail to give one, so the local
    * domain always has a non-empty ID.
    */
   static final String UNKNOWN_LOCAL_DOMAIN_ID = "<LDID>";
   /**
    * Name used when the configuration data has no name; a later VMAFD answer overwrites it.
    */
   static final String UNKNOWN_LOCAL_DOMAIN_NAME = "<unknown-local-domain-name>";


   /**
    * Count of one, released in a finally block by setDependencies even when it throws, so the
    * holder's wait ends at once instead of running to its timeout.
    */
   private static final CountDownLatch _setDependenciesHasBeenInvoked =
      new CountDownLatch(1);
   /**
    * Cleared together with _configServiceData once the finder has supplied the local domain;
    * getLocal then only returns the fixed result.
    */
   private static volatile ServiceRegistry _serviceRegistry;
   private static volatile ConfigurationServiceData _configServiceData;
   /**
    * Latest re-determined local domain with its source and timestamp; it is volatile because
    * getLocal reads it without the lock on its fast path.
    */
   private static volatile SsoDomainAndSourceAndNanoTime _localDomainCombo;


   @Nonnull private final String _id;
   @Nullable private final String _name;
   @Nullable private final String _type;
   private final boolean _isLocal;
   /**
    * Built lazily by toString; two threads may both build it, but they produce the same string.
    */
   private volatile String _cachedToString;



   /**
    * Lazy holder: the JVM runs its static initializer once, on first access from getLocal. If that
    * run fails, the error surfaces as ExceptionInInitializerError, and later accesses to the class
    * fail as well.
    */
   static class HolderOfLocalSsoDomain {

      static final SsoDomain LOCAL_DOMAIN;
      static final SsoDomainDataSource LOCAL_DOMAIN_DATA_SOURCE;

      static {
         if (SsoTokenManagementBundleActivator.runningInOsgiEnvironment) {
            // ensure setDependencies(...) has been invoked
            try {
               // A negative configured timeout is treated as zero, so await only checks whether
               // the latch is already open.
               long timeout = Config.SSO_DOMAIN_DEPENDENCIES_TIMEOUT_SECONDS;
               if (timeout < 0) {
                  timeout = 0;
               }

               boolean dependenciesAreSet =
                  _setDependenciesHasBeenInvoked.await(timeout, TimeUnit.SECONDS);
               // When setDependencies has not finished within the timeout, class initialization
               // fails instead of resolving without data.
               if (! dependenciesAreSet) {
                  throw buildErrorIfSetDependenciesIsNotInvoked();
               }
            } catch (InterruptedException e) {
               throw new ExceptionInInitializerError(e);
            }
         }

         SsoDomainDataAndSource ssoDomainDataAndSource;
         try {
            ssoDomainDataAndSource = determineLocalDomainData();
         } catch (InterruptedException e) {
            throw new ExceptionInInitializerError(e);
         }

         final SsoDomainFinder.SsoDomainData ssoDomainData = ssoDomainDataAndSource.getSsoDomainData();
         LOCAL_DOMAIN =
            new SsoDomain(
               ssoDomainData.getId(),
               ssoDomainData.getName(),
               ssoDomainData.getType(),
               true);
         LOCAL_DOMAIN_DATA_SOURCE = ssoDomainDataAndSource.getSource();

         _logger.info("Local SSO domain: " + LOCAL_DOMAIN);

         // A finder result never changes, so the dependencies are dropped; getLocal returns
         // LOCAL_DOMAIN from then on and never reaches the code that would need them.
         if (LOCAL_DOMAIN_DATA_SOURCE == SsoDomainDataSource.FINDER) {
            _configServiceData = null;
            _serviceRegistry = null;
         }
      }
   }


   /**
    * Returns the local domain data together with the source that supplied it. Example: no
    * registry, a configuration with no ID and the AFD-disabled property true gives isAfdEnabled
    * false, so VMAFD is skipped and the result is ID "<LDID>", name "<unknown-local-domain-name>",
    * source DEFAULT.
    */
   private static SsoDomainDataAndSource determineLocalDomainData()
      throws InterruptedException
   {
      // Reads the volatile fields once so that both null checks see the same pair of values.
      final ConfigurationServiceData configSvcData = _configServiceData;
      final ServiceRegistry serviceRegistry = _serviceRegistry;
      // Both null means setDependencies stored nothing usable, or the finder already answered and
      // the fields were cleared.
      if ((configSvcData == null) && (serviceRegistry == null)) {
         throw buildErrorIfSetDependenciesIsNotInvoked();
      }

      SsoDomainFinder.SsoDomainData ssoDomainData;

      String localDomainId = null;
      String localDomainName = null;
      String localDomainType = null;
      SsoDomainDataSource localDomainDataSource = null;

      //  1.
      //  first try the SsoDomainFinder
      //
      if (serviceRegistry != null) {
         ssoDomainData = findLocalSsoDomain(_serviceRegistry);
         if (ssoDomainData != null) {
            localDomainId = ssoDomainData.getId();
            localDomainName = ssoDomainData.getName();
            localDomainType = ssoDomainData.getType();

            localDomainDataSource = SsoDomainDataSource.FINDER;
            _logger.info("Determined the local SSO domain through finder");
         }
      }


      //  2.
      //  then fall back to the config service and,
      //  if VMAFD is enabled, to VMAFD
      //
      if (localDomainId == null) {
         // Starts as true so that VMAFD is tried when there is no configuration data at all; only
         // the configuration can turn it off.
         boolean afdEnabled = true;
         if (configSvcData != null) {
            localDomainId = configSvcData.localDomainId;
            // The name is filled in even when the ID is missing; a successful VMAFD lookup then
            // replaces it.
            localDomainName =
               configSvcData.localDomainName != null
                  ? configSvcData.localDomainName
                  : UNKNOWN_LOCAL_DOMAIN_NAME;
            localDomainType = configSvcData.localDomainType;

            if (localDomainId != null) {
               localDomainDataSource = SsoDomainDataSource.CONFIG;
               _logger.info("Determined the local SSO domain through config service");
            } else {
               afdEnabled = configSvcData.isAfdEnabled;
            }
         }

         if (localDomainId == null) {
            if (afdEnabled) {
               // VMAFD is enabled
               //
               try {
                  // The domain type is not set here, so it keeps whatever the configuration
                  // supplied, possibly null.
                  VmAfClient vmAfClient = new VmAfClient("localhost");
                  localDomainId = vmAfClient.getDomainID();
                  localDomainName = vmAfClient.getDomainName();

                  localDomainDataSource = SsoDomainDataSource.VMAFD;
                  _logger.info("Determined the local SSO domain through VMAFD." +
                     " Note that the domain type is unavailable through VMAFD.");
               } catch (Throwable t) {
                  //  exception while obtaining the local SSO domain from VMAFD
                  //
                  _logger.error("VMAFD error", t);

                  // getDomainID may succeed before getDomainName throws; resetting the ID sends
                  // that case to the DEFAULT fallback instead of leaving a half-read result with
                  // no source.
                  localDomainId = null;
               }
            }

            if (localDomainId == null) {
               localDomainId = UNKNOWN_LOCAL_DOMAIN_ID;

               localDomainDataSource = SsoDomainDataSource.DEFAULT;
               _logger.info("Fell back to unknown local SSO domain");
            }
         }
      }

      ssoDomainData = new SsoDomainFinder.SsoDomainData(localDomainId, localDomainName, localDomainType);
      return new SsoDomainDataAndSource(ssoDomainData, localDomainDataSource);
   }


   /**
    * The identity hash of the class is also logged by setDependencies, so the logs show whether
    * both calls reached the same loaded SsoDomain class.
    */
   private static ExceptionInInitializerError buildErrorIfSetDependenciesIsNotInvoked() {
      return new ExceptionInInitializerError(
         "Before accessing the local SSO domain, please, invoke method " +
            SsoDomain.class.getSimpleName() + ".setDependencies(...)" +
            ".  @" + Integer.toHexString( System.identityHashCode(SsoDomain.class) ));
   }


   /**
    * Registers a listener for SsoDomainFinder services and waits for its first callback. Returns
    * null when there is no registry, when the callback found nothing or failed, or when the wait
    * times out, because the return value of await is ignored.
    */
   @CheckForNull
   private static SsoDomainFinder.SsoDomainData findLocalSsoDomain(@Nullable ServiceRegistry svcRegistry)
      throws InterruptedException
   {
      if (svcRegistry == null) {
         return null;
      }

      final CountDownLatch domainDataRetrievalMonitor = new CountDownLatch(1);

      //  the reference to the received domain data -- if found is non-null
      //
      final AtomicReference<SsoDomainFinder.SsoDomainData> domainDataRef = new AtomicReference<>(null);

      //  register a service listener
      //
      final ServiceListener listener =
         new SsoDomainFinderListener(domainDataRef, domainDataRetrievalMonitor);
      try {
         svcRegistry.registerServiceListener(SsoDomainFinder.class.getName(), listener);

         if (SsoTokenManagementBundleActivator.runningInOsgiEnvironment) {
            // Inside OSGi the finder service may register late, so the wait is up to ten minutes.
            domainDataRetrievalMonitor.await(10, TimeUnit.MINUTES);
         } else {
            // when not running in OSGi environment, do not wait for long
            //
            domainDataRetrievalMonitor.await(5, TimeUnit.SECONDS);
         }

         return domainDataRef.get();
      } finally {
         // Unregistering in finally keeps the listener from outliving this call, whether it
         // returns, times out or is interrupted.
         svcRegistry.unregisterServiceListener(SsoDomainFinder.class.getName(), listener);
      }
   }





   /**
    * @return  the local {@link SsoDomain}
    */
   public static SsoDomain getLocal() {
      // This first access to the holder triggers its one-time initialization, including the wait
      // for setDependencies.
      if (HolderOfLocalSsoDomain.LOCAL_DOMAIN_DATA_SOURCE == SsoDomainDataSource.FINDER) {
         return HolderOfLocalSsoDomain.LOCAL_DOMAIN;
      }

      //  slow down the re-calculation of local domain
      //
      SsoDomain localDomain = getValidLocalDomain(_localDomainCombo);
      if (localDomain != null) {
         return localDomain;
      }

      // Only one thread at a time re-determines the domain; the others block here and then see the
      // fresh cache on the second check.
      _localDomainLock.lock();
      try {
         //  try again after ensuring _localDomain has not been determined in parallel thread
         //
         localDomain = getValidLocalDomain(_localDomainCombo);
         if (localDomain != null) {
            return localDomain;
         }

         //  re-determine the local domain on current thread (but one at a time)
         //
         try {
            final SsoDomainDataAndSource domainDataAndSource = determineLocalDomainData();
            // The timestamp is taken after determination, so a slow lookup does not use up the
            // throttle interval.
            final long systemNanoTime = System.nanoTime();

            final SsoDomainFinder.SsoDomainData domainData = domainDataAndSource.getSsoDomainData();
            localDomain = new SsoDomain(domainData.getId(), domainData.getName(), domainData.getType(), true);
            final SsoDomainDataSource source = domainDataAndSource.getSource();
            _localDomainCombo =
               new SsoDomainAndSourceAndNanoTime(localDomain, source, systemNanoTime);

            if (source == SsoDomainDataSource.FINDER) {
               _configServiceData = null;
               _serviceRegistry = null;
            }

            return localDomain;
         }

         catch (InterruptedException e) {
            // Restores the interrupt flag before turning the checked exception into an unchecked
            // one.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while retrieving the local domain", e);
         }
      } finally {
         _localDomainLock.unlock();
      }
   }


   /**
    * Returns the cached domain when it came from the finder, or when the configured interval is
    * positive and has not yet passed; otherwise returns null. Example: with an interval of
    * 30_000_000_000 ns, a call 10 s after determination gets the cache and a call 40 s after gets
    * null. An interval of zero or less forces a new determination on every call. Subtracting
    * nanoTime values stays correct across numeric wrap-around.
    */
   private static SsoDomain getValidLocalDomain(SsoDomainAndSourceAndNanoTime localDomainCombo) {
      if ((localDomainCombo != null)
         && (
            (localDomainCombo.getSource() == SsoDomainDataSource.FINDER)
               || ((Config.MIN_NANO_TIME_BETWEEN_LOCAL_DOMAIN_DETERMINATION_ATTEMPTS > 0) &&
               (System.nanoTime() - localDomainCombo.getNanoTime()) <
                  Config.MIN_NANO_TIME_BETWEEN_LOCAL_DOMAIN_DETERMINATION_ATTEMPTS)
         ))
      {
         return localDomainCombo.getSsoDomain();
      }

      return null;
   }










   //<editor-fold desc="setDependencies">
   /* *************************************************************************************
    *
    *
    *                             setDependencies
    *
    *
    * *************************************************************************************
    */


   /**
    *
    * @param configService  the configuration service; may be {@code null} only if
    *    {@code serviceRegistry} is non-null
    * @param serviceRegistry  the service registry used to look up the SsoDomainFinder;
    *    may be {@code null}
    */
   static void setDependencies(
      @Nonnull final ConfigurationService configService,
      @Nullable final ServiceRegistry serviceRegistry)
   {
      // Sets the shared dependencies and then opens the latch. Calling it again overwrites the
      // registry, while configuration data from an earlier call is kept when configService is
      // null.
      try {
         _logger.info("SsoDomain.setDependencies(): " + configService + ",  " + serviceRegistry +
            ",   @" + Integer.toHexString( System.identityHashCode(SsoDomain.class) ) );
         // Rejects the call only when both arguments are null, throwing IllegalArgumentException;
         // the finally block still opens the latch.
         Validate.isTrue(configService != null  ||  serviceRegistry != null);

         _serviceRegistry = serviceRegistry;


         if (configService != null) {
            // Defaults to false, so VMAFD stays enabled unless the property is explicitly true.
            final boolean isAfdDisabled =
               PropertyUtil.getBooleanProperty(configService, VmAfdUtil.AFD_DISABLED, false);

            String localDomainId = configService.getProperty(PROP_NAME__LOCAL_DOMAIN_ID);
            // Whitespace-only values are normalized to null so that determineLocalDomainData
            // treats them as missing and falls back.
            if (StringUtil.isNullOrWhitespace(localDomainId)) {
               localDomainId = null;
            }

            String localDomainName = configService.getProperty(PROP_NAME__LOCAL_DOMAIN_NAME);
            if (StringUtil.isNullOrWhitespace(localDomainName)) {
               localDomainName = null;
            }

            String localDomainType = configService.getProperty(PROP_NAME__LOCAL_DOMAIN_TYPE);
            if (StringUtil.isNullOrWhitespace(localDomainType)) {
               localDomainType = null;
            }

            final ConfigurationServiceData configServiceData =
               new ConfigurationServiceData(
                  !isAfdDisabled,
                  localDomainId,
                  localDomainName,
                  localDomainType);
            _configServiceData = configServiceData;

            _logger.info(configServiceData);
         }
      } finally {
         _setDependenciesHasBeenInvoked.countDown();
      }
   }
   //</editor-fold>

















   private static final Lock _localDomainLock = new ReentrantLock();










   /**
    * Creates a {@link SsoDomain} instance with the given ID, name and type.
    *
    * @param id Must be not null and non-empty.
    * @param domainName
    * @param domainType
    * @param isLocal whether this is the local domain
    */
   private SsoDomain(
         @Nonnull String id,
         @Nullable String domainName,
         @Nullable String domainType,
         boolean isLocal)
   {
      // Validate.notEmpty throws for both null and empty IDs, so every instance has a usable key
      // for equals and hashCode.
      Validate.notEmpty(id);

      _id = id;
      _name = domainName;
      _type = domainType;
      _isLocal = isLocal;
   }



   /**
    * Returns the local {@link SsoDomain} if {@code domainId} is its ID; otherwise creates
    * a non-local {@link SsoDomain} instance with the given ID, name and type.
    *
    * @param domainId Must be not null and non-empty.
    * @param domainName
    * @param domainType
    */
   public static SsoDomain valueOf(
         @Nonnull String domainId,
         @Nullable String domainName,
         @Nullable String domainType)
   {
      // Only null is checked here; an empty ID passes this check and is rejected by the
      // constructor. Calling getLocal may block or re-determine the local domain.
      Validate.notNull(domainId);

      final SsoDomain local = getLocal();
      if (local.getId().equals(domainId)) {
         // On an ID match, the given name and type are ignored and the local instance is returned.
         return local;
      }

      // A fresh non-local instance is made on each call; the instances still compare equal by ID.
      return new SsoDomain(domainId, domainName, domainType, false);
   }



   /**
    * @return the id of this domain. The result of this method is never {@code null} nor
    *    empty.
    */
   public String getId() {
      return _id;
   }

   /**
    * @return the name of this domain. The result of this method may be {@code null}.
    */
   public String getName() {
      return _name;
   }

   /**
    * @return the type of this domain. The result of this method may be {@code null}.
    */
   public String getType() {
      return _type;
   }


   /**
    * True for instances made by the holder or by getLocal; valueOf returns those instances when
    * the ID matches.
    */
   public boolean isLocal() {
      return _isLocal;
   }




   /**
    * Determines whether the given {@code domainId} matches the {@link SsoDomain#getId()}
    * of the local {@link SsoDomain} instance - the {@link SsoDomain} instance returned by
    * the method {@link SsoDomain#getLocal()}.
    *
    * @param domainId the id which must be compared with the local {@link SsoDomain}
    * instance's {@link SsoDomain#getId()}.
    *
    * @return {@code true} if {@code domainId} equals the local {@link SsoDomain}
    * instance's {@link SsoDomain#getId()}; {@code false} otherwise.
    */
   public static boolean isLocalDomainId(String domainId) {
      final SsoDomain local = getLocal();
      // A null argument gives false, because String.equals(null) is false.
      return local.getId().equals(domainId);
   }





   //<editor-fold desc="equals, hashCode, toString">
   /* *************************************************************************************
    *
    *
    *                             equals, hashCode, toString
    *
    *
    * *************************************************************************************
    */

   /*
    * (non-Javadoc)
    *
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }

      if (obj instanceof SsoDomain) {
         final SsoDomain other = (SsoDomain) obj;
         // Only the ID is compared, so a non-local instance equals the local one when their IDs
         // match, whatever its name, type or flag.
         return _id.equals(other._id);
      }

      return false;
   }


   /*
    * (non-Javadoc)
    *
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode() {
      // Uses the ID alone, consistent with equals.
      return _id.hashCode();
   }


   /*
    * (non-Javadoc)
    *
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString() {
      // Example: name "corp", ID "d1", local, type "t" gives "corp(d1@L~t)"; with no name it gives
      // "d1@L~t", and an empty type is left out.
      String stringRepresentation = _cachedToString;
      if (stringRepresentation == null) {
         final StringBuilder sb = new StringBuilder();
         if (_name != null) {
            sb.append(_name).append('(');
         }
         sb.append(_id);
         if (_isLocal) {
          sb.append("@L");
         }

         if (!StringUtil.isNullOrEmpty(_type)) {
            sb.append("~").append(_type);
         }

         if (_name != null) {
            sb.append(')');
         }

         stringRepresentation = sb.toString();
         _cachedToString = stringRepresentation;
      }
      return stringRepresentation;
   }
   //</editor-fold>










   static class SsoDomainFinderListener implements ServiceListener {

      /**
       * Shared with findLocalSsoDomain, which reads it after the latch opens.
       */
      private final AtomicReference<SsoDomainFinder.SsoDomainData> _ssoDomainDataRef;

      /**
       * Count of one; only the first successful or failed callback releases it.
       */
      private final CountDownLatch _latch;

      SsoDomainFinderListener(
            AtomicReference<SsoDomainFinder.SsoDomainData> ssoDomainDataRef,
            CountDownLatch latch) {

         _ssoDomainDataRef = ssoDomainDataRef;
         _latch = latch;
      }

      /* *************************************************************************************
       *
       *                          Implementation
       *
       * *************************************************************************************
       */

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vise.util.service.ServiceListener#serviceAdded(java.lang.Object)
       */
      public void serviceAdded(Object service) {
         // Only take specific action if latch is not already open
         //
         if (_latch.getCount() == 0) {
            // A result has already been recorded, so later finder services are ignored.
            return;
         }

         try {
            // A service of the wrong type throws ClassCastException, which the catch below handles
            // like any other failure.
            final SsoDomainFinder finder = (SsoDomainFinder) service;

            // find the local SSO domain
            final Optional<SsoDomainFinder.SsoDomainData> domainData = finder.findLocalDomain();

            // Set the results into the reference, if the domain data is not there
            // leave reference with null value
            _ssoDomainDataRef.set(domainData.orElse(null));
         } catch (Exception e) {
            _logger.error("SsoDomainFinder listener failure", e);
            // A failure is recorded as "not found", so the waiting thread moves on to the
            // configuration and VMAFD fallbacks.
            _ssoDomainDataRef.set(null);
         } finally {
            // Released in finally so the waiter is woken on both success and failure instead of
            // waiting for its timeout.
            _latch.countDown();
         }
      }

      /*
       * (non-Javadoc)
       *
       * @see com.vmware.vise.util.service.ServiceListener#serviceRemoved(java.lang.
       * Object)
       */
      public void serviceRemoved(Object serviceRegistryId) {
         // Ignore this event no action needs to be taken
      }
   }







   /**
    * Immutable snapshot of configuration values made by setDependencies, where null means the
    * property was blank or absent.
    */
   static class ConfigurationServiceData {
      final boolean isAfdEnabled;
      final String localDomainId;
      final String localDomainName;
      final String localDomainType;

      ConfigurationServiceData(
         boolean isAfdEnabled,
         @Nullable String localDomainIdFromConfigService,
         @Nullable String localDomainNameFromConfigService,
         @Nullable String localDomainTypeFromConfigService)
      {
         this.isAfdEnabled = isAfdEnabled;
         this.localDomainId = localDomainIdFromConfigService;
         this.localDomainName = localDomainNameFromConfigService;
         this.localDomainType = localDomainTypeFromConfigService;
      }

      @Override
      public String toString() {
         // Logged by setDependencies to show which values were read.
         return getClass().getCanonicalName() + ": isAfdEnabled: " + isAfdEnabled +
            ", localDomainId: " + localDomainId +
            ", localDomainName: " + localDomainName +
            ", localDomainType: " + localDomainType;
      }
   }


   /**
    * Where the local domain data came from; only FINDER makes the result permanent, while every
    * other source is cached subject to the re-determination interval.
    */
   private enum SsoDomainDataSource {
      FINDER,
      VMAFD,
      CONFIG,
      DEFAULT,
   }

   /**
    * Return value of determineLocalDomainData, pairing the data with its source.
    */
   private static class SsoDomainDataAndSource {
      private final SsoDomainFinder.SsoDomainData _ssoDomainData;
      private final SsoDomainDataSource _source;

      public SsoDomainDataAndSource(
         SsoDomainFinder.SsoDomainData ssoDomainData,
         SsoDomainDataSource source)
      {
         _ssoDomainData = ssoDomainData;
         _source = source;
      }

      public SsoDomainFinder.SsoDomainData getSsoDomainData() {
         return _ssoDomainData;
      }

      public SsoDomainDataSource getSource() {
         return _source;
      }
   }


   /**
    * Caches the result of {@link SsoDomain#getLocal()} together with its source and
    * the time it was determined.
    */
   private static class SsoDomainAndSourceAndNanoTime {
      private final SsoDomain _ssoDomain;
      private final SsoDomainDataSource _source;
      private final long _nanoTime;

      public SsoDomainAndSourceAndNanoTime(
         SsoDomain ssoDomain,
         SsoDomainDataSource source,
         long nanoTime)
      {
         Validate.notNull(ssoDomain);
         Validate.notNull(source);
         // A non-positive timestamp is rejected.
         Validate.isTrue(nanoTime > 0);

         _ssoDomain = ssoDomain;
         _source = source;
         // Compared with a later System.nanoTime in getValidLocalDomain to decide whether the
         // cache is still valid.
         _nanoTime = nanoTime;
      }

      public SsoDomain getSsoDomain() {
         return _ssoDomain;
      }

      public long getNanoTime() {
         return _nanoTime;
      }

      public SsoDomainDataSource getSource() {
         return _source;
      }
   }
}

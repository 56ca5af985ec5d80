/*
 * Loads the token-management tuning values once, when the class is initialized, from a properties
 * file found through this class's class loader. They are exposed as constants: the minimum gap
 * between local-domain lookups, held in nanoseconds, and the wait limit in seconds for dependency
 * setup.
 */
package com.vmware.sso.internal;

import com.vmware.vise.util.PropertyUtil;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Config {

   private static final Log _logger = LogFactory.getLog(Config.class);

   /**
    * Name of the config file in the class path.
    */
   private static final String CONFIG_FILE_NAME = "sso-token-management.properties";

   public static final long MIN_NANO_TIME_BETWEEN_LOCAL_DOMAIN_DETERMINATION_ATTEMPTS;

   public static final long SSO_DOMAIN_DEPENDENCIES_TIMEOUT_SECONDS;

   static {
      final ClassLoader cl = Config.class.getClassLoader();
      final Properties config = PropertyUtil.loadProperties(cl, CONFIG_FILE_NAME);
      if (config == null) {
         // The file being absent is only logged; the lookups below still run with a null
         // Properties and fall back to their defaults.
         _logger.warn("Properties file not found. "
               + "Will use System properties or, if they are not specified or not valid, "
               + "will use defaults.");
      }

      // The property is given in seconds and converted here, so the default of 300 seconds becomes
      // 300,000,000,000 nanoseconds, the unit of SsoDomainHelper's ticker readings.
      MIN_NANO_TIME_BETWEEN_LOCAL_DOMAIN_DETERMINATION_ATTEMPTS = TimeUnit.SECONDS.toNanos(PropertyUtil.getLongProperty(
            config, "sso.tokenManagement.minTimeBetweenLocalSsoDomainDeterminations", /*default value*/
            5L * 60L   /* 5 minutes  in seconds */ ));

      // Kept in seconds; the waiting code clamps a negative value to zero.
      SSO_DOMAIN_DEPENDENCIES_TIMEOUT_SECONDS = PropertyUtil.getLongProperty(config,
            "sso.tokenManagement.SsoDomainDependenciesTimeout", 120L /* 2 minutes in seconds */);
   }

}

/*
 * Stand-in for the web client's com.vmware.vise.util.PropertyUtil, which no registry
 * serves: only the members that the bundle calls.
 */
package com.vmware.vise.util;

import com.vmware.vise.util.client.configuration.ConfigurationService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads settings from properties files, System properties and the configuration service.
 */
public final class PropertyUtil {

   private PropertyUtil() {
   }

   /**
    * @return the class-path resource {@code resourceName} as {@link Properties}, or
    *    {@code null} when there is no such resource
    */
   public static Properties loadProperties(ClassLoader classLoader, String resourceName) {
      try (InputStream in = classLoader.getResourceAsStream(resourceName)) {
         if (in == null) {
            return null;
         }
         final Properties properties = new Properties();
         properties.load(in);
         return properties;
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   /**
    * @return the value of {@code name} from {@code properties} (which may be
    *    {@code null}), else from the System property of that name, else
    *    {@code defaultValue} where it is missing or does not parse
    */
   public static long getLongProperty(Properties properties, String name, long defaultValue) {
      final String value = getProperty(properties, name);
      try {
         return value == null ? defaultValue : Long.parseLong(value.trim());
      } catch (NumberFormatException e) {
         return defaultValue;
      }
   }

   /**
    * @return the value of {@code name} from {@code properties} (which may be
    *    {@code null}), else from the System property of that name; {@code null} where it
    *    is missing or is neither true nor false
    */
   public static Boolean getBooleanProperty(Properties properties, String name) {
      return parseBoolean(getProperty(properties, name));
   }

   /**
    * @return the configuration service's value of {@code name}, else
    *    {@code defaultValue} where it is missing or is neither true nor false
    */
   public static boolean getBooleanProperty(
         ConfigurationService configService, String name, boolean defaultValue) {
      final Boolean value = parseBoolean(configService.getProperty(name));
      return value == null ? defaultValue : value;
   }

   private static String getProperty(Properties properties, String name) {
      final String value = properties == null ? null : properties.getProperty(name);
      return value != null ? value : System.getProperty(name);
   }

   private static Boolean parseBoolean(String value) {
      if (value == null) {
         return null;
      }
      final String trimmed = value.trim();
      if ("true".equalsIgnoreCase(trimmed) || "false".equalsIgnoreCase(trimmed)) {
         return Boolean.valueOf(trimmed);
      }
      return null;
   }
}

/*
 * Stand-in for the web client's com.vmware.vise.util.StringUtil, which no registry
 * serves: only the members that the bundle calls.
 */
package com.vmware.vise.util;

/**
 * String checks.
 */
public final class StringUtil {

   private StringUtil() {
   }

   /**
    * @return whether {@code value} is null, empty or whitespace only
    */
   public static boolean isNullOrWhitespace(String value) {
      return value == null || value.trim().isEmpty();
   }

   /**
    * @return whether {@code value} is null or empty
    */
   public static boolean isNullOrEmpty(String value) {
      return value == null || value.isEmpty();
   }
}

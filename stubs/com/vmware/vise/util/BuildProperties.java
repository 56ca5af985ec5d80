/*
 * Stand-in for the web client's com.vmware.vise.util.BuildProperties, which no registry
 * serves: only the member that the bundle calls.
 */
package com.vmware.vise.util;

/**
 * Properties of the client build.
 */
public final class BuildProperties {

   /**
    * System property that says whether this is the HTML5 (H5) client.
    */
   public static final String H5_CLIENT = "vise.h5Client";

   private BuildProperties() {
   }

   /**
    * @return whether this is the HTML5 client: the System property {@link #H5_CLIENT},
    *    false when unset
    */
   public static boolean isH5Client() {
      return Boolean.getBoolean(H5_CLIENT);
   }
}

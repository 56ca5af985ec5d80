package com.vmware.sso.internal;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class SsoTokenManagementBundleActivator implements BundleActivator {

   /**
    * Allows us to distinguish between OSGi and non-OSGi (e.g. Test) environments
    */
   public static volatile boolean runningInOsgiEnvironment = false;

   /**
    * Set only here and never reset in stop, so a stopped bundle still counts as OSGi.
    */
   @Override
   public void start(BundleContext context) throws Exception {
      runningInOsgiEnvironment = true;
   }

   @Override
   public void stop(BundleContext context) throws Exception {
   }

}

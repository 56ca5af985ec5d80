/*
 * Stand-in for the web client's service registry interface, which no registry serves;
 * the web client that loads the bundle implements it and hands it in.
 */
package com.vmware.vise.util.service;

/**
 * The web client's registry of services.
 */
public interface ServiceRegistry {

   /**
    * Registers {@code listener} for the services of class {@code className}.
    */
   void registerServiceListener(String className, ServiceListener listener);

   /**
    * Unregisters {@code listener} from the services of class {@code className}.
    */
   void unregisterServiceListener(String className, ServiceListener listener);
}

/*
 * Stand-in for the web client's service-registry listener, which no registry serves.
 */
package com.vmware.vise.util.service;

/**
 * Told when a service of the class that it listens to comes and goes.
 */
public interface ServiceListener {

   /**
    * A service has been added.
    */
   void serviceAdded(Object service);

   /**
    * A service has been removed.
    */
   void serviceRemoved(Object service);
}

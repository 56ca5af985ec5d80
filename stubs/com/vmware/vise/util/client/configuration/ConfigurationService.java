/*
 * Stand-in for the web client's configuration service interface, which no registry
 * serves; the web client that loads the bundle implements it and hands it in.
 */
package com.vmware.vise.util.client.configuration;

import java.util.Map;
import java.util.function.Function;

/**
 * The web client's configuration.
 */
public interface ConfigurationService {

   /**
    * @return the value of the property, or {@code null} when it is not set
    */
   String getProperty(String propertyName);

   /**
    * @return all the properties
    */
   Map<Object, Object> getAllProperties();

   /**
    * @return the configuration
    */
   ConfigurationPayload getConfiguration();

   /**
    * @return the part of the configuration that may be shown to clients
    */
   ConfigurationPayload getPublicConfiguration();

   /**
    * Adds a property.
    */
   void addProperty(String propertyName, String propertyValue);

   /**
    * Sets a property.
    */
   void setProperty(String propertyName, String propertyValue);

   /**
    * Replaces the value of a property by what {@code transformationFnc} makes of it.
    *
    * @return whether the property was changed
    */
   boolean modifyPropertyAtomic(String propertyName, Function<String, String> transformationFnc);
}

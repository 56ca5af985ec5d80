package com.vmware.sso.tokenmgmt;

import com.vmware.vise.util.Optional;

import javax.annotation.Nullable;

/**
 * A service that finds the local SSO domain. Other bundles implement it and publish it
 * in the service registry, where {@link SsoDomain} and {@link SsoDomainHelper} look it
 * up by its class name.
 */
public interface SsoDomainFinder {

   /**
    * @return the data of the local SSO domain, or an empty {@link Optional} if it is not
    *    found. The result of this method is never {@code null}.
    */
   Optional<SsoDomainData> findLocalDomain();


   /**
    * The ID, name and type of an SSO domain.
    */
   class SsoDomainData {

      private final String _id;
      @Nullable private final String _name;
      @Nullable private final String _type;

      /**
       * @param id the ID of the domain
       * @param name the name of the domain; may be {@code null}
       * @param type the type of the domain; may be {@code null}
       */
      public SsoDomainData(String id, @Nullable String name, @Nullable String type) {
         _id = id;
         _name = name;
         _type = type;
      }

      /**
       * @return the ID of the domain
       */
      public String getId() {
         return _id;
      }

      /**
       * @return the name of the domain; may be {@code null}
       */
      public String getName() {
         return _name;
      }

      /**
       * @return the type of the domain; may be {@code null}
       */
      public String getType() {
         return _type;
      }
   }
}

/*
 * Stand-in for the API gateway's SSO domain, which no registry serves: its constructor,
 * its getters, and equality by value.
 */
package com.vmware.vcenter.apigw.api.sso;

import java.util.Objects;

/**
 * An SSO domain as the API gateway sees it.
 */
public class SsoDomain {

   private final String _id;
   private final String _name;
   private final String _type;

   /**
    * Creates an SSO domain with the given ID, name and type.
    */
   public SsoDomain(String id, String name, String type) {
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
    * @return the name of the domain
    */
   public String getName() {
      return _name;
   }

   /**
    * @return the type of the domain
    */
   public String getType() {
      return _type;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof SsoDomain)) {
         return false;
      }
      final SsoDomain other = (SsoDomain) obj;
      return Objects.equals(_id, other._id) && Objects.equals(_name, other._name)
            && Objects.equals(_type, other._type);
   }

   @Override
   public int hashCode() {
      return Objects.hash(_id, _name, _type);
   }

   @Override
   public String toString() {
      return _name + "(" + _id + "~" + _type + ")";
   }
}

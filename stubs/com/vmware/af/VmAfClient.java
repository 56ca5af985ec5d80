/*
 * Stand-in for com.vmware.af.VmAfClient, the client of the VMAFD daemon, which no
 * registry serves and which is not rebuilt here. It answers for this machine from the
 * System properties vmafd.domainId and vmafd.domainName, and fails, as with no daemon
 * running, where they are unset.
 */
package com.vmware.af;

/**
 * Client of the VMware Authentication Framework Daemon (VMAFD) of a host.
 */
public class VmAfClient {

   /**
    * System property with the SSO domain ID that the daemon of this machine answers.
    */
   public static final String DOMAIN_ID = "vmafd.domainId";

   /**
    * System property with the SSO domain name that the daemon of this machine answers.
    */
   public static final String DOMAIN_NAME = "vmafd.domainName";

   private final String _host;

   /**
    * @param host the host whose daemon is asked
    */
   public VmAfClient(String host) {
      _host = host;
   }

   /**
    * @return the ID of the SSO domain that the host is joined to
    */
   public String getDomainID() {
      return read(DOMAIN_ID);
   }

   /**
    * @return the name of the SSO domain that the host is joined to
    */
   public String getDomainName() {
      return read(DOMAIN_NAME);
   }

   private String read(String setting) {
      final String value = System.getProperty(setting);
      if (value == null) {
         throw new IllegalStateException("VMAFD is not running on " + _host);
      }
      return value;
   }
}

/*
 * Holds the config-service key that, when true, turns off VMAFD lookups.
 */
package com.vmware.sso.tokenmgmt;

public class VmAfdUtil {

   public static final String AFD_DISABLED = "afd.disabled";
}

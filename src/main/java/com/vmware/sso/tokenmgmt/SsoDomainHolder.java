package com.vmware.sso.tokenmgmt;

import com.vmware.vcenter.apigw.api.sso.SsoDomain;

import javax.annotation.Nullable;

/**
 * Interface for types that are associated with an SSO domain.
 *
 */
public interface SsoDomainHolder {

   /**
    * Returns the SSO Domain in the context of which this object is used.
    *
    * @return {@link SsoDomain SSO domain} instance or <code>null</code>
    */
   @Nullable
   SsoDomain getSsoDomain();

}

/*
 * Stand-in for the web client's com.vmware.vise.util.annotations.Beta, which no
 * registry serves.
 */
package com.vmware.vise.util.annotations;

import java.lang.annotation.Documented;

/**
 * Marks an API that may still change.
 */
@Documented
public @interface Beta {

   /**
    * @return why the API is in beta
    */
   String value() default "";
}

/*
 * Stand-in for the web client's com.vmware.vise.util.concurrent.annotation.Immutable,
 * which no registry serves.
 */
package com.vmware.vise.util.concurrent.annotation;

import java.lang.annotation.Documented;

/**
 * Marks a class whose instances do not change once created.
 */
@Documented
public @interface Immutable {
}

/*
 * Stand-in for the web client's com.vmware.vise.util.Optional, which no registry
 * serves: only the members that the bundle calls.
 */
package com.vmware.vise.util;

/**
 * A value that may be absent.
 *
 * @param <T> the type of the value
 */
public final class Optional<T> {

   private final T _value;

   private Optional(T value) {
      _value = value;
   }

   /**
    * @return an {@link Optional} of {@code value}, empty when it is {@code null}
    */
   public static <T> Optional<T> ofNullable(T value) {
      return new Optional<>(value);
   }

   /**
    * @return the value, or {@code other} when there is none
    */
   public T orElse(T other) {
      return _value != null ? _value : other;
   }
}

package com.vmware.sso.tokenmgmt;

/**
 * Thrown when a token cannot be obtained or acquired.
 */
public class TokenException extends Exception {

   private static final long serialVersionUID = 1L;

   /**
    * @param message what went wrong
    * @param cause the error that caused it; may be {@code null}
    */
   public TokenException(String message, Throwable cause) {
      super(message, cause);
   }
}

/*
 * Unchecked exception for factory and module errors, so callers of create and enableApiModule need
 * not declare it.
 */
package com.calleza.msjz.sdkcore;

public class JsApiException extends RuntimeException {

    public JsApiException( String message ) {
        super( message );
    }

    public JsApiException( String message, Throwable t ) {
        super( message, t );
    }

    public JsApiException( Throwable t ) {
        super( t );
    }

}

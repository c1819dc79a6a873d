package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception (the ad service): Play services is not on the device.
 */
public class GooglePlayServicesNotAvailableException extends Exception {

    /**
     * The real class takes an int error code, not a message.
     */
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}

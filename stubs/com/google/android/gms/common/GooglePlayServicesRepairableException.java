package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception (the ad service): Play services needs a repair. The
 * stand-in client never throws it; the plug-in catches it.
 */
public class GooglePlayServicesRepairableException extends Exception {
}

// Stand-in for the ad network's error type (ad services are not rebuilt here).
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries getErrorCode and getErrorMessage.
 */
public class AdError {
}

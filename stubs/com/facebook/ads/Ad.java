// Stand-in for the ad network's Ad type (ad services are not rebuilt here).
package com.facebook.ads;

/**
 * Declares no methods here, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}

// Stand-in for Google Play services' LocationListener: the map screen holds one and calls nothing on it.
package com.google.android.gms.location;

/**
 * Declares no onLocationChanged, unlike Play services' interface.
 */
public interface LocationListener {
}

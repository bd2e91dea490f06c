// Stand-in for Google Play services' wearable Node: a connected watch (there never is one here).
package com.google.android.gms.wearable;

/**
 * Has no getId or getDisplayName, unlike Play services' Node.
 */
public interface Node {
}

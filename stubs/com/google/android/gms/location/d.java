// Stand-in for Google Play services' location client type under its short name d: the map screen holds one and calls nothing on it.
package com.google.android.gms.location;

public interface d {
}

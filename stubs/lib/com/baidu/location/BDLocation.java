/*
 * Stand-in for Baidu's location SDK (com.baidu.location), written for this project.
 * It holds only the members the app calls. It is not the real SDK.
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * One fix, built from an android.location.Location.
 * <p>
 * Loc type in this stand-in: {@link #TYPE_GPS} (1) when the fix came from
 * LocationManager.GPS_PROVIDER, {@link #TYPE_OTHER} (2) for any other provider
 * (network and so on). These are not the real SDK's codes.
 */
public class BDLocation {
    public static final int TYPE_GPS = 1;
    public static final int TYPE_OTHER = 2;

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final int locType;

    /** @param address first address line, or "" when none is known */
    public BDLocation(Location location, String address) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.addrStr = address;
        this.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TYPE_GPS : TYPE_OTHER;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** First address line from the Geocoder, or "" when there is none. */
    public String getAddrStr() {
        return addrStr;
    }

    /** 1 for a GPS fix, 2 for any other provider. */
    public int getLocType() {
        return locType;
    }
}

// Stands in for Baidu's location SDK BDLocation: one location fix.
package com.baidu.location;

/**
 * A plain holder for one fix: a type, coordinates, an address and a coordinate type, set by
 * LocationClient's readFix. The type starts as TypeNone.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeNone = 0;

    private int locType = TypeNone;
    private double latitude;
    private double longitude;
    private String addrStr;
    private String coorType;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** The address, given only when the option asked for it. */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}

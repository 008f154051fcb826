// Stand-in for com.baidu.location's BDLocation (not served by any registry; Baidu's location SDK is
// not rebuilt): one location fix, built by the stand-in LocationClient from its setting
// "latitude,longitude,province,city,district,street,address". Fields the setting does not give
// (country, city code, street number, speed, ...) stay empty: null, 0, or -1 where noted.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final String time =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    private final List<Poi> poiList = new ArrayList<>();
    private int locType = TypeCriteriaException;
    private String locTypeDescription;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addrStr;

    /**
     * A network fix from the setting, without its address part when withAddress is false; a
     * TypeCriteriaException result when the setting cannot be read.
     */
    static BDLocation fromSetting(String setting, boolean withAddress) {
        BDLocation location = new BDLocation();
        String[] parts = setting.split(",", 7);
        try {
            if (parts.length < 7) {
                throw new NumberFormatException("7 fields expected");
            }
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            location.locTypeDescription = "baidu.location is not"
                    + " \"latitude,longitude,province,city,district,street,address\": " + setting;
            return location;
        }
        location.locType = TypeNetWorkLocation;
        location.locTypeDescription = "network location from the baidu.location setting";
        if (withAddress) {
            location.province = parts[2].trim();
            location.city = parts[3].trim();
            location.district = parts[4].trim();
            location.street = parts[5].trim();
            location.addrStr = parts[6].trim();
        }
        return location;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0f;
    }

    public String getCountryCode() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return province;
    }

    public String getCityCode() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return null;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** -1: indoor or outdoor is not known. */
    public int getUserIndoorState() {
        return -1;
    }

    /** -1: no direction. */
    public float getDirection() {
        return -1f;
    }

    public String getLocationDescribe() {
        return null;
    }

    /** Never null; empty, as the setting names no places. */
    public List<Poi> getPoiList() {
        return poiList;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public boolean hasAltitude() {
        return false;
    }

    public double getAltitude() {
        return 0d;
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }
}

/*
 * Holds shared static constants: a five-value ascending float table and three coordinate-system
 * type strings.
 */
package com.example.lianka.service;

public class Utils {
    public static float EARTH_WEIGHT[] = { 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };

    public static final String CoorType_BD09LL = "bd09ll"; // 百度经纬度坐标系
    public static final String CoorType_BD09MC = "bd09"; // 百度墨卡托坐标系
    public static final String CoorType_GCJ02 = "gcj02"; // 国测局经纬度坐标系
}

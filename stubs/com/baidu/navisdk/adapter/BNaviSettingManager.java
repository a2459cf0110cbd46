/*
 * Stands in for Baidu's BNaviSettingManager, the guidance settings. The stand-in guidance shows
 * the route as text, so it keeps the settings without using them.
 */
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {

    private static int dayNightMode;
    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int powerSaveMode;
    private static int realRoadCondition;

    public static void setDayNightMode(int mode) {
        dayNightMode = mode;
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setPowerSaveMode(int mode) {
        powerSaveMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }
}

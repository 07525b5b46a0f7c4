/*
 * Public mutable static build and debug flags. Every flag starts as false, zero or null.
 */
package com.seltefen.urchin.util;

public class StarfishBuildUtilities {
    public static boolean isDebugMode = false;
    public static boolean showAllDialogs = false;
    public static double failPercent = 0d;
    public static String buildType = null;
    public static boolean isDebugBuild = false;
    public static boolean isInHouseBuild = false;
}

/*
 * Logging forwards a one-argument call to the two-argument form with a fixed tag.
 */
package com.telveria.chainera.util;

public class LogUtil {
    public static void showLog( String msg) {
        showLog("TAG",msg);
    }
    public static void showLog(String tag, String msg) {
    }
}

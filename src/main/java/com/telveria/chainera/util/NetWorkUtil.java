/*
 * Reports the device's connectivity through the ConnectivityManager reached via UIHelper's
 * application context, and runs a ping command in the background. hasNetwork gives a yes/no
 * answer, isConnected sorts the active network into the NetState codes, and isNotWifi builds on
 * isConnected to detect a mobile connection. ping returns nothing; it reports its outcome by
 * sending an empty message to the caller's Handler.
 */
package com.telveria.chainera.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetWorkUtil {
    public static boolean hasNetwork() {
        try {
            ConnectivityManager cim = (ConnectivityManager) UIHelper.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cim == null) return false;
            // Only the active network is considered; with no active network the result is false.
            NetworkInfo netInfo = cim.getActiveNetworkInfo();
            return netInfo != null && netInfo.isAvailable();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Returns a NetState code: NET_NO unless an active network is connected or connecting,
     * NET_WIFI for wifi, a generation code for mobile chosen by subtype, and NET_UNKNOWN for any
     * other network type.
     */
    public static int isConnected() {
        int isConnectType = NetState.NET_NO;

        try {
            ConnectivityManager cim = (ConnectivityManager) UIHelper.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cim.getActiveNetworkInfo();
            if((null != netInfo) && netInfo.isConnectedOrConnecting()) {
                int netType = netInfo.getType();
                if(netType == ConnectivityManager.TYPE_WIFI) {
                    isConnectType =  NetState.NET_WIFI;
                } else if(netType == ConnectivityManager.TYPE_MOBILE){
                    // Subtype values are grouped into 2G, 3G and 4G codes; any subtype not listed,
                    // such as 0, falls to default and yields NET_UNKNOWN.
                    int subType = netInfo.getSubtype();
                    switch (subType){
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            isConnectType = NetState.NET_2G;
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            isConnectType = NetState.NET_3G;
                            break;
                        case 13:
                            isConnectType = NetState.NET_4G;
                            break;
                        default:
                            isConnectType = NetState.NET_UNKNOWN;
                    }
                } else {
                    isConnectType = NetState.NET_UNKNOWN;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isConnectType;
    }

    /**
     * True only for the three mobile generation codes; NET_NO, NET_WIFI and NET_UNKNOWN all give
     * false. The Integer constants are compared with equals against the boxed int, so they match
     * by value.
     */
    public static boolean isNotWifi() {
        int netMode = isConnected();
        if (NetState.NET_2G.equals(netMode)
                || NetState.NET_3G.equals(netMode)
                || NetState.NET_4G.equals(netMode))
            return true;
        return false;
    }

    /**
     * Codes returned by isConnected, declared as boxed Integers, which is why isNotWifi compares
     * them with equals.
     */
    public interface NetState {
        Integer NET_NO = 0;
        Integer NET_WIFI = 1;
        Integer NET_2G = 2;
        Integer NET_3G = 3;
        Integer NET_4G = 4;
        Integer NET_UNKNOWN = 5;
    }

    public static void ping(Handler handler) {
        // The command blocks until it finishes, so it runs on a new thread, and the result goes
        // back only through the Handler's messages.
        new Thread(() -> {
            Process process = null;
            try {
                // The -c 3 option sends three probes, and -w 100 limits the whole run to 100
                // seconds.
                String command = "ping -c 3 -w 100 " + "www.baidu.com";

                process = Runtime.getRuntime().exec(command);
                InputStream input = process.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(input));
                StringBuffer stringBuffer = new StringBuffer();
                String content = "";
                // Standard output is read to the end before waitFor, so the child cannot stall on
                // a full output pipe; the lines are joined without separators and used only for
                // the log.
                while ((content = in.readLine()) != null) {
                    stringBuffer.append(content);
                }
                LogUtil.showLog("------ping-----", "result content : "
                        + stringBuffer.toString());
                int status = process.waitFor();

                // Message 2 is sent when the process exits with status 0, and message 3 for any
                // other exit status or for any exception while starting or reading it.
                if (status == 0) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(3);
            } finally {
                // Streams are closed and the process destroyed on every path, including after an
                // exception.
                if (process != null) {
                    try {
                        process.getInputStream().close();
                        process.getErrorStream().close();
                    } catch (Exception ignored) {
                    }
                    process.destroy();
                }
            }
        }).start();
    }
}

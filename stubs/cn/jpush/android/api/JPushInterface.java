// Stand-in for JPush (cn.jpush.android.api.JPushInterface): no push service; the registration ID is made
// and kept on the device, and reported events are recorded in memory and in the log.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final List<String> reports = new ArrayList<>();

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        String report = "opened msgId=" + msgId + " sdk=" + whichPushSDK;
        synchronized (reports) {
            reports.add(report);
        }
        Log.i(TAG, report);
    }
}

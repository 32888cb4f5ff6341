// Stand-in for the SmartCross SDK's com.smartcross.app.pushmsg.PushMsgManager: registers push
// messages and shows them. No push server is reached: a registered message ("action_reg_msg",
// its JSON under "msg") and a requested local push are shown at once as a local notification
// built from SmartCross's configuration; a tap opens the configured click activity. The
// registered messages are kept for this process, to be listed and sent again.
package com.smartcross.app.pushmsg;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.smartcross.app.SmartCross;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class PushMsgManager {
    private static final String CHANNEL_ID = "smartcross_push";
    private static final PushMsgManager INSTANCE = new PushMsgManager();
    private static final List<String> REGISTERED = new ArrayList<>();

    private PushMsgManager() {
    }

    public static PushMsgManager getInstance() {
        return INSTANCE;
    }

    /** Takes an action of the app; "action_reg_msg" registers the push message in bundle "msg". */
    public static void onAction(String action, Bundle bundle) {
        if (!"action_reg_msg".equals(action) || bundle == null) {
            return;
        }
        String msg = bundle.getString("msg");
        if (msg == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(msg).getJSONObject("data");
            JSONObject notification = data.getJSONObject("content").getJSONObject("notification");
            INSTANCE.show(data.optInt("pubId"), notification.optString("title"),
                    notification.optString("subTitle"));
            if (!REGISTERED.contains(msg)) {
                REGISTERED.add(msg);
            }
        } catch (JSONException e) {
            // A message that is not a push message is not registered.
        }
    }

    /** The push messages registered so far (their JSON), oldest first. */
    public static List<String> getRegisteredMessages() {
        return REGISTERED;
    }

    /** Shows a local push of the given type with the configured title and text. */
    public Result requestLocalPushMsg(int type) {
        if (SmartCross.getContext() == null) {
            return new Result(1, "SmartCross is not initialized");
        }
        SmartCross.Config config = SmartCross.getConfigInstance();
        show(type, config.title, config.content);
        return new Result(0, "ok");
    }

    private void show(int id, String title, String text) {
        Context context = SmartCross.getContext();
        if (context == null) {
            return;
        }
        SmartCross.Config config = SmartCross.getConfigInstance();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(config.smallIceRes)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (config.pathUri != null) {
            builder.setSound(config.pathUri);
        }
        if (config.clickActivity != null) {
            Intent intent = new Intent(context, config.clickActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        try {
            NotificationManagerCompat.from(context).notify(id, builder.build());
        } catch (SecurityException e) {
            // Without the notification permission the push is not shown.
        }
    }

    /** The answer to a push request: errorCode 0 when it was shown. */
    public static final class Result {
        public final int errorCode;
        public final String errorMsg;

        Result(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }
}

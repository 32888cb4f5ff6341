// Stand-in for the SmartCross SDK's com.smartcross.app.SmartCross (push messages and
// cross-promotion): the SDK's entry point and the push configuration the app fills in. No push
// server is reached here; pushes are shown as local notifications (see PushMsgManager).
package com.smartcross.app;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class SmartCross {
    private static Context appContext;
    private static final Config CONFIG = new Config();

    private SmartCross() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Config getConfigInstance() {
        return CONFIG;
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return appContext;
    }

    /** How the app's pushes look and where a tap on one leads. */
    public static final class Config {
        public String itxmId;
        public String itxmCert;
        /** Small icon of a push notification. */
        public int smallIceRes;
        /** Large icon of a push notification. */
        public int bigIceRes;
        public int buttonIconColor;
        public Class<? extends Activity> activity;
        /** The screen a tap on a push opens. */
        public Class<? extends Activity> clickActivity;
        public int[] bannerList;
        /** Title and text of a local push. */
        public String title;
        public String content;
        /** The push types the app takes. */
        public final List<Integer> typeList = new ArrayList<>();
        /** Sound of a push, or null for the default one. */
        public Uri pathUri;
        public int compareSec;
        public boolean isNotCoverTest;
        public int pushTimeBeforeCompareSec;
    }
}

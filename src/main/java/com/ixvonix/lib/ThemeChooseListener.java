/*
 * Logs one analytics event with the theme type and the "choose" button, passes the theme data to
 * ThemeManager.selectTheme for this activity, then finishes the activity whether or not that call
 * succeeded.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.fragment.SkinThemeData;

import java.io.IOException;

/**
 * The choose button of SelectThemeActivity: logs the choice, makes the screen's theme the skin
 * theme and closes the screen.
 */
public final class ThemeChooseListener implements View.OnClickListener {
    public final String themeType;
    public final SkinThemeData themeData;
    public final ThemeManager themeManager;
    public final Activity activity;

    public ThemeChooseListener(String themeType, SkinThemeData themeData, ThemeManager themeManager, Activity activity) {
        this.themeType = themeType;
        this.themeData = themeData;
        this.themeManager = themeManager;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This is the same event name and bundle shape that ThemeCloseListener sends; only the
        // "button" value tells the two taps apart.
        Bundle bundle = new Bundle();
        bundle.putString("type", themeType);
        bundle.putString("button", "choose");
        Analytics.logEvent(bundle, "Theme_Module_UI_onClick");
        // An IOException from selectTheme is only logged and never shown, and it does not stop the
        // finish below.
        try {
            themeManager.selectTheme(activity, themeData, themeType);
        } catch (IOException e) {
            Logger2.error("ThemeChooseListener", "Could not save the skin theme", e);
        }
        activity.finish();
    }
}

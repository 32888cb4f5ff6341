/*
 * Logs the close tap as the shared "Theme_Module_UI_onClick" event with the theme type and the
 * button "close", then finishes the activity.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Kind 7: the close button of SelectThemeActivity logs which theme's screen was closed and
 * closes it.
 */
public final class ThemeCloseListener implements View.OnClickListener {
    public final int kind;
    public final String themeType;
    public final Activity activity;

    public ThemeCloseListener(int kind, String themeType, Activity activity) {
        this.kind = kind;
        this.themeType = themeType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", themeType);
        bundle.putString("button", "close");
        Analytics.logEvent(bundle, "Theme_Module_UI_onClick");
        // Unlike the choose button, this finishes the activity without applying any theme.
        activity.finish();
    }
}

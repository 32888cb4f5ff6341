/*
 * When a skin is chosen, stores 1 under "prefSkin" and then finishes the hosting activity, so the
 * choice is written before the screen closes.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PrefsUtil;

public final class SkinSelectedCallback implements SkinDialog.Listener {
    /**
     * The activity supplies the context for the preference write and is also the screen that gets
     * finished.
     */
    public final FragmentActivity activity;

    @Override
    public final void onSkinChosen() {
        Context context = (Context)this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // The same "prefSkin" key is written through PrefsUtil below API 26 and through
        // "misc_prefs" from API 26 on.
        if (Build.VERSION.SDK_INT < 26) {
            // PrefsUtil.putInt takes the value first and the key second, the reverse order of
            // SharedPreferences.Editor.putInt.
            PrefsUtil.putInt(1, "prefSkin");
        } else {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putInt("prefSkin", 1).apply();
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so finishing here does not wait for the disk write.
        this.activity.finish();
    }

    public SkinSelectedCallback(FragmentActivity activity) {
        this.activity = activity;
    }
}

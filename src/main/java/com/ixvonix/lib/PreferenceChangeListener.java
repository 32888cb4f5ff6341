/*
 * Routes shared preference changes to one of three owners, chosen by type: 0 for a ConsentManager,
 * 1 for an EventStoreActivity, and any other value for a PaintingTaskActivity. The owner is cast
 * on every callback, so it must match the type given to the constructor. For the consent manager
 * it copies the two consent keys into consentData, then signals a change when the key is watched.
 * For each activity it refreshes only the state tied to the changed key.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.PaintingTaskActivity;

import android.util.Log;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public final int type;
    public final java.lang.Object owner;
    /**
     * Owner comes first and type second; type picks both the cast and the branch.
     */
    public PreferenceChangeListener(java.lang.Object owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }
    
    @Override()
    public final void onSharedPreferenceChanged(SharedPreferences preferences, java.lang.String key)
    {
        switch(type)
        {
            case 0:
            {
                ConsentManager manager = (ConsentManager)this.owner;
                // checkNotNullParameter throws NullPointerException if owner is null.
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Log.d("ConsentManager", "Received the shared preference changed event");
                if (Intrinsics.areEqual(key, "IABTCF_TCString")) {
                    ConsentData consentData = manager.consentData;
                    Intrinsics.checkNotNullExpressionValue(preferences, "prefs");
                    java.lang.String str = null;
                    try {
                        // A failed read, such as a non-string value stored under this key, is
                        // logged and leaves tcString set to null.
                        str = preferences.getString("IABTCF_TCString", null);
                    }
                    catch (java.lang.Exception ex) {
                        Log.e("ConsentManager", "Error reading the shared pref value", ex);
                    }
                    consentData.setTcString(str);
                } else if (Intrinsics.areEqual(key, "IABTCF_gdprApplies")) {
                    ConsentData consentData2 = manager.consentData;
                    Intrinsics.checkNotNullExpressionValue(preferences, "prefs");
                    java.lang.Boolean bool = null;
                    // A missing key leaves gdprApplies null, and so does a value of any type other
                    // than Boolean, Integer or String.
                    if (preferences.contains("IABTCF_gdprApplies")) {
                        // The flag may be stored as a boolean, an integer or a string
                        java.lang.Object it = preferences.getAll().get("IABTCF_gdprApplies");
                        if (it instanceof java.lang.Boolean) {
                            bool = Intrinsics.areEqual(java.lang.Boolean.TRUE, it);
                        } else if (it instanceof java.lang.Integer) {
                            // Only the integer 1 counts as true; 0, 2 or -1 all give false.
                            bool = ((it instanceof java.lang.Integer) && 1 == ((java.lang.Number)it).intValue());
                        } else if (it instanceof java.lang.String) {
                            // Locale.ROOT keeps the comparison independent of the device locale,
                            // so "TRUE" and "True" give true while "1" or "yes" give false.
                            java.lang.String lowerCase = ((java.lang.String)it).toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            bool = lowerCase.equals(java.lang.Boolean.TRUE.toString());
                        }
                    }
                    consentData2.gdprApplies = bool;
                }
                // Runs for every key, including the two above, so a watched consent key is already
                // parsed into consentData when onConsentChanged runs.
                if (manager.watchedKeys.contains(key)) {
                    manager.onConsentChanged();
                    return;
                } else {
                    return;
                }
            }
            case 1:
            {
                EventStoreActivity activity = (EventStoreActivity)this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Either props counter key triggers one refresh; all other keys are ignored.
                if (Intrinsics.areEqual(key, "prefIsUnlimitedPropsCount") || Intrinsics.areEqual(key, "prefEventsPropsCount")) activity.refreshPropsCount();
                return;
            }
            default:
            {
                PaintingTaskActivity activity = (PaintingTaskActivity)this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null key is skipped here, because a switch on a null String throws
                // NullPointerException.
                if (key != null)
                {
                    switch(key)
                    {
                        case "prefHighlightAreaPattern":
                        {
                            // Load the pattern in the background and deliver it on the main thread
                            Single background = new CallableSingle(() -> PrefsUtil.getInt(activity, 3, "prefHighlightAreaPattern")).subscribeOn(Schedulers.io());
                            Scheduler mainThread = AndroidSchedulers.mainThread();
                            // HighlightPatternObserver, an inner class of the activity, receives
                            // the value on the main thread.
                            background.observeOn(mainThread).subscribe(activity.new HighlightPatternObserver());
                            break;
                        }
                        case "prefShowDoubleHints":
                        {
                            activity.updateProgress();
                            break;
                        }
                        case "prefAnimEffectThumbnail":
                        {
                            java.lang.Boolean paintAnimEffect = AppConfig.paintAnimEffect;
                            Intrinsics.checkNotNullExpressionValue(paintAnimEffect, "paintAnimEffect");
                            // checkNotNullExpressionValue fails with a message before this
                            // unboxing could throw on a null AppConfig.paintAnimEffect.
                            boolean z = paintAnimEffect;
                            // Reads from the "misc_prefs" file through the application context,
                            // not from the preferences argument.
                            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("misc_prefs", android.content.Context.MODE_PRIVATE);
                            Intrinsics.checkNotNullExpressionValue(prefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                            boolean z2 = prefs.getBoolean("prefAnimEffectThumbnail", z);
                            // Low-end devices never animate thumbnails, whatever is stored. When
                            // the key is unset, the default comes from
                            // AppConfig.paintAnimEffect.
                            activity.isAnimEffectThumbnail = (!z2 || PaintingApplication.isLowEndDevice) ? false : true;
                            break;
                        }
                    }
                }
                return;
            }
        }
    }
}

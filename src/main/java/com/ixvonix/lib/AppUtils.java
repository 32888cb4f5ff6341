package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

/**
 * Small app helpers: screen size, the installed version, coroutine scopes and error logging.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isLargeScreen(Context context) {
        return DeviceUtils.isLargeScreen(context);
    }

    /** The version code of the installed app, or 0 when it cannot be read. */
    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A new job, the parent of the coroutines of a scope made with it. */
    public static CompletableJob newJob() {
        return JobKt.Job(null);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}

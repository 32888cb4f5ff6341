package com.ixvonix.lib

import android.content.Context
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The system's notification permission (Android 13 and later), asked for once from the library.
 */
object NotificationGuide {
    const val REQUEST_CODE = 3001
    private const val PREF_ASKED = "prefNotificationPermissionAsked"

    /** Whether the library may ask for the permission (remote config "notification_guide_enable"). */
    @JvmStatic
    fun isEnabled(): Boolean =
        Build.VERSION.SDK_INT >= 33 &&
            FirebaseRemoteConfigManager.getInstance().getBoolean("notification_guide_enable", true)

    /** Asks for the permission unless it is granted or was asked for before. */
    @JvmStatic
    fun requestIfNeeded(activity: Activity) {
        if (Build.VERSION.SDK_INT < 33) {
            return
        }
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return
        }
        val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (prefs.getBoolean(PREF_ASKED, false)) {
            return
        }
        prefs.edit().putBoolean(PREF_ASKED, true).apply()
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
    }
}

/*
 * A guide step that shows the notification-permission dialog at most once, keeping that fact in
 * misc_prefs, and only while notifications are off.
 */
package com.ixvonix.lib

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norsalix.art.activity.fragment.NotificationPermissionDialog

/**
 * Asks once for notifications (daily pictures, events) while they are off.
 */
class PermissionGuideStep(val activity: FragmentActivity) : GuideStep {
    override fun show(host: GuideHost, onFinished: () -> Unit): Boolean {
        val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // Returning false tells the host that nothing was shown; onFinished is not called on this
        // path.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled() || prefs.getBoolean(PREF_SHOWN, false)) {
            return false
        }
        // The flag is written before the dialog shows, so the step counts as done even if the user
        // dismisses the dialog at once.
        prefs.edit().putBoolean(PREF_SHOWN, true).apply()
        val dialog = NotificationPermissionDialog()
        // onFinished runs when the dialog is destroyed, however it was closed.
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onFinished()
            }
        })
        dialog.show(activity.supportFragmentManager, "notification_permission")
        return true
    }

    private companion object {
        const val PREF_SHOWN = "prefNotificationPermissionGuideShown"
    }
}

package com.norsalix.art.activity

import android.app.Activity
import android.content.Intent

object SettingStoreHelper {
    /**
     * Opens the store, where ads can be removed.
     */
    @JvmStatic
    fun openStore(activity: Activity) {
        activity.startActivity(Intent(activity, HintsStoreActivity::class.java))
    }
}

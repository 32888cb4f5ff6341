package com.norsalix.art.activity

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.AnimEffectFragment

object SettingAnimEffectHelper {
    /**
     * Lets the user turn the painting animation effect on or off ("prefAnimEffectThumbnail" in
     * "misc_prefs") in AnimEffectFragment.
     */
    @JvmStatic
    fun showEffectDialog(activity: FragmentActivity) {
        AnimEffectFragment().show(activity.supportFragmentManager, "anim_effect")
    }
}

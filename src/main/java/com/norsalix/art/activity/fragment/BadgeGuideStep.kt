/*
 * A guide step that shows the detail dialog of the library's first badge quest once per install.
 * It returns true only when it showed the dialog, and it calls onFinished when that dialog is
 * destroyed.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.GuideHost
import com.ixvonix.lib.GuideStep

/**
 * Introduces badge quests once: the first quest of the library is shown in its detail dialog.
 */
class BadgeGuideStep(val fragment: PaintingTaskListContainerFragment) : GuideStep {
    override fun show(host: GuideHost, onFinished: () -> Unit): Boolean {
        val activity = fragment.activity ?: return false
        val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        if (!AppConfig.enableBadgeQuest || prefs.getBoolean(PREF_SHOWN, false)) {
            return false
        }
        // With no quests nothing is marked, so the step can still show on a later try.
        val quest = fragment.badgeQuests.firstOrNull() ?: return false
        // The step is marked before the dialog shows, so closing the dialog right away still
        // counts as shown.
        prefs.edit().putBoolean(PREF_SHOWN, true).apply()
        val dialog = BadgeQuestDetailDialog.newInstance(quest.key)
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onFinished()
            }
        })
        dialog.show(fragment.childFragmentManager, "badge_quest_detail")
        return true
    }

    private companion object {
        const val PREF_SHOWN = "prefBadgeQuestGuideShown"
    }
}

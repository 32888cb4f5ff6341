package com.norsalix.art.model

import android.content.Context
import com.ixvonix.lib.Analytics

/**
 * The user's progress in the constellations event: which constellation tasks are painted (each
 * one unlocks its gift), and whether the dialog for finishing them all has been shown. Kept in
 * misc_prefs.
 */
class ConstellationInfo private constructor() {

    companion object {
        private const val PREF_FINISHED = "prefConstellationFinished"
        private const val PREF_SHOWN_FINISH_DIALOG = "prefConstellationShownFinishDialog"

        val constellationInfo: ConstellationInfo by lazy { ConstellationInfo().also { it.load() } }
    }

    private val finished = LinkedHashSet<Constellation>()

    var shownFinishDialog: Boolean = false
        set(value) {
            field = value
            save()
        }

    fun finish(constellation: Constellation) {
        if (finished.add(constellation)) {
            save()
        }
    }

    fun isAllFinished(): Boolean = finished.size == Constellation.values().size

    /** A constellation's gift is unlocked once its task is painted. */
    fun isRedeemed(constellation: Constellation): Boolean = finished.contains(constellation)

    private fun load() {
        val prefs = Analytics.context?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE) ?: return
        val names = prefs.getString(PREF_FINISHED, "") ?: ""
        for (name in names.split(",")) {
            Constellation.values().firstOrNull { it.name == name }?.let { finished.add(it) }
        }
        shownFinishDialog = prefs.getBoolean(PREF_SHOWN_FINISH_DIALOG, false)
    }

    private fun save() {
        val prefs = Analytics.context?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE) ?: return
        prefs.edit()
            .putString(PREF_FINISHED, finished.joinToString(",") { it.name })
            .putBoolean(PREF_SHOWN_FINISH_DIALOG, shownFinishDialog)
            .apply()
    }
}

package com.norsalix.art.activity.fragment

import android.view.View

/** Shows the badge quest entry while a quest is open, marked when one has news. */
class BadgeQuestEntryUpdater(val entry: View?) : (Boolean?) -> Unit {
    override fun invoke(hasNews: Boolean?) {
        entry?.visibility = View.VISIBLE
        entry?.isSelected = hasNews == true
    }
}

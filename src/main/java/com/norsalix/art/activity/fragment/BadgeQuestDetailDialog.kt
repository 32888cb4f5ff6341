/*
 * Reads a quest key from its arguments, looks the quest up in the list of the fragment that showed
 * it, and fills in the title and progress. Go starts the badge quest screen and then dismisses;
 * close only dismisses.
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norsalix.art.activity.BadgeQuestActivity
import com.paint.by.numbers.coloring.pages.blend.coloring.R

/**
 * Tells about one badge quest (its key in the arguments, "badge_key"); "go" opens the badge
 * quests.
 */
class BadgeQuestDetailDialog : BaseDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_badge_quest_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val key = arguments?.getString(ARG_BADGE_KEY) ?: ""
        // The quest is found only when the parent is that container fragment and holds a quest
        // with this key; otherwise it is null and the defaults below apply.
        val quest = (parentFragment as? PaintingTaskListContainerFragment)?.badgeQuests?.firstOrNull { it.key == key }
        view.requireViewById<TextView>(R.id.tv_title).text = quest?.name?.ifEmpty { null } ?: key
        // A missing quest shows 0 of 0.
        view.requireViewById<TextView>(R.id.tv_progress).text =
            getString(R.string.badge_quest_progress, quest?.progress ?: 0, quest?.target ?: 0)
        view.requireViewById<View>(R.id.tv_go).setOnClickListener {
            startActivity(Intent(requireContext(), BadgeQuestActivity::class.java))
            dismissAllowingStateLoss()
        }
        view.requireViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        private const val ARG_BADGE_KEY = "badge_key"

        /**
         * The key goes into the arguments so it survives the dialog being rebuilt by the system.
         */
        fun newInstance(badgeKey: String): BadgeQuestDetailDialog = BadgeQuestDetailDialog().apply {
            arguments = Bundle().apply { putString(ARG_BADGE_KEY, badgeKey) }
        }
    }
}

package com.norsalix.art.model

/**
 * A scratched card of the scratchcard event: its place among the scratched cards, the kind of
 * reward it holds (0 one hint, 1 two hints, 2 an ad ticket, 3 the event's task list, 4 a free
 * painting, 5 gallery items, 8 to 10 a yearly, monthly or weekly subscription discount) and,
 * for a free painting, the painting.
 */
data class ScratchcardReward(
    val index: Int,
    val rewardType: Int,
    val taskBrief: PaintingTaskBrief? = null,
) {
    companion object {
        /** The name of a reward type in the event's analytics. */
        fun getTypeForEventReport(rewardType: Int): String = when (rewardType) {
            0 -> "hint_1"
            1 -> "hint_2"
            2 -> "ad_ticket"
            3 -> "task_list"
            4 -> "free_picture"
            5 -> "gallery"
            8 -> "yearly_discount"
            9 -> "monthly_discount"
            10 -> "weekly_discount"
            else -> "unknown"
        }
    }
}

package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.PrefsUtil
import kotlin.random.Random

/**
 * The scratchcard event. Every finished painting of the event's task list earns one card; a
 * scratched card shows its reward, which the player then redeems. Progress is kept in the
 * preferences ("prefScratchcardSaveInfo").
 */
object ScratchcardInfo {

    /** Key of the event and of its painting list. */
    const val EVENT_KEY = "MGrfhk5e8e"

    /** Cards earned that make the player eligible for the merchandise prize. */
    const val PRIZE_CARD_COUNT = 100

    private const val PREF_KEY = "prefScratchcardSaveInfo"

    /**
     * Reward types a scratched card can hold: 0 one hint, 1 two hints, 2 an ad ticket, 4 a free
     * painting, 5 gallery items, 8 to 10 a yearly, monthly or weekly subscription discount.
     */
    private val REWARD_TYPES = intArrayOf(0, 1, 2, 4, 5, 8, 9, 10)

    /** Type of the reward that gives a painting of the event's list. */
    private const val TYPE_TASK = 4

    val eventItem: EventItem = EventItem(id = EVENT_KEY, type = EventType.SCRATCHCARD.type)

    /** What has been earned, scratched and redeemed, and what the screen has shown once. */
    class ScratchcardSaveInfo {
        var shownRule = false
        var shownCongratulation = false
        var scratchedCount = 0
        var rewardedCount = 0
        var submittedEmail: String? = null
        /** Card index to the card event that was being collected when it was scratched. */
        var cardEventKeyMapping: MutableMap<Int, String> = LinkedHashMap()
        /** Reward type of each scratched card, by card index. */
        var rewardTypes: MutableList<Int> = ArrayList()
        /** Painting given by each free-painting card, by card index. */
        var rewardTaskIds: MutableMap<Int, String> = LinkedHashMap()
        var redeemedIndexes: MutableSet<Int> = LinkedHashSet()
    }

    var scratchcardSaveInfo: ScratchcardSaveInfo = load()
        private set

    private var taskList: List<PaintingTaskBrief> = emptyList()

    /** The scratched cards, in the order they were scratched. */
    val rewardList: List<ScratchcardReward>
        get() = scratchcardSaveInfo.rewardTypes.mapIndexed { index, type ->
            ScratchcardReward(index, type, scratchcardSaveInfo.rewardTaskIds[index]?.let { id -> taskList.firstOrNull { it.id == id } })
        }

    private fun load(): ScratchcardSaveInfo {
        val json = PrefsUtil.getPrefs().getString(PREF_KEY, null) ?: return ScratchcardSaveInfo()
        return try {
            Gson().fromJson(json, ScratchcardSaveInfo::class.java) ?: ScratchcardSaveInfo()
        } catch (e: Exception) {
            ScratchcardSaveInfo()
        }
    }

    private fun save() {
        PrefsUtil.getPrefs().edit().putString(PREF_KEY, Gson().toJson(scratchcardSaveInfo)).apply()
    }

    /** More cards can be earned while the event's list still has unfinished paintings. */
    fun isEnable(): Boolean = taskList.isEmpty() || taskList.any { it.executeStatus != ExecuteStatus.Done }

    /** True once the player has earned the cards for the merchandise prize. */
    fun isRewarded100(): Boolean = scratchcardSaveInfo.rewardedCount >= PRIZE_CARD_COUNT

    /**
     * Takes the event's current painting list: each finished painting counts as one earned card.
     * The count never goes down.
     */
    fun updateTaskList(list: List<PaintingTaskBrief>) {
        taskList = list
        val done = list.count { it.executeStatus == ExecuteStatus.Done }
        if (done > scratchcardSaveInfo.rewardedCount) {
            scratchcardSaveInfo.rewardedCount = done
            save()
        }
    }

    /**
     * Scratches the next earned card and returns its reward, or null when every earned card is
     * already scratched.
     */
    fun scratch(): ScratchcardReward? {
        val info = scratchcardSaveInfo
        if (info.scratchedCount >= info.rewardedCount) {
            return null
        }
        val index = info.rewardTypes.size
        val unpainted = taskList.filter { it.executeStatus != ExecuteStatus.Done }
        var type = REWARD_TYPES[Random.nextInt(REWARD_TYPES.size)]
        // A free painting needs one left to give; otherwise the card holds hints.
        if (type == TYPE_TASK && unpainted.isEmpty()) {
            type = 1
        }
        info.rewardTypes.add(type)
        if (type == TYPE_TASK) {
            info.rewardTaskIds[index] = unpainted[Random.nextInt(unpainted.size)].id
        }
        info.scratchedCount++
        save()
        return rewardList[index]
    }

    fun redeem(index: Int) {
        if (scratchcardSaveInfo.redeemedIndexes.add(index)) {
            save()
        }
    }

    fun isRedeemed(index: Int): Boolean = index in scratchcardSaveInfo.redeemedIndexes

    fun recordCardEventKeyMapping(index: Int, cardEventKey: String) {
        scratchcardSaveInfo.cardEventKeyMapping[index] = cardEventKey
        save()
    }

    fun recordShownRule() {
        scratchcardSaveInfo.shownRule = true
        save()
    }

    fun recordShownCongratulation() {
        scratchcardSaveInfo.shownCongratulation = true
        save()
    }

    fun recordSubmitEmail(email: String) {
        scratchcardSaveInfo.submittedEmail = email
        save()
    }
}

package com.norsalix.art.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName

/**
 * A card event: the user collects props (items) and spends [lotteryPropsNum] of them on a draw
 * that unlocks one of the event's pictures (cards); its screen's art comes from the server.
 */
class CardEventInfo : BaseEventInfo() {
    @SerializedName("img_title") var imgTitle: String? = null
    @SerializedName("img_desc") var imgDesc: String? = null
    @SerializedName("img_time") var imgTime: String? = null
    @SerializedName("img_get_more") var imgGetMore: String? = null
    @SerializedName("img_get_more_unable") var imgGetMoreUnable: String? = null
    @SerializedName("img_start_props") var imgStartProps: String? = null
    @SerializedName("img_start_props_unable") var imgStartPropsUnable: String? = null
    @SerializedName("img_start_button") var imgStartButton: String? = null
    @SerializedName("img_start_button_unable") var imgStartButtonUnable: String? = null
    @SerializedName("img_buy_button") var imgBuyButton: String? = null
    @SerializedName("img_buy_button_unable") var imgBuyButtonUnable: String? = null
    @SerializedName("background_six") var backgroundSix: String? = null
    @SerializedName("background_nine") var backgroundNine: String? = null
    @SerializedName("bg_lottery_area_six") var bgLotteryAreaSix: String? = null
    @SerializedName("bg_lottery_area_nine") var bgLotteryAreaNine: String? = null
    @SerializedName("float_button_text_color") var floatButtonTextColor: String? = null
    @SerializedName("top_gather_props_icon") var topGatherPropsIcon: String? = null
    /** What the props are called, for the "not enough" message. */
    @SerializedName("props_desc") var propsDesc: String? = null
    /** The props one draw costs. */
    @SerializedName("lottery_props_num") var lotteryPropsNum: Int = 1
    /** The props an ad-free user gets for the get-more button. */
    @SerializedName("ad_free_props_num") var adFreePropsNum: Int = 0
    /** The number of pictures, which picks the six- or nine-slot art. */
    @SerializedName("wallpaper_num") var wallpaperNum: Int = 0

    /** What the user did in the event. */
    class SaveInfo {
        var itemCount: Int = 0
        var taskIdList: List<String> = emptyList()
        var unlockedTaskIdList: List<String> = emptyList()
        var shownGuideDialog: Boolean = false
    }

    @Transient
    private var saveInfo: SaveInfo? = null

    /** Told true once the event's pictures were bought. */
    @Transient
    val purchaseLiveData = MutableLiveData<Boolean>()

    fun getCardEventSaveInfo(): SaveInfo =
        saveInfo ?: (readSave(SaveInfo::class.java) ?: SaveInfo()).also { saveInfo = it }

    private fun save(change: (SaveInfo) -> Unit) {
        val info = getCardEventSaveInfo()
        change(info)
        writeSave(info)
    }

    fun updateTaskIdList(ids: List<String>) = save { it.taskIdList = ArrayList(ids) }

    fun recordShownGuideDialog() = save { it.shownGuideDialog = true }

    fun recordTaskUnlocked(taskId: String) = save {
        if (!it.unlockedTaskIdList.contains(taskId)) it.unlockedTaskIdList = it.unlockedTaskIdList + taskId
    }

    /** Adds [count] props. */
    fun addItem(count: Int) = save { it.itemCount += count }

    /** Spends the props of one draw. */
    fun consumeItem() = save { it.itemCount = maxOf(0, it.itemCount - lotteryPropsNum) }

    /** Whether every picture of the event is unlocked. */
    fun isAllUnlocked(): Boolean {
        val save = getCardEventSaveInfo()
        return save.taskIdList.isNotEmpty() && save.unlockedTaskIdList.containsAll(save.taskIdList)
    }

    /** Whether the event runs and still has pictures to unlock. */
    fun isEnableCollecting(): Boolean = isInInterval() && !isAllUnlocked()

    companion object {
        /** The card events read so far, by key. */
        @JvmField
        val cardInfoMap = LinkedHashMap<String, CardEventInfo>()

        @JvmStatic
        fun getEvent(key: String): CardEventInfo? = synchronized(cardInfoMap) { cardInfoMap[key] }

        /** The card event read last that the user can collect for now, if any. */
        val lastCollectingEvent: CardEventInfo?
            get() = synchronized(cardInfoMap) { cardInfoMap.values.lastOrNull { it.isEnableCollecting() } }
    }
}

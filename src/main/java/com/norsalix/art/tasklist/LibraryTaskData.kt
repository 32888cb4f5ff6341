package com.norsalix.art.tasklist

import com.google.gson.annotations.SerializedName

/**
 * One tab of the library: a task list the server names by [key], shown under [name]. A list
 * with an [indicatorKey] draws its tab with that theme's indicator.
 */
data class LibraryTaskData(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("indicator_key")
    val indicatorKey: String? = null,
) {
    companion object {
        /** The list of bonus tasks given as rewards. */
        const val bonusKey = "bonus"

        /** The badge quest tab, added when badge quests are on. */
        @JvmField
        val badgeQuestTaskData: Lazy<LibraryTaskData> = lazy { LibraryTaskData("badge_quest", "Badge Quest") }

        /** The tab of the tasks a push gave as a gift. */
        @JvmField
        val pushGiftTaskData: Lazy<LibraryTaskData> = lazy { LibraryTaskData("push_gift", "Gifts") }

        /** Tabs of the server's test lists, shown only when the developer setting asks. */
        @JvmField
        val testListData: Lazy<LibraryTaskData> = lazy { LibraryTaskData("test_list", "Test") }

        @JvmField
        val secondTestListData: Lazy<LibraryTaskData> = lazy { LibraryTaskData("test_list_2", "Test 2") }
    }
}

/*
 * Keeps the search words in a LiveData built once, on first use, and never changed afterwards.
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.HotWord
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** The popular search words, the remote config's comma-separated "search_hot_words". */
object HotWordRepository {
    /**
     * Entries are trimmed and empty ones dropped, so " cat, ,dog" gives cat and dog, and an empty
     * value gives an empty list.
     */
    val hotWords: LiveData<List<HotWord>> = MutableLiveData(
        FirebaseRemoteConfigManager.getInstance().getString("search_hot_words", "")
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { HotWord(it) }
    )
}

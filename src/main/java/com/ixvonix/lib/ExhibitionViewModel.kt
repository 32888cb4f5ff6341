package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Discover tab: the exhibition carousel and the lucky-flop cards, read from the app's
 * server lists [EXHIBITION_KEY] and [LUCKY_FLOP_KEY], the cards the user has claimed and the
 * rare ones among them (kept in "misc_prefs").
 */
class ExhibitionViewModel : ViewModel() {

    companion object {
        const val EXHIBITION_KEY = "exhibition"
        const val LUCKY_FLOP_KEY = "luckyFlop"
        private const val PREF_CLAIMED_CARDS = "prefLuckyFlopClaimedCards"
        private const val PREF_RARE_CARDS = "prefLuckyFlopRareCards"
    }

    @JvmField
    val exhibitionsLiveData = MutableLiveData<List<PaintingTaskBrief>>()

    @JvmField
    val flopItemsLiveData = MutableLiveData<List<PaintingTaskBrief>>()

    /** How many rare lucky-flop cards the user has claimed. */
    @JvmField
    val flopCountLiveData: LiveData<Long> = MutableLiveData(claimedCards(PREF_RARE_CARDS).size.toLong())

    /** The task list and its dialog whose rows ViewClickDispatcher case 0 serves, when one is open. */
    @JvmField
    var holderRef: androidx.core.util.Pair<Any, Any>? = null

    /** True while a pull to refresh is running. */
    var isRefreshing: Boolean = false

    /** Reads the exhibitions and the flop cards again; [force] reads them even if read before. */
    fun requestData(force: Boolean) {
        viewModelScope.launch {
            load(force)
        }
    }

    suspend fun loadExhibitions() {
        load(false)
    }

    private suspend fun load(force: Boolean) {
        val exhibitions = withContext(Dispatchers.IO) {
            TaskBriefRepository.loader(TaskBriefRepository.categoryLists, EXHIBITION_KEY).load(force)
        }
        val flopItems = withContext(Dispatchers.IO) {
            TaskBriefRepository.loader(TaskBriefRepository.categoryLists, LUCKY_FLOP_KEY).load(force)
        }
        exhibitionsLiveData.value = exhibitions ?: emptyList()
        if (flopItems != null) {
            val claimed = claimedCards()
            for (brief in flopItems) {
                brief.setFlipped(claimed.contains(brief.id))
            }
            flopItemsLiveData.value = flopItems
        }
    }

    /** Records the card of task [id] as the user's and publishes the new count of rare cards. */
    suspend fun claimCard(id: String) {
        val rare = flopItemsLiveData.value?.any { it.id == id && it.isRare } == true
        val count = withContext(Dispatchers.IO) {
            // A flip uses a free flip of the day, else a ticket.
            if (!GlobalRepository.instance.getCountStore().take()) GlobalRepository.instance.getTicketStore().take()
            val claimed = claimedCards()
            claimed.add(id)
            val rareCards = claimedCards(PREF_RARE_CARDS)
            if (rare) rareCards.add(id)
            prefs()?.edit()?.putStringSet(PREF_CLAIMED_CARDS, claimed)?.putStringSet(PREF_RARE_CARDS, rareCards)?.commit()
            rareCards.size.toLong()
        }
        (flopCountLiveData as MutableLiveData<Long>).value = count
    }

    private fun prefs() = AppContextHolder.contextRef?.get()?.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

    private fun claimedCards(key: String = PREF_CLAIMED_CARDS): HashSet<String> =
        HashSet(prefs()?.getStringSet(key, emptySet()) ?: emptySet())
}

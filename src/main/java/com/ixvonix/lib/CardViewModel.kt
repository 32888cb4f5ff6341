package com.ixvonix.lib

import androidx.lifecycle.ViewModel
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the card event's entry shows in the library (remote config "card_event_enable"). */
class CardViewModel : ViewModel() {
    private val state = MutableStateFlow(FirebaseRemoteConfigManager.getInstance().getBoolean("card_event_enable", false))

    val cardState: StateFlow<Boolean> = state
}

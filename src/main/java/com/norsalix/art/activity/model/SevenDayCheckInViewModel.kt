/*
 * Exposes seven-day check-in progress as LiveData, rebuilt from two saved preferences when the
 * view model is created. loadCheckInState runs once from init and turns the stored last-check date
 * and day count into a CheckInState. claimReward writes both preferences and publishes the updated
 * state.
 */
package com.norsalix.art.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvonix.lib.CommonUtils
import com.ixvonix.lib.PrefsUtil

class SevenDayCheckInViewModel : ViewModel() {

    private val _checkInState = MutableLiveData<CheckInState>()
    val checkInState: LiveData<CheckInState> = _checkInState

    data class CheckInState(
        val currentDay: Int,
        val hasCheckedToday: Boolean,
        val checkedDays: Set<Int>
    )

    init {
        loadCheckInState()
    }

    /**
     * Only equality with today matters. Stored day 3 with last date today gives (3, checked,
     * {1,2,3}), and any other date gives (4, unchecked, {1,2,3}). A stored day of 7 or more gives
     * all seven checked, whatever the date.
     */
    private fun loadCheckInState() {
        val lastCheckDate = PrefsUtil.getString("prefLastCheckDate") ?: ""
        val checkInDay = PrefsUtil.getPrefs().getInt("prefCheckInDay", 0)
        val today = CommonUtils.formatDate(CommonUtils.now(), "yyyy_MM_dd")

        if (lastCheckDate.isEmpty()) {
            _checkInState.setValue(CheckInState(1, false, emptySet()))
        } else {
            if (checkInDay >= 7) {
                _checkInState.setValue(CheckInState(7, true, (1..7).toSet()))
            } else if (lastCheckDate == today) {
                _checkInState.setValue(CheckInState(checkInDay, true, (1..checkInDay).toSet()))
            } else {
                _checkInState.setValue(CheckInState(checkInDay + 1, false, (1..checkInDay).toSet()))
            }
        }
    }

    fun claimReward() {
        // Returns without writing when no state is loaded or today was already claimed, so
        // repeated taps on one day change nothing.
        val currentState = _checkInState.value ?: return
        if (currentState.hasCheckedToday) return

        val today = CommonUtils.formatDate(CommonUtils.now(), "yyyy_MM_dd")
        // currentDay already holds the day to claim, so state (4, unchecked, {1,2,3}) becomes (4,
        // checked, {1,2,3,4}).
        val newDay = currentState.currentDay

        PrefsUtil.putString("prefLastCheckDate", today)
        PrefsUtil.putInt(newDay, "prefCheckInDay")

        val newChecked = currentState.checkedDays + newDay
        _checkInState.setValue(CheckInState(newDay, true, newChecked))
    }
}

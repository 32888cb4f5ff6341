package com.norsalix.art.activity.fragment

import android.os.CountDownTimer

/**
 * Counts a minute spent in the library, filling the playing-time progress as it goes; when it
 * ends (or the library pauses) the playing-time guide is put away.
 */
class PlayingTimeCountDownTimer(val fragment: PaintingTaskListContainerFragment) :
    CountDownTimer(DURATION_MS, TICK_MS) {

    override fun onTick(millisUntilFinished: Long) {
        val elapsed = DURATION_MS - millisUntilFinished
        fragment.playingTimeProgress?.progress = (elapsed * 100 / DURATION_MS).toInt()
    }

    override fun onFinish() {
        fragment.playingTimeProgress?.progress = 100
        fragment.hideLoading()
    }

    private companion object {
        const val DURATION_MS = 60_000L
        const val TICK_MS = 1_000L
    }
}

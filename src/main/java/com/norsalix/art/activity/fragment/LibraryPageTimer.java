/*
 * Counts seconds spent on the library page by bumping the page fragment's selectedTaskIndex on
 * every one-second tick. On finish it logs that count with the page's lastBannerKey as a
 * library_page_duration event, then resets the count to zero.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.Analytics;

public final class LibraryPageTimer extends CountDownTimer {
    public final PaintingTaskListContainerFragment libraryPage;

    public LibraryPageTimer(PaintingTaskListContainerFragment libraryPage) {
        // A Long.MAX_VALUE total means the countdown does not run out on its own in practice, so
        // ticks keep arriving every 1000 ms while the timer runs.
        super(Long.MAX_VALUE, 1000);
        this.libraryPage = libraryPage;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Context context = Analytics.context;
        Bundle bundle = new Bundle();
        bundle.putString("total", String.valueOf(this.libraryPage.selectedTaskIndex));
        bundle.putString("cardName", this.libraryPage.lastBannerKey);
        Unit unit = Unit.INSTANCE;
        Analytics.logEvent(bundle, "library_page_duration");
        this.libraryPage.selectedTaskIndex = 0;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        PaintingTaskListContainerFragment paintingTaskListContainerFragment = this.libraryPage;
        paintingTaskListContainerFragment.selectedTaskIndex = paintingTaskListContainerFragment.selectedTaskIndex + 1;
    }
}

/*
 * Maps each of twelve zodiac constellations to a fixed task id and reacts when one of those tasks
 * finishes. finishTaskId looks the id up with getByTaskId and records completion through
 * ConstellationInfo. It then shows a non-cancelable dialog, but only when ConstellationInfo
 * reports every constellation finished and no finish dialog shown yet.
 */
package com.norsalix.art.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.FinishDialogHelper;
import com.norsalix.art.activity.fragment.ConstellationFinishDialog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Constellation {
    ARIES("XFSx0fIv6v"),
    TAURUS("T1Qp7-Oh-B"),
    GEMINI("nXLYal4cur"),
    CANCER("TI1es8R0f8"),
    LEO("mCCiIVDH5r"),
    VIRGO("2LjplavS44"),
    LIBRA("OqBQv_OtnQ"),
    SCORPIO("XmDXdBFnqd"),
    SAGITTARIUS("3O7u_DMWrL"),
    CAPRICORN("YHalH7Ax4P"),
    AQUARIUS("hA5HKIttV4"),
    PISCES("wbK5ogFXBZ");
    
    /**
     * Cached list of all constants in declaration order, returned by getEntries.
     */
    private static final EnumEntries<Constellation> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String taskId;

    public static final class Companion {

        /**
         * Ignores its marker argument and delegates to the private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first one whose taskId equals
         * the argument. It returns null when none matches, for example for an empty string.
         */
        private final Constellation getByTaskId(String taskId) {
            Constellation obj;
            int length = Constellation.values().length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    obj = null;
                    break;
                }
                obj = Constellation.values()[i];
                if (Checks.areEqual(obj.taskId, taskId)) {
                    break;
                } else {
                    i++;
                }
            }
            return obj;
        }

        public final void finishTaskId(@NotNull FragmentActivity fragmentActivity, @NotNull String str) {
            Checks.checkNotNullParameter(fragmentActivity, "activity");
            Checks.checkNotNullParameter(str, "taskId");
            Constellation byTaskId = getByTaskId(str);
            // An id that belongs to no constellation is ignored: nothing is recorded and no dialog
            // appears.
            if (byTaskId != null) {
                ConstellationInfo.Companion.getConstellationInfo().finish(byTaskId);
                ConstellationInfo.Companion companion = ConstellationInfo.Companion;
                // Show the completion dialog once, after every constellation is finished
                if (companion.getConstellationInfo().isAllFinished() && !companion.getConstellationInfo().getShownFinishDialog()) {
                    FinishDialogHelper helper = FinishDialogHelper.INSTANCE;
                    helper.prepare();
                    ConstellationFinishDialog dialog = new ConstellationFinishDialog();
                    dialog.setCancelable(false);
                    dialog.setArguments(new Bundle());
                    // The tag "constellations_finish" identifies this dialog in the activity's
                    // fragment manager.
                    dialog.show(fragmentActivity.getSupportFragmentManager(), "constellations_finish");
                }
            }
        }

        private Companion() {
        }
    }

    private Constellation(String str) {
        this.taskId = str;
    }

    @NotNull
    public final String getTaskId() {
        return taskId;
    }

    @NotNull
    public static EnumEntries<Constellation> getEntries() {
        return entries;
    }
}

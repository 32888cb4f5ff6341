/*
 * Maps window indices, period indices and uids of one combined timeline onto a list of child
 * timelines. It reads the per-child arrays by casting itself to ConcatenatedTimeline, so every
 * concrete instance must be that class. A combined index is the child's first-index offset plus
 * the child's local index: each lookup finds the child, asks it for the local answer, then shifts
 * the answer back. Navigation walks children in plain order or in the shuffle order and skips
 * empty children. Period uids are pairs of the child uid and the child's own period uid, which
 * getPeriodByUid and getIndexOfPeriod take apart again.
 */
package com.ixvonix.lib;

import android.util.Pair;

/**
 * Timeline made of child timelines; the per-child data is held by {@link ConcatenatedTimeline}.
 */
public abstract class AbstractConcatenatedTimeline extends Timeline2 {
    /**
     * Used both as the first child index in plain order and as the repeat mode handed to a child
     * in place of mode 2.
     */
    public static final int ZERO = 0;
    /**
     * When true, the navigation methods ignore shuffle and treat repeat mode 1 as mode 2. The only
     * constructor in this class sets it to false.
     */
    public final boolean isAtomic;
    /**
     * Taken from the shuffle order's length, so the shuffle order must hold exactly one entry per
     * child for the per-child arrays to line up.
     */
    public final int childCount;
    public final ShuffleOrder shuffleOrder;

    public AbstractConcatenatedTimeline(ShuffleOrder shuffleOrder) {
        this.isAtomic = false;
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.getLength();
    }

    /**
     * Returns -1 past the end and never wraps. With childCount 3 in plain order, child 0 gives 1
     * and child 2 gives -1.
     */
    public final int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            return this.shuffleOrder.getNextIndex(childIndex);
        } else {
            return childIndex < this.childCount - 1 ? childIndex + 1 : -1;
        }
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (this.childCount == 0) {
            return -1;
        } else {
            if (this.isAtomic) {
                shuffleModeEnabled = false;
            }
            int firstIndex = shuffleModeEnabled ? this.shuffleOrder.getFirstIndex() : ZERO;

            // Empty children have no windows, so they are skipped. If every child is empty, the
            // walk reaches -1 and the timeline reports no first window.
            while (((ConcatenatedTimeline) this).timelines[firstIndex].isEmpty()) {
                firstIndex = this.getNextChildIndex(firstIndex, shuffleModeEnabled);
                if (firstIndex == -1) {
                    return -1;
                }
            }
            // For example, if the first non-empty child starts at combined window 4 and its own
            // first window is 0, the result is 4.
            return ((ConcatenatedTimeline) this).firstWindowInChildIndices[firstIndex] + ((ConcatenatedTimeline) this).timelines[firstIndex].getFirstWindowIndex(shuffleModeEnabled);
        }
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (this.childCount == 0) {
            return -1;
        } else {
            if (this.isAtomic) {
                shuffleModeEnabled = false;
            }

            // Mirrors getFirstWindowIndex from the other end, stepping backward through the
            // shuffle order or plain order past empty children.
            int childIndex = shuffleModeEnabled ? this.shuffleOrder.getLastIndex() : this.childCount - 1;
            while (((ConcatenatedTimeline) this).timelines[childIndex].isEmpty()) {
                if (shuffleModeEnabled) {
                    childIndex = this.shuffleOrder.getPreviousIndex(childIndex);
                } else {
                    childIndex = childIndex > 0 ? childIndex - 1 : -1;
                }
                if (childIndex == -1) {
                    return -1;
                }
            }
            return ((ConcatenatedTimeline) this).firstWindowInChildIndices[childIndex] + ((ConcatenatedTimeline) this).timelines[childIndex].getLastWindowIndex(shuffleModeEnabled);
        }
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (this.isAtomic) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }

        // Locates the child holding windowIndex; the window's local index is then windowIndex
        // minus that child's first-window offset.
        int childIndex = MediaUtil.binarySearchFloor(((ConcatenatedTimeline) this).firstWindowInChildIndices, windowIndex + 1, false, false);

        int nextChildIndex;
        int firstWindowIndex = ((ConcatenatedTimeline) this).firstWindowInChildIndices[childIndex];
        // Under mode 2 the child is asked with mode ZERO, so it returns -1 at its own end instead
        // of wrapping inside itself; wrapping is decided here across all children. Other modes
        // pass through unchanged.
        int repeat = repeatMode == 2 ? ZERO : repeatMode;
        nextChildIndex = childIndex;
        int nextWindowIndexInChild = ((ConcatenatedTimeline) this).timelines[childIndex].getNextWindowIndex(windowIndex - firstWindowIndex, repeat, shuffleModeEnabled);
        // Stays inside the same child when it has another window. A child starting at combined
        // window 2 that returns local index 1 gives 3.
        if (nextWindowIndexInChild != -1) {
            return firstWindowIndex + nextWindowIndexInChild;
        } else {
            // The loop body is empty: the update expression alone advances past empty children
            // until it finds a non-empty one or reaches -1.
            for (nextChildIndex = this.getNextChildIndex(nextChildIndex, shuffleModeEnabled);
                 nextChildIndex != -1 && ((ConcatenatedTimeline) this).timelines[nextChildIndex].isEmpty();
                 nextChildIndex = this.getNextChildIndex(nextChildIndex, shuffleModeEnabled)) {
            }

            if (nextChildIndex != -1) {
                int nextFirstWindowIndex = ((ConcatenatedTimeline) this).firstWindowInChildIndices[nextChildIndex];
                return nextFirstWindowIndex + ((ConcatenatedTimeline) this).timelines[nextChildIndex].getFirstWindowIndex(shuffleModeEnabled);
            } else {
                // Only mode 2 wraps, back to the first window of the whole timeline. Every other
                // mode reports the end with -1.
                return repeatMode == 2 ? this.getFirstWindowIndex(shuffleModeEnabled) : -1;
            }
        }
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (this.isAtomic) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffleModeEnabled = false;
        }
        int childIndex = MediaUtil.binarySearchFloor(((ConcatenatedTimeline) this).firstWindowInChildIndices, windowIndex + 1, false, false);

        int previousChildIndex;
        int firstWindowIndex = ((ConcatenatedTimeline) this).firstWindowInChildIndices[childIndex];
        // As in getNextWindowIndex, mode 2 is replaced by ZERO, so the child stops at its start
        // and this method handles the wrap.
        int repeat = repeatMode == 2 ? ZERO : repeatMode;
        int previousWindowIndexInChild = ((ConcatenatedTimeline) this).timelines[childIndex].getPreviousWindowIndex(windowIndex - firstWindowIndex, repeat, shuffleModeEnabled);
        if (previousWindowIndexInChild != -1) {
            return firstWindowIndex + previousWindowIndexInChild;
        } else {
            // Steps one child back in the active order; the loop that follows keeps stepping past
            // empty children. The answer is then that child's last window.
            previousChildIndex = shuffleModeEnabled ? this.shuffleOrder.getPreviousIndex(childIndex) : (childIndex > 0 ? childIndex - 1 : -1);

            while (previousChildIndex != -1 && ((ConcatenatedTimeline) this).timelines[previousChildIndex].isEmpty()) {
                if (shuffleModeEnabled) {
                    previousChildIndex = this.shuffleOrder.getPreviousIndex(previousChildIndex);
                } else {
                    previousChildIndex = previousChildIndex > 0 ? previousChildIndex - 1 : -1;
                }
            }

            if (previousChildIndex != -1) {
                int prevFirstWindowIndex = ((ConcatenatedTimeline) this).firstWindowInChildIndices[previousChildIndex];
                return prevFirstWindowIndex + ((ConcatenatedTimeline) this).timelines[previousChildIndex].getLastWindowIndex(shuffleModeEnabled);
            } else {
                // With mode 2, stepping back from the very first window wraps to the last window
                // of the whole timeline.
                return repeatMode == 2 ? this.getLastWindowIndex(shuffleModeEnabled) : -1;
            }
        }
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        // Periods are located through the period offsets, while the window index the child writes
        // into period stays local.
        int childIndex = MediaUtil.binarySearchFloor(((ConcatenatedTimeline) this).firstPeriodInChildIndices, periodIndex + 1, false, false);
        int firstWindowIndex = ((ConcatenatedTimeline) this).firstWindowInChildIndices[childIndex];
        int firstPeriodIndex = ((ConcatenatedTimeline) this).firstPeriodInChildIndices[childIndex];
        ((ConcatenatedTimeline) this).timelines[childIndex].getPeriod(periodIndex - firstPeriodIndex, period, setIds);
        // Shifts the child's local window index into combined numbering. Local window 1 in a child
        // starting at window 5 becomes 6.
        period.windowIndex += firstWindowIndex;
        if (setIds) {
            Object id = ((ConcatenatedTimeline) this).uids[childIndex];
            Object childPeriodUid = period.uid;
            // Calling getClass on a null uid throws NullPointerException, so a child that leaves
            // the uid null fails here before it is wrapped.
            childPeriodUid.getClass();
            // This (child uid, child period uid) pair is the form that getPeriodByUid and
            // getIndexOfPeriod split apart again.
            period.uid = Pair.create(id, childPeriodUid);
        }
        return period;
    }

    @Override
    public final Period getPeriodByUid(Object periodUid, Period period) {
        // Expects the pair built by getPeriod. The first element picks the child through
        // childIndexByUid, and the second is passed down as that child's own period uid.
        Pair<Object, Object> objectObjectPair = (Pair<Object, Object>) periodUid;
        Object childId = objectObjectPair.first;
        Object id = objectObjectPair.second;

        int childIndex = (((ConcatenatedTimeline) this).childIndexByUid.get(childId) == null) ? -1 : ((ConcatenatedTimeline) this).childIndexByUid.get(childId);
        int firstWindowIndex = ((ConcatenatedTimeline) this).firstWindowInChildIndices[childIndex];

        ((ConcatenatedTimeline) this).timelines[childIndex].getPeriodByUid(id, period);
        period.windowIndex += firstWindowIndex;
        // Puts back the caller's combined uid, replacing the child-local uid the child wrote into
        // period.
        period.uid = periodUid;
        return period;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        // Builds the same pair that getPeriod sets when setIds is true, so both paths give
        // matching uids for one period.
        int childIndex = MediaUtil.binarySearchFloor(((ConcatenatedTimeline) this).firstPeriodInChildIndices, periodIndex + 1, false, false);
        int firstPeriodIndex = ((ConcatenatedTimeline) this).firstPeriodInChildIndices[childIndex];

        Object childUid = ((ConcatenatedTimeline) this).timelines[childIndex].getUidOfPeriod(periodIndex - firstPeriodIndex);
        Object childId = ((ConcatenatedTimeline) this).uids[childIndex];
        return Pair.create(childId, childUid);
    }

    @Override
    public final Window2 getWindow(int windowIndex, Window2 window2, long defaultPositionUs) {
        int childIndex = MediaUtil.binarySearchFloor(((ConcatenatedTimeline) this).firstWindowInChildIndices, windowIndex + 1, false, false);

        int firstWindowIndex = ((ConcatenatedTimeline) this).firstWindowInChildIndices[childIndex];
        int firstPeriodIndex = ((ConcatenatedTimeline) this).firstPeriodInChildIndices[childIndex];

        ((ConcatenatedTimeline) this).timelines[childIndex].getWindow(windowIndex - firstWindowIndex, window2, defaultPositionUs);
        Object childUid = ((ConcatenatedTimeline) this).uids[childIndex];

        // A child window carrying SINGLE_WINDOW_UID is identified by the child uid alone. Any
        // other window uid is paired with the child uid, so windows of different children stay
        // distinct.
        window2.uid = Window2.SINGLE_WINDOW_UID.equals(window2.uid) ? childUid : Pair.create(childUid, window2.uid);
        // Shifts the period range into combined numbering. Child periods 0 to 1 in a child whose
        // first period is 3 become 3 to 4.
        window2.firstPeriodIndex += firstPeriodIndex;
        window2.lastPeriodIndex += firstPeriodIndex;
        return window2;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Returns -1 for any uid that is not a pair, for an unknown child uid, and for a period
        // the child does not recognise.
        if (!(uid instanceof Pair<?, ?>)) {
            return -1;
        } else {
            Object childId = ((Pair<?, ?>) uid).first;
            Object id = ((Pair<?, ?>) uid).second;
            int childIndex = (((ConcatenatedTimeline) this).childIndexByUid.get(childId) == null) ? -1 : ((ConcatenatedTimeline) this).childIndexByUid.get(childId);
            if (childIndex == -1) {
                return -1;
            } else {
                int indexOfPeriodInChild = ((ConcatenatedTimeline) this).timelines[childIndex].getIndexOfPeriod(id);
                return indexOfPeriodInChild == -1 ? -1 : indexOfPeriodInChild + ((ConcatenatedTimeline) this).firstPeriodInChildIndices[childIndex];
            }
        }
    }
}

/*
 * A subtitle with a fixed cue list and a single event at time zero. Its cues show from time zero
 * onward and nothing shows before that.
 */
package com.ixvonix.lib;

import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.util.Assertions;
import io.bidmachine.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

public final class StaticSubtitle implements Subtitle {
    private final List<Cue> cues;

    public StaticSubtitle(List<Cue> list) {
        // The list is wrapped rather than copied, so callers cannot change it through this object.
        this.cues = Collections.unmodifiableList(list);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        // The only valid index is 0, because getEventTimeCount reports one event.
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before zero, the next event is index 0. From zero onward there is no later event, so the
        // result is -1.
        return timeUs < 0 ? 0 : -1;
    }
}

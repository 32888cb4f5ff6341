/*
 * Handles MediaPlayer errors for its pu2 owner. It logs the owner's url with the what and extra
 * codes, launches a new job that gets the player and owner, and then calls owner.d(). Returning
 * true tells MediaPlayer that the error was handled.
 */
package com.ixvonix.lib;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final pu2 owner;

    public PlaybackErrorListener(pu2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        pu2 owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String tag = pu2.h;
        StringBuilder message = StringBuilders.of("play url(");
        message.append(owner.b);
        message.append(") error, what=");
        message.append(i);
        message.append(", extra=");
        message.append(i2);
        String sb = message.toString();
        Logger2.error(tag, sb);
        CoroutineLauncher.A(CoroutineScopeFactory.a(Logger2.newJob()), null, 0, new pu2$c(mediaPlayer, owner, null), 3);
        owner.d();
        return true;
    }
}

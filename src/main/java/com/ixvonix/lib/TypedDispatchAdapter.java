/*
 * Gathers many unrelated single-method callbacks into one class. The int fixed at construction
 * picks a branch in createFromBundle, getScore, apply, execute and fromBundle. b, invoke, then,
 * accept, buildCacheKey, invokeCallback and test ignore it. Any type value missing from a switch
 * falls to that switch's default branch, so an instance behaves as intended only through the
 * methods whose case or default matches the argument it is given.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.HeartRating;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.StreamKey;
import io.bidmachine.media3.common.ThumbRating;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.datasource.DataSpec;
import io.bidmachine.media3.datasource.cache.CacheKeyFactory;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class TypedDispatchAdapter implements Predicate, Function, z32.a, vq.a, a70, wb2.f, bt, i22.a, Continuation,
        CheckedFunction, IInvocationCallbackInvoker, Executable, Bundleable.Creator, CacheKeyFactory, MediaCodecUtil.f,
        io.bidmachine.rendering.utils.Executable {

    // Selects which behaviour the shared callback methods use.
    public final int type;

    public TypedDispatchAdapter(int i) {
        this.type = i;
    }

    @Override
    public final String b(Context context) {
        // A null installer name yields the empty string, and only a non-null name is passed to
        // FirebaseCommonRegistrar.a.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ?
                FirebaseCommonRegistrar.a(installerPackageName) :
                "";
    }

    @Override
    public final vq createFromBundle(Bundle bundle) {
        switch (this.type) {
            case 3:
                String str = pi1.g;
                // Passes CoroutineLauncher.j whether the int stored under ze3.b equals 0, reading
                // -1 when the key is absent; case 5 does the same with 3.
                CoroutineLauncher.j(bundle.getInt(ze3.b, -1) == 0);
                // The boolean under pi1.h is read only when the flag under pi1.g is set; otherwise
                // the no-argument constructor is used.
                return bundle.getBoolean(str, false) ? new pi1(bundle.getBoolean(pi1.h, false)) : new pi1();
            case 5:
                String str2 = zf4.g;
                CoroutineLauncher.j(bundle.getInt(ze3.b, -1) == 3);
                return bundle.getBoolean(str2, false) ? new zf4(bundle.getBoolean(zf4.h, false)) : new zf4();
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(rh4.h);
                com.google.common.collect.f formats;
                // A missing list falls back to oh3.g instead of being converted, and a missing
                // string under rh4.i becomes "".
                if (parcelableArrayList == null) {
                    formats = oh3.g;
                } else {
                    formats = wq.a(nb1.r0, parcelableArrayList);
                }
                String string = bundle.getString(rh4.i, "");
                return new rh4(string, (nb1[]) formats.toArray(new nb1[0]));
        }
    }

    @Override
    public final void invoke(Object obj) {
        r33.c listener = (r33.c) obj;
        int i = i01.n0;

        q01 cause = new q01(1);
        // Always reports to the given listener a TrackException built from 2, a q01(1) cause and
        // 1003.
        listener.onPlayerError(new TrackException(2, cause,
                1003));
    }

    @Override
    public final Object then(Task task) {
        // The task is not examined, so the continuation yields 403 whatever the task's outcome.
        return 403;
    }

    @Override
    public final int getScore(Object obj) {
        switch (this.type) {
            case 8:
                rb2 codecInfo = (rb2) obj;
                Pattern pattern = wb2.a;
                String str = codecInfo.a_4;
                // Type 8 scores 1 for names starting with OMX.google or c2.android, -1 for exactly
                // OMX.MTK.AUDIO.DECODER.RAW when er4.a is below 26, and 0 otherwise; for example,
                // c2.android.aac.decoder scores 1 and the MTK name with er4.a of 30 scores 0.
                return !str.startsWith("OMX.google") && !str.startsWith(
                        "c2.android") ? er4.a < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
            default:
                return MediaCodecUtil.b((MediaCodecInfo) obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.e.a) obj).a();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1:
                // Type 1 expects a ql argument, while type 13 and every other type expect a
                // String.
                return com.applovin.impl.sdk.ad.b.O((com.applovin.impl.ql) obj);
            case 13:
                return RegistryXmlParser.c((String) obj);
            default:
                return TrackingParser.b((String) obj);
        }
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.a(dataSpec);
    }

    @Override
    public final void execute(Object obj) {
        // Type 16 treats the argument as an AdProcessCallback and fills it; every other type casts
        // the argument to a rendering object and pauses it.
        switch (this.type) {
            case 16:
                ((AdProcessCallback) obj).processFillAd();
                return;
            default:
                ((io.bidmachine.rendering.internal.m) obj).pause();
                return;
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Types 17 to 21 each restore a different media3 object from the bundle; any other type
        // restores Tracks.
        switch (this.type) {
            case 17:
                return AdPlaybackState.a(bundle);
            case 18:
                return HeartRating.b(bundle);
            case 19:
                return StreamKey.fromBundle(bundle);
            case 20:
                return Player.Commands.a(bundle);
            case 21:
                return ThumbRating.b(bundle);
            default:
                return Tracks.a(bundle);
        }
    }

    @Override
    public final void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    // Never matches any uri.
    @Override
    public final boolean test(Object obj) {
        Uri uri = (Uri) obj;
        return false;
    }
}

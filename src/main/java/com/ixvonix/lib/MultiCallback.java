/*
 * Gathers many unrelated single-method callbacks from the Android platform, Play services tasks,
 * Firebase Crashlytics, media3 and several ad SDKs into one class, so one instance can be passed
 * wherever any of those interfaces is expected. The int given to the constructor selects
 * behaviour: restoreFromBundle, fromBundle, accept and apply switch on it, each sending unlisted
 * values to its default branch, while the other methods act the same for every kind. Instances
 * hold no state beyond that final field.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.view.PaintingTaskView;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.DebugViewProvider;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PercentageRating;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

public final class MultiCallback implements Predicate, ContextInfo.Extractor, Function, PipelineEngine.Transform, BundleSerializable.Creator, ExtractorFactory.Loader.ConstructorSource, LazyProviders.Factory, TaskStep, SuccessContinuation, IdlePushMsgManager.OnGetItemListener, AppLovinSdk.SdkInitializationListener, ValueSupplier, com.smaato.sdk.core.util.fi.Function, com.smaato.sdk.core.util.fi.Predicate, Executable, DebugViewProvider, Bundleable.Creator, Consumer {
    /**
     * Set once at construction and read by every switching method, so a value meant for one method
     * still picks a branch in the others; e.g. kind 5 restores LiveOffsets in restoreFromBundle
     * but reaches the default selection-override branch in fromBundle.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the app's targetSdkVersion as a decimal string, e.g. 33 becomes "33", or an empty
     * string when the context has no ApplicationInfo; kind is not consulted.
     */
    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final BundleSerializable restoreFromBundle(Bundle bundle) {
        // The caller must pick the kind that matches the bundle's layout, because each branch
        // reads different keys and the default branch fails on missing ones.
        switch (this.kind) {
            // Missing keys fall back to the negative defaults passed here instead of Bundle's
            // zero, so an absent value is not restored as zero.
            case 5:
                return new MediaEntry.LiveOffsets(bundle.getLong(MediaEntry.LiveOffsets.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
                        bundle.getLong(MediaEntry.LiveOffsets.KEY_MIN_OFFSET_MS, -9223372036854775807L),
                        bundle.getLong(MediaEntry.LiveOffsets.KEY_MAX_OFFSET_MS, -9223372036854775807L),
                        bundle.getFloat(MediaEntry.LiveOffsets.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38F),
                        bundle.getFloat(MediaEntry.LiveOffsets.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38F));
            case 6:
                // The stored type picks the rating creator, which reads the rest of the same
                // bundle; a missing type reads as -1 and throws "Unknown RatingType: -1", as does
                // any value above 3.
                int ratingType = bundle.getInt(RatingValue.KEY_RATING_TYPE, -1);
                switch (ratingType) {
                    case 0:
                        return (RatingValue) HeartRatingValue.CREATOR.restoreFromBundle(bundle);
                    case 1:
                        return (RatingValue) PercentRatingValue.CREATOR.restoreFromBundle(bundle);
                    case 2:
                        return (RatingValue) StarRatingValue.CREATOR.restoreFromBundle(bundle);
                    case 3:
                        return (RatingValue) ThumbRatingValue.CREATOR.restoreFromBundle(bundle);
                    default:
                        throw new IllegalArgumentException(StringConcat.concat("Unknown RatingType: ", ratingType));
                }
            case 9:
                // Bundle getters give 0 or false for absent scalars, while absent arrays and an
                // absent URI list are replaced below by empty arrays, so AdGroup never receives
                // null for them.
                long timeUs = bundle.getLong(AdPlaybackInfo.AdGroup.KEY_TIME_US);
                int count = bundle.getInt(AdPlaybackInfo.AdGroup.KEY_COUNT);
                int originalCount = bundle.getInt(AdPlaybackInfo.AdGroup.KEY_ORIGINAL_COUNT);
                ArrayList uriList = bundle.getParcelableArrayList(AdPlaybackInfo.AdGroup.KEY_URIS);
                int[] states = bundle.getIntArray(AdPlaybackInfo.AdGroup.KEY_STATES);
                long[] durationsUs = bundle.getLongArray(AdPlaybackInfo.AdGroup.KEY_DURATIONS_US);
                long contentResumeOffsetUs = bundle.getLong(AdPlaybackInfo.AdGroup.KEY_CONTENT_RESUME_OFFSET_US);
                boolean isServerSideInserted = bundle.getBoolean(AdPlaybackInfo.AdGroup.KEY_IS_SERVER_SIDE_INSERTED);
                return new AdPlaybackInfo.AdGroup(timeUs, count, originalCount, states == null ? new int[0] : states,
                        uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]),
                        durationsUs == null ? new long[0] : durationsUs, contentResumeOffsetUs, isServerSideInserted);
            default:
                // Reached by every kind other than 5, 6 and 9.
                Bundle trackGroupBundle = bundle.getBundle(TrackOverride.KEY_TRACK_GROUP);
                // getClass() on a null bundle throws NullPointerException, so a missing track
                // group key fails before any restore is attempted.
                trackGroupBundle.getClass();
                TrackGroupInfo trackGroup = (TrackGroupInfo) TrackGroupInfo.CREATOR.restoreFromBundle(trackGroupBundle);
                int[] trackIndices = bundle.getIntArray(TrackOverride.KEY_TRACK_INDICES);
                // Same early NullPointerException when the index array is absent.
                trackIndices.getClass();
                // An empty index array maps to an empty list; otherwise a list view spans indices
                // 0 to length, e.g. {2, 4} gives [2, 4].
                return new TrackOverride(trackGroup,
                        trackIndices.length == 0 ? Collections.emptyList() : new IntArrays.ListView(trackIndices, 0, trackIndices.length));
        }
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Kinds 22 to 25 choose which media3 type to rebuild; every other kind, including ones
        // meant for other methods, rebuilds a track selection override.
        switch (this.kind) {
            case 22:
                return MediaItem.DrmConfiguration.a(bundle);
            case 23:
                return PercentageRating.b(bundle);
            case 24:
                return TrackGroup.a(bundle);
            case 25:
                return CueGroup.a(bundle);
            default:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
        }
    }

    /**
     * Same for every kind: the argument must be an AdProcessCallback, whose processDestroy is
     * called, or the cast throws ClassCastException.
     */
    @Override
    public final void execute(Object obj) {
        ((AdProcessCallback) obj).processDestroy();
    }

    @Override // io.bidmachine.media3.common.util.Consumer
    public void accept(Object obj) {
        // Kind 26 reports loaded DRM keys to the given dispatcher; all other kinds pass the object
        // to ConsumerActions.handle.
        switch (this.kind) {
            case 26:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
            default:
                ConsumerActions.handle(obj);
                return;
        }
    }

    @Override // com.smaato.sdk.core.util.fi.Function
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kinds 2 and 3 pass the object to two different static helpers; the casts throw
            // ClassCastException for other argument types.
            case 2:
                return com.applovin.impl.sdk.ad.b.I((com.applovin.impl.ql) obj);
            case 3:
                return com.applovin.impl.sdk.ad.b.K((com.applovin.impl.ql) obj);
            // Never returns normally: the incoming Throwable becomes the cause of a
            // LockTimeoutException, so the caller sees the timeout with the original error
            // attached.
            case 4:
                Throwable th = (Throwable) obj;
                PipelineSettings settings = PipelineEngine.DEFAULT_SETTINGS;
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", th);
            case 13:
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
                // Serializes the report to JSON text and encodes it as UTF-8, so each non-ASCII
                // character takes two to four bytes.
                return CrashReportEncoding.TRANSFORM.reportToJson(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
            default:
                // Any unlisted kind treats the object as GoogleAdvertisingClientInfo and returns
                // its advertising id.
                return ((GoogleAdvertisingClientInfo) obj).getAdvertisingId();
        }
    }

    @Override
    public boolean test(Object obj) {
        return Report.a((Param) obj);
    }

    @Override
    public final Object getValue() {
        // Same for every kind: reads the value held in PaintingTaskView.defaultColorFilter and
        // casts it, so a value that is not a ColorFilter throws ClassCastException.
        return (ColorFilter) PaintingTaskView.defaultColorFilter.getValue();
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] order = ExtractorFactory.EXTRACTOR_ORDER;
        // The class is looked up by name at call time: an absent class throws
        // ClassNotFoundException, one that is not a StreamExtractor throws ClassCastException from
        // asSubclass, and one without a public no-arg constructor throws NoSuchMethodException.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(StreamExtractor.class).getConstructor();
    }

    @Override // io.bidmachine.media3.common.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        SetupResult result = (SetupResult) obj;
        // Ignores both the SetupResult and kind and continues the task chain with an already
        // completed task whose result is null.
        return Tasks.forResult(null);
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
    }

    @Override
    public final IdlePushMsgManager.ItemData onGetItem(int i) {
        // Builds the same item for every index, set to launch SplashActivity with a fixed intent
        // extra key and value; the index argument is not read.
        IdlePushMsgManager.ItemData itemData = new IdlePushMsgManager.ItemData("Local push test\ufe0f", "", "", "");
        itemData.activityToLaunch = SplashActivity.class.getName();
        itemData.activityIntentExtraKey = "EXTRA_LOCAL_PUSH_INFO";
        itemData.activityIntentExtraValue = "5 PushTypeAllUserTest";
        return itemData;
    }
}

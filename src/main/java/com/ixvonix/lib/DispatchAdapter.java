/*
 * Each instance answers many unrelated callback interfaces, and the constructor's code picks the
 * body in methods that have several. Bundle restorers rebuild clipping settings, timeline windows,
 * ad playback info or a track override from keyed values, checking ranges as they go. Other
 * methods forward to library factories, call listener actions, look up a FLAC extractor
 * constructor through reflection, or do nothing. Methods with a single body never read the code.
 */
package com.ixvonix.lib;

import android.database.Cursor;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;

import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.ColorInfo;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.ExoPlaybackException;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/** Shared callback implementation; {@code type} selects which body runs. */
public final class DispatchAdapter
	implements Predicate, com.applovin.impl.m2.a, Function, com.applovin.impl.re.a, AsyncCallback, PipelineEngine.Mapper, BundleSerializable.Creator, ListenerRegistry.IterationDoneEvent, FailureCallback, ExtractorFactoryImpl.LibraryLoader.ConstructorProvider, SessionDataTask.Callback, com.smaato.sdk.core.util.fi.Function, CheckedFunction, Executable, Bundleable.Creator, ListenerSet.IterationFinishedEvent, Consumer {
	/**
	 * Set once in the constructor; a value that no case matches falls to that method's default
	 * branch, so an instance built with 8 runs the StaticResourceParser branch when apply is
	 * called.
	 */
	public final int type;

	public DispatchAdapter(int i) {
		this.type = i;
	}

	@Override
	public final BundleSerializable restoreFromBundle(Bundle bundle) {
		switch (this.type) {
			case 8:
				MediaEntry.ClippingSettings.Builder builder = new MediaEntry.ClippingSettings.Builder();
				MediaEntry.ClippingSettings defaults = MediaEntry.ClippingSettings.UNSET;
				String startKey = MediaEntry.ClippingSettings.KEY_START_POSITION_MS;
				long defaultStart = defaults.startPositionMs;
				// A missing key falls back to the UNSET start, and a negative stored start fails
				// the argument check.
				long start = bundle.getLong(startKey, defaultStart);
				ArgChecks.checkArgument(start >= 0);
				builder.startPositionMs = start;
				String endKey = MediaEntry.ClippingSettings.KEY_END_POSITION_MS;
				long defaultEnd = defaults.endPositionMs;
				long end = bundle.getLong(endKey, defaultEnd);
				// The end position must be non-negative or Long.MIN_VALUE.
				boolean endValid = false;
				if (end == Long.MIN_VALUE || end >= 0) {
					endValid = true;
				}
				// For example, a stored end of -1 fails here, while a missing end takes the UNSET
				// default.
				ArgChecks.checkArgument(endValid);
				builder.endPositionMs = end;
				builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.ClippingSettings.KEY_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow);
				builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.ClippingSettings.KEY_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition);
				builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.ClippingSettings.KEY_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame);
				return new MediaEntry.ClippingProperties(builder);
			case 10:
				Bundle entryBundle = bundle.getBundle(PlaybackTimeline.Window2.KEY_MEDIA_ENTRY);
				boolean placeholder = false;
				// An absent entry bundle yields MediaEntry.EMPTY rather than null.
				MediaEntry entry = entryBundle == null ? MediaEntry.EMPTY : (MediaEntry) MediaEntry.CREATOR.restoreFromBundle(entryBundle);
				// Missing time keys default to -9223372036854775807 (Long.MIN_VALUE + 1), which
				// differs from the Long.MIN_VALUE allowed for a clipping end.
				long presentationStartTimeMs = bundle.getLong(PlaybackTimeline.Window2.KEY_PRESENTATION_START_TIME_MS, -9223372036854775807L);
				long windowStartTimeMs = bundle.getLong(PlaybackTimeline.Window2.KEY_WINDOW_START_TIME_MS, -9223372036854775807L);
				long epochOffsetMs = bundle.getLong(PlaybackTimeline.Window2.KEY_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L);
				boolean seekable = bundle.getBoolean(PlaybackTimeline.Window2.KEY_IS_SEEKABLE, false);
				boolean dynamic = bundle.getBoolean(PlaybackTimeline.Window2.KEY_IS_DYNAMIC, false);
				Bundle liveBundle = bundle.getBundle(PlaybackTimeline.Window2.KEY_LIVE_SETTINGS);
				// An absent live bundle leaves liveSettings null.
				MediaEntry.LiveSettings liveSettings = liveBundle == null ? null : (MediaEntry.LiveSettings) MediaEntry.LiveSettings.CREATOR.restoreFromBundle(liveBundle);
				if (bundle.getBoolean(PlaybackTimeline.Window2.KEY_IS_PLACEHOLDER, false)) {
					placeholder = true;
				}
				long defaultPositionUs = bundle.getLong(PlaybackTimeline.Window2.KEY_DEFAULT_POSITION_US, 0);
				long durationUs = bundle.getLong(PlaybackTimeline.Window2.KEY_DURATION_US, -9223372036854775807L);
				int firstPeriodIndex = bundle.getInt(PlaybackTimeline.Window2.KEY_FIRST_PERIOD_INDEX, 0);
				int lastPeriodIndex = bundle.getInt(PlaybackTimeline.Window2.KEY_LAST_PERIOD_INDEX, 0);
				long positionInFirstPeriodUs = bundle.getLong(PlaybackTimeline.Window2.KEY_POSITION_IN_FIRST_PERIOD_US, 0);
				PlaybackTimeline.Window2 window = new PlaybackTimeline.Window2();
				// Every restored window gets SINGLE_WINDOW_UID and a null third argument, whatever
				// was saved; the placeholder flag is assigned after set, so the stored value is
				// the one that remains.
				window.set(PlaybackTimeline.Window2.SINGLE_WINDOW_UID, entry, null, presentationStartTimeMs, windowStartTimeMs, epochOffsetMs, seekable, dynamic, liveSettings, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
				window.isPlaceholder = placeholder;
				return window;
			case 14:
				ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackInfo.KEY_AD_GROUPS);
				// A missing list gives an empty array; otherwise there is one slot for each stored
				// element, filled in order.
				AdPlaybackInfo.AdGroupInfo[] adGroups = parcelableArrayList == null ? new AdPlaybackInfo.AdGroupInfo[0] : new AdPlaybackInfo.AdGroupInfo[parcelableArrayList.size()];
				if (parcelableArrayList != null) {
					for (int i = 0; i < parcelableArrayList.size(); i++) {
						// Each element is cast to Bundle, so an element of any other type throws
						// ClassCastException.
						adGroups[i] = (AdPlaybackInfo.AdGroupInfo) AdPlaybackInfo.AdGroupInfo.CREATOR.restoreFromBundle((Bundle) parcelableArrayList.get(i));
					}
				}
				// Arguments are a null first value, the groups, the resume position (default 0),
				// the content duration (default Long.MIN_VALUE + 1) and the removed group count
				// (default 0).
				return new AdPlaybackInfo(null, adGroups, bundle.getLong(AdPlaybackInfo.KEY_AD_RESUME_POSITION_US, 0), bundle.getLong(AdPlaybackInfo.KEY_CONTENT_DURATION_US, -9223372036854775807L), bundle.getInt(AdPlaybackInfo.KEY_REMOVED_AD_GROUP_COUNT, 0));
			default:
				// Group index and track type default to -1, so a missing key fails the check
				// below.
				int groupIndex = bundle.getInt(TrackSelectorImpl.TrackOverride.KEY_GROUP_INDEX, -1);
				int[] tracks = bundle.getIntArray(TrackSelectorImpl.TrackOverride.KEY_TRACKS);
				int trackType = bundle.getInt(TrackSelectorImpl.TrackOverride.KEY_TYPE, -1);
				ArgChecks.checkArgument(groupIndex >= 0 && trackType >= 0);
				// Bundle.getIntArray returns null for an absent key, so this call throws
				// NullPointerException before a track override without tracks can be built.
				tracks.getClass();
				return new TrackSelectorImpl.TrackOverride(groupIndex, tracks, trackType);
		}
	}

	@Override
	public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		boolean available;
		int[] order = ExtractorFactoryImpl.EXTRACTOR_ORDER;
		// Boolean.TRUE.equals treats a null result as unavailable, and reflection failures
		// propagate through the declared throws clause.
		available = Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null));
		if (available) {
			// Looks up the constructor that takes one int, typed as a ContainerExtractor subclass;
			// asSubclass throws ClassCastException if the loaded class is not one.
			return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(ContainerExtractor.class).getConstructor(Integer.TYPE);
		}
		// A null return means the FLAC library reported itself unavailable.
		return null;
	}

	@Override
	public final Object apply(Object obj) {
		boolean hasRows = true;
		switch (this.type) {
			case 2:
				return com.applovin.impl.sdk.ad.b.y((com.applovin.impl.ql) obj);
			case 3:
				return com.applovin.impl.sdk.ad.b.F((com.applovin.impl.ql) obj);
			case 7:
				Cursor cursor = (Cursor) obj;
				PayloadEncoding encoding = PipelineEngine.DEFAULT_ENCODING;
				// Reports whether the cursor has at least one row: a count of 0 gives false and a
				// count of 3 gives true.
				if (cursor.getCount() <= 0) {
					hasRows = false;
				}
				return Boolean.valueOf(hasRows);
			case 17:
				return TextUtils.a((UrlQuerySanitizer.ParameterValuePair) obj);
			case 18:
				// A non-numeric string throws NumberFormatException, and the result is autoboxed
				// to Integer.
				return Integer.parseInt((String) obj);
			default:
				return StaticResourceParser.a((String) obj);
		}
	}

	@Override
	public final com.applovin.impl.m2 a(Bundle bundle) {
		// Type 1 builds through p6, and every other type builds through zk.
		switch (this.type) {
			case 1:
				return com.applovin.impl.p6.b(bundle);
			default:
				return com.applovin.impl.zk.d(bundle);
		}
	}

	@Override
	public final Object a_5(Object obj) {
		// The argument must be a Long, or the cast throws.
		return com.applovin.impl.te.c((Long) obj);
	}

	/**
	 * Exceptions passed here are ignored.
	 */
	@Override
	public final void onException(Exception exc) {
	}

	/**
	 * Runs the same action for every type, calling drmKeysRemoved on each dispatcher it is given.
	 */
	@Override
	public final void accept(Object obj) {
		((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
	}

	@Override
	public final void onCallback(Object obj, FlagCollection flags) {
		// Only casts the listener, so an argument of another type throws ClassCastException;
		// nothing else happens.
		PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) obj;
	}

	@Override
	public final void execute(Object obj) {
		// Type 20 reports the process as closed, and all other types report a visibility-tracker
		// impression.
		switch (this.type) {
			case 20:
				((AdProcessCallback) obj).processClosed();
				break;
			default:
				((AdProcessCallback) obj).processVisibilityTrackerImpression();
				break;
		}
	}

	@Override
	public final Bundleable fromBundle(Bundle bundle) {
		// Types 22 to 26 map to color info, clipping configuration, metadata, window and cue; any
		// other type restores an ExoPlaybackException.
		switch (this.type) {
			case 22:
				return ColorInfo.a(bundle);
			case 23:
				return MediaItem.ClippingConfiguration.a(bundle);
			case 24:
				return MediaMetadata.a(bundle);
			case 25:
				return Timeline.Window.a(bundle);
			case 26:
				return Cue.a(bundle);
			default:
				return ExoPlaybackException.a(bundle);
		}
	}

	@Override
	public final void onStateChanged(SessionProvider z) {
	}

	@Override
	public final void invoke(Object obj, FlagSet flagSet) {
		// Passes the listener and flag set unchanged to the collector's static W.
		DefaultAnalyticsCollector.W((AnalyticsListener) obj, flagSet);
	}

	@Override
	public final boolean test(Object obj) {
		// Casts the input to String and returns false for every input.
		String value = (String) obj;
		return false;
	}
}

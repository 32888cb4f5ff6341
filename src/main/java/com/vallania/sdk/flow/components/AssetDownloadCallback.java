/*
 * Decides when a downloading ad asset counts as ready, and tells the parent at most once.
 * onProgress ignores reports below the threshold, after finish, or once canCallback is cleared.
 * For type "video" it also requires the cached file to be mp4 and playable; otherwise it clears
 * canCallback. onFinish flips the finished flag with compareAndSet, so only the first caller
 * notifies parentCallback. Both flags come in through the constructor, so the creator can share
 * them.
 */
package com.vallania.sdk.flow.components;

import android.text.TextUtils;

import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.video.player.VideoPlayerUtils;
import com.vallania.sdk.ads.banner.LogMessages;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

class AssetDownloadCallback implements AssetDownloadComponent.DownloadCallback {
    /**
     * Set by the first onFinish; later progress reports and finishes do nothing.
     */
    public final AtomicBoolean finished;
    /**
     * Cleared when a video fails the playability check, which stops further progress-driven
     * finishes. A direct onFinish call still notifies.
     */
    public final AtomicBoolean canCallback;
    /**
     * Progress value at which an early finish is attempted; with a threshold of 80, a report of 50
     * is only logged.
     */
    public final int progressThreshold;
    public final AssetDownloadParent parentCallback;
    public final boolean rewardable;

    public AssetDownloadCallback(int progressThreshold,
                                 AtomicBoolean finished,
                                 AtomicBoolean canCallback,
                                 AssetDownloadParent parentCallback, boolean rewardable) {
        this.progressThreshold = progressThreshold;
        this.finished = finished;
        this.canCallback = canCallback;
        this.parentCallback = parentCallback;
        this.rewardable = rewardable;
    }

    @Override
    public void onProgress(int progress, String type, String url) {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], onProgress, url = "+url+"   progress = " + progress);
        if (progress < progressThreshold) return;

        if (finished.get()) return;

        if (!canCallback.get()) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], onProgress, can not callback when progressing");
            return;
        }

        // Only "video" needs a playability check; any other type finishes as soon as the threshold
        // is reached.
        if (TextUtils.equals(type, "video")) {
            boolean canPlayVideo = false;
            try {
                String cacheFilePath = FileCache.getMimeType(url);
                // The value is lowercased before comparing, so "VIDEO/MP4" also passes.
                if (!TextUtils.isEmpty(cacheFilePath) && TextUtils.equals(cacheFilePath.toLowerCase(), "video/mp4")) {
                    File cacheFile = FileCache.getCacheFile(url);
                    canPlayVideo = VideoPlayerUtils.canPlay(cacheFile);
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages.build("    >> [VideoUtils]  canPlayVideo Failed: ", e));
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], onProgress, canPlayVideo = " + canPlayVideo);
            if (canPlayVideo) {
                onFinish(progress, type, url);
            } else {
                canCallback.set(false);
            }
        } else {
            onFinish(progress, type, url);
        }
    }

    @Override
    public void onFinish(int progress, String type, String url) {
        // compareAndSet keeps the notify to one call, even if a progress report and download
        // completion race.
        if (finished.compareAndSet(false, true)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [AssetDownloadComponent], asset finish , url = "+url+"   progress = " + progress);
            parentCallback.notifyFinish(true,rewardable,url,progress);
        }
    }
}

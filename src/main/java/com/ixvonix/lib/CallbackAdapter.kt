/*
 * Implements many unrelated callback interfaces in one class, so one instance can be passed
 * wherever any of them is expected. Each override casts the stored target to the type that
 * callback needs and forwards the work to it. Methods with more than one meaning (apply,
 * subscribe, invoke, onDatabaseReset) use kind to choose a branch. The caller must pair a target
 * of the right type, and for those methods the matching kind, with the interface the instance is
 * used through, or the cast throws ClassCastException. Target and kind are fixed at construction,
 * and the class holds no other state.
 */
package com.ixvonix.lib

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorFilter
import android.text.TextUtils
import android.util.Log
import androidx.arch.core.util.Function
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.internal.AdRefresher
import com.norsalix.art.activity.ModuleEventDetailActivity
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.smaato.sdk.core.network.Request
import com.vungle.ads.internal.platform.AndroidPlatform
import io.bidmachine.media3.common.MediaMetadata
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.util.ListenerSet
import java.io.File
import java.io.OutputStream
import net.pubnative.lite.sdk.db.DBManager
import net.pubnative.lite.sdk.db.OnDatabaseResetListener
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs
import okhttp3.Call
import okhttp3.EventListener
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Kinds seen in the branches are 0, 4, 5, 11, 17 and 19; any other value falls into each method's
 * else branch.
 */
class CallbackAdapter(val target: Any, val kind: Int) :
    Function<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    LocalEventStore.Operation<Any?, Any?>,
    ImageAssetDelegate,
    Continuation<Any?, Any?>,
    com.ironsource.y,
    com.ironsource.sb,
    AdRefresher.Listener,
    SwipeRefreshLayout.OnRefreshListener,
    CompletableOnSubscribe,
    ValueSource<Any?>,
    Request.Body,
    OnSuccessListener<Any?>,
    ListenerSet.Event<Any?>,
    OnDatabaseResetListener,
    EventListener.Factory {

    /**
     * Target is used as a path prefix joined directly to the file name, so it needs a trailing
     * separator: "images/" + "img_0.png" gives "images/img_0.png". BitmapFactory.decodeFile
     * returns null when the file can't be decoded.
     */
    override fun fetchBitmap(image: LottieImageAsset): Bitmap? {
        val imageFolder = target as String
        return BitmapFactory.decodeFile(imageFolder + image.fileName)
    }

    /**
     * Runs as the guarded critical section; it has no result to hand back, so it returns null.
     */
    override fun execute(): Any? {
        (target as EventUploader).metricsStore.resetMetrics()
        return null
    }

    /**
     * Pull-to-refresh reloads the activity's model and then records the refresh as an analytics
     * event.
     */
    override fun onRefresh() {
        val activity = target as ModuleEventDetailActivity
        activity.model.reload()
        Analytics.logEvent("NoData_Refresh_onCreate")
    }

    /**
     * The target is the value itself; the cast fails here if it is not a ColorFilter.
     */
    override fun get(): Any? {
        return target as ColorFilter
    }

    /**
     * On success the report file is deleted and true is returned even if the delete fails, because
     * the enqueue itself succeeded. On failure the file is left in place and false is returned.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (task.isSuccessful) {
            val report = task.result as CrashReport
            val logger = CrashLogger.instance
            logger.info("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId())
            val file: File = report.reportFile()
            if (file.delete()) {
                logger.info("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
            true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            false
        }
    }

    /**
     * Kind 0 forwards to a static helper. Every other kind treats the target as the event store
     * and the input as an open database.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> return com.applovin.impl.sdk.ad.b.N(
                target as com.applovin.impl.sdk.ad.b,
                input as com.applovin.impl.ql
            )

            else -> {
                val store = target as LocalEventStore
                val database = input as SQLiteDatabase
                // Empties the dropped-event table, then stamps the store clock's current time as
                // the last metrics upload. The time is concatenated into the SQL as a number.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                ).execute()
                return null
            }
        }
    }

    /**
     * Kind 11 updates the task with 1 and completes. Other kinds load the task brief from the
     * resource, falling back to a lookup by task id.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            11 -> {
                val taskInfo = target as PaintingTaskBrief
                TaskPoster.updateTask(1, taskInfo)
                emitter.onComplete()
            }

            else -> {
                val resource = target as PaintingTaskResource
                var taskBrief = resource.taskBrief
                if (taskBrief == null) {
                    taskBrief = TaskPoster.findTask(resource.taskId)
                }
                if (taskBrief == null) {
                    // The error is emitted only while the subscriber is still attached, and the
                    // non-fatal report is sampled inside that same check.
                    if (!emitter.isDisposed) {
                        emitter.onError(Throwable("Invalid data"))
                        val exception = RuntimeException("handleTaskAnim invalid data: task is null")
                        val manager = FirebaseRemoteConfigManager.getInstance()
                        val defaultRatio = manager.defaults["non_fatal_report_ratio"] as Long
                        val ratio = manager.getLong("non_fatal_report_ratio", defaultRatio)
                        // A non-positive ratio means every report is sent
                        if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomSource.generator.nextInt(0, 100)) {
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                    }
                } else {
                    // An animation zip already on disk is extracted and announced without
                    // downloading. Otherwise a download starts only when the brief has a non-empty
                    // URL.
                    if (FileUtils.exists(PaintingTask.getAnimZipPath(resource.context, resource.taskId))) {
                        resource.extractAnim()
                        resource.notifyAnimReady()
                    } else if (!TextUtils.isEmpty(taskBrief.animUrl)) {
                        DebugLog.log("PaintingTaskResource", "downloadTaskAnimFile")
                        var brief = resource.taskBrief
                        if (brief == null) {
                            brief = TaskPoster.findTask(resource.taskId) ?: return
                        }
                        val animUrl = brief.animUrl
                        if (animUrl != null) {
                            val animZipPath = PaintingTask.getAnimZipPath(resource.context, resource.taskId)
                            // The start time goes to the listener together with the resource, so
                            // the download's outcome is handled there.
                            val currentTimeMillis = System.currentTimeMillis()
                            val taskId = resource.taskId
                            val listener = AnimDownloadListener(currentTimeMillis, resource)
                            FileDownloader.download(taskId, animUrl, animZipPath, listener)
                        }
                    }
                    // Completion is signalled right after the download call returns, not when the
                    // download finishes.
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Kind 4 passes the snapshot's playback state to the listener. Kind 17 and all other kinds
     * hand the target and listener to static helpers.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            4 -> {
                val snapshot = target as PlaybackSnapshot
                (listener as MediaPlayerController.Listener).onPlaybackStateChanged(snapshot.playbackState)
            }

            // This listener has nothing to be notified of
            5 -> {}
            17 -> io.bidmachine.media3.exoplayer.a.A(target as PlaybackUpdate, listener as Player.Listener)
            else -> io.bidmachine.media3.exoplayer.a.v(target as MediaMetadata, listener as Player.Listener)
        }
    }

    override fun a(request: com.ironsource.w): com.ironsource.v {
        return com.ironsource.kf.i(target as com.ironsource.kf, request)
    }

    override fun a(response: com.ironsource.ob) {
        com.ironsource.sdk.controller.v.c(target as com.ironsource.sdk.controller.v, response)
    }

    /**
     * The call argument is ignored, so every call shares the same listener instance.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    override fun onAdRefresh() {
        MobileFuseBannerAd.b(target as MobileFuseBannerAd)
    }

    /**
     * Kind 19 clears the database table; any other kind clears the stored preferences.
     */
    override fun onDatabaseReset() {
        when (kind) {
            19 -> (target as DBManager).nukeTable()
            else -> (target as SessionImpressionPrefs).nukePrefs()
        }
    }

    override fun onSuccess(result: Any?) {
        AndroidPlatform.b(target as AndroidPlatform, result as AppSetIdInfo)
    }

    override fun writeTo(out: OutputStream) {
        Request.a(out, target as ByteArray)
    }
}

/*
 * Builds and posts the local push notification. The in-progress strategy picks a random task and
 * loads its saved preview, while other strategies fetch the banner image. The launcher icon is
 * decoded in both cases. Images go into the caller-supplied holders, and failures are reported
 * through sampled non-fatal reporting. Posting then runs in a separately launched main-thread
 * coroutine, so the suspend function can return before the notification appears.
 */
package com.ixvonix.lib

import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.paint.by.numbers.coloring.pages.blend.coloring.R
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.service.LocalPushJobService
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import java.io.File
import android.widget.RemoteViews
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowNotificationLambda(
    private val source: NotificationStrategy?,
    private val service: LocalPushJobService,
    private val previewBitmap: MutableBitmapHolder<Bitmap>,
    private val bannerInfo: LocalPushData,
    private val bannerBitmap: MutableBitmapHolder<Bitmap>,
    private val largeIcon: MutableBitmapHolder<Bitmap>,
    private val title: String,
    private val subtitle :  String,
    private val clickIntent: PendingIntent
) {

    suspend fun showNotification() {
        // Strategy is checked by equality with the InProgressStrategy object, and a null source
        // takes the banner path.
        if (source == InProgressStrategy) {
            val briefs = TaskPoster.getTaskBriefs()
            // Only execute states whose task ID matches a brief with taskType 0 are candidates;
            // one is picked at random.
            val candidates = TaskPoster.getExecuteStates()
                .filter { state ->
                    briefs.any { it.id == state.taskId && it.taskType == 0 }
                }
            val picked = candidates.randomOrNull()
            val taskId = picked?.taskId
                ?: return
            try {
                val path = PaintingTask.getPreviewPath(service, taskId)
                val file = File(path)
                if (file.exists()) {
                    // submit().get() blocks the current thread until Glide finishes decoding. A
                    // missing file leaves the holder unchanged.
                    previewBitmap.value =
                        Glide.with(service).asBitmap().load(file).submit().get()
                }
            } catch (e: Exception) {
                reportNonFatal(
                    RuntimeException(
                        ExceptionUtils.describe(
                            e,
                            StringBuilder("LocalPush banner bitmap: ")
                        )
                    )
                )
            }
        } else {
            // A null or blank URL skips the fetch, and a failed fetch leaves bannerBitmap unset,
            // which leads to the plain notification below.
            bannerInfo.bannerUrl?.takeIf { !it.isBlank() }?.let {
                try {
                    bannerBitmap.value =
                        Glide.with(service).asBitmap().load(bannerInfo.bannerUrl).submit().get()
                } catch (e: java.lang.Exception) {
                    reportNonFatal(
                        RuntimeException(
                            ExceptionUtils.describe(
                                e,
                                StringBuilder("LocalPush banner bitmap: ")
                            )
                        )
                    )
                }
            }
        }
        try {
            // Decoded on both paths; if decoding fails, the holder keeps its previous value and
            // posting still goes ahead.
            largeIcon.value = BitmapFactory.decodeResource(
                service.getResources(),
                R.mipmap.ic_launcher
            )
        } catch (e2: Exception) {
            reportNonFatal(
                RuntimeException(
                    ExceptionUtils.describe(
                        e2,
                        StringBuilder("LocalPush large icon: ")
                    )
                )
            )
        }
        // The coroutine reads the holders only after the loads above have finished, since they ran
        // synchronously before this launch.
        CoroutineScope(Logger2.newJob()).launch(Dispatchers.Main) {
            if (source == InProgressStrategy) {
                val preview = previewBitmap.value
                val builder = NotificationBuilders.create(service, clickIntent, "from_idle")
                builder.setSmallIcon(R.drawable.ic_notification)
                val color = NotificationSettings.current.color
                if (color != null) {
                    builder.setColor(color.toInt())
                }
                val views = RemoteViews(service.packageName, R.layout.view_notification_in_progress)
                if (preview != null) {
                    views.setImageViewBitmap(R.id.iv_preview, preview)
                }
                views.setImageViewResource(
                    R.id.iv_icon,
                    R.drawable.in_progress_notification_icon
                )
                views.setTextViewText(R.id.title_tv, title)
                views.setTextViewText(R.id.subtitle_tv, subtitle)
                views.setOnClickPendingIntent(R.id.notice_view, clickIntent)
                val notification = builder.build()
                // The same custom layout serves as both the collapsed and the expanded view.
                notification.bigContentView = views
                notification.contentView = views
                val manager = service.getSystemService("notification") as NotificationManager
                notification.flags = 16
                // ID 10000 is also passed to creator.show below, so both paths post under the same
                // ID.
                manager.notify(10000, notification)
            } else {
                // A loaded banner gives a big-picture notification; without one, a plain
                // notification goes to the "channel_local" channel.
                if (!(bannerBitmap.value == null)) {
                    val bitmap: Bitmap = bannerBitmap.value!!
                    val creator = NotificationCreator(NotificationClient(service))
                    val content = NotificationPayload.BigPicture()
                    BigPictureContentInit(title, subtitle, bitmap, largeIcon.value).invoke(content)
                    creator.content = content
                    ClickIntentInit(clickIntent).invoke(creator.meta)
                    creator.options(OptionsInit())
                    NotificationHeaderInitializer(service).invoke(creator.header)
                    creator.show(10000)
                } else {
                    NotificationUtils.show(
                        service,
                        "channel_local",
                        title, subtitle, largeIcon.value,
                        clickIntent
                    )
                }
            }
        }
    }

    // Records only a remotely configured percentage of non-fatal errors
    private fun reportNonFatal(exception: RuntimeException) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        val defaultRatio = manager.defaults["non_fatal_report_ratio"]
        val ratio = manager.getLong("non_fatal_report_ratio", defaultRatio as Long)
        // A ratio of zero or less counts as 100, so every error is recorded; a ratio of 30 records
        // when the draw from 0..99 is below 30, about 30% of the time.
        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}

/**
 * The local push job's notification step, as DispatchRunnable2 (case 10) launches it: shows the
 * push through [ShowNotificationLambda].
 */
suspend fun showNotification(
    source: NotificationStrategy?,
    service: LocalPushJobService,
    previewBitmap: MutableBitmapHolder<Bitmap>,
    bannerInfo: LocalPushData,
    bannerBitmap: MutableBitmapHolder<Bitmap>,
    largeIcon: MutableBitmapHolder<Bitmap>,
    title: String,
    subtitle: String,
    clickIntent: PendingIntent
) = ShowNotificationLambda(
    source, service, previewBitmap, bannerInfo, bannerBitmap, largeIcon, title, subtitle, clickIntent
).showNotification()

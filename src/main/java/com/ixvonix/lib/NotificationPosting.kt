package com.ixvonix.lib

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.paint.by.numbers.coloring.pages.blend.coloring.R

// The small notification kit the local push (ShowNotificationLambda) shows its notifications with:
// a creator that is filled in by blocks (header, meta, content, options) and then shown, and
// helpers for the plain and the custom-view notifications.

/** Posts notifications for [context]. */
class NotificationClient(val context: Context) {
    fun post(id: Int, notification: Notification) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, notification)
    }
}

/** What a [NotificationCreator] is filled with. */
class NotificationPayload {

    /** A notification that shows a large picture when expanded. */
    class BigPicture {
        var title: CharSequence? = null
        var text: CharSequence? = null
        var image: Bitmap? = null
        var largeIcon: Bitmap? = null
    }

    /** What a tap on the notification opens. */
    class Meta {
        var clickIntent: PendingIntent? = null
    }

    /** How the notification is delivered: the channel it is posted on. */
    class Options {
        lateinit var channelId: String
    }
}

/**
 * One notification being put together: its [header] (icon, colour, text), [meta], [content] and
 * options, shown with [show].
 */
class NotificationCreator(private val client: NotificationClient) {
    val header = HeaderData()
    val meta = NotificationPayload.Meta()
    var content = NotificationPayload.BigPicture()
    private val options = NotificationPayload.Options()

    fun options(init: (NotificationPayload.Options) -> Unit) {
        init(options)
    }

    fun show(id: Int) {
        val builder = NotificationBuilders.create(client.context, meta.clickIntent, options.channelId)
            .setSmallIcon(header.icon)
            .setColor(header.color)
            .setShowWhen(header.showTimestamp)
            .setSubText(header.headerText)
            .setContentTitle(content.title)
            .setContentText(content.text)
            .setLargeIcon(content.largeIcon)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(content.image))
        client.post(id, builder.build())
    }
}

/** Fills a big-picture notification with the push's texts and pictures. */
class BigPictureContentInit(
    private val title: String,
    private val text: String,
    private val image: Bitmap,
    private val largeIcon: Bitmap?,
) : (NotificationPayload.BigPicture) -> Unit {
    override fun invoke(content: NotificationPayload.BigPicture) {
        content.title = title
        content.text = text
        content.image = image
        content.largeIcon = largeIcon
    }
}

/** Makes a tap on the notification send [clickIntent]. */
class ClickIntentInit(private val clickIntent: PendingIntent) : (NotificationPayload.Meta) -> Unit {
    override fun invoke(meta: NotificationPayload.Meta) {
        meta.clickIntent = clickIntent
    }
}

/** Posts the local push on the local push channel, as the plain local push is. */
class OptionsInit : (NotificationPayload.Options) -> Unit {
    override fun invoke(options: NotificationPayload.Options) {
        options.channelId = NotificationUtils.LOCAL_CHANNEL_ID
    }
}

object NotificationBuilders {
    /**
     * A builder on [channelId] (created the first time on Android O and later) that sends
     * [clickIntent] when tapped and is then dismissed.
     */
    @JvmStatic
    fun create(context: Context, clickIntent: PendingIntent?, channelId: String): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        context.getString(R.string.notification_channel_local_push),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
        return NotificationCompat.Builder(context, channelId)
            .setContentIntent(clickIntent)
            .setAutoCancel(true)
    }
}

/** The header a notification starts from. */
object NotificationSettings {
    @JvmField
    val current = HeaderData()
}

object NotificationUtils {
    const val LOCAL_CHANNEL_ID = "channel_local"

    /** The id every local push is posted under, so that a new one replaces the last. */
    const val LOCAL_PUSH_ID = 10000

    /** Posts a plain notification with [title], [text] and [largeIcon] on [channelId]. */
    @JvmStatic
    fun show(
        context: Context,
        channelId: String,
        title: String,
        text: String,
        largeIcon: Bitmap?,
        clickIntent: PendingIntent,
    ) {
        val builder = NotificationBuilders.create(context, clickIntent, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setLargeIcon(largeIcon)
        NotificationClient(context).post(LOCAL_PUSH_ID, builder.build())
    }
}

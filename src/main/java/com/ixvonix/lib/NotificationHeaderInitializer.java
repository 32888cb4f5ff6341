/*
 * A one-argument function that fills a HeaderData with the notification icon color, resolved
 * through the wrapped context, and the notification icon drawable, then returns Unit.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.content.ContextCompat;

public final class NotificationHeaderInitializer extends Lambda implements UnaryFunction {
    public final Context $context;

    public NotificationHeaderInitializer(ContextWrapper wrapper) {
        // super(1) declares an arity of one, matching the single HeaderData argument that invoke
        // casts.
        super(1);
        this.$context = wrapper;
    }

    @Override
    public final Object invoke(Object obj) {
        HeaderData header = (HeaderData) obj;
        Intrinsics.checkNotNullParameter(header, "$this$header");
        // The color is looked up through the stored context each time invoke runs, rather than
        // cached.
        header.color = ContextCompat.getColor(this.$context,
                com.paint.by.numbers.coloring.pages.blend.coloring.R.color.notification_icon_color);
        header.icon = com.paint.by.numbers.coloring.pages.blend.coloring.R.drawable.ic_notification;
        return Unit.INSTANCE;
    }
}

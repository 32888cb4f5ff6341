/*
 * Handles clicks for the Christmas promotion and for badge events, and tells them apart by whether
 * a payload was given. The two-argument constructor leaves the payload null and selects the
 * Christmas cases; the three-argument one carries the badge event. The target is cast to the
 * matching activity on each click, so it must have the type its form expects.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * Click listener shared by several screens; kind picks the case:
 * 0 Christmas promotion close, 1 Christmas promotion privacy policy (built with (target, kind));
 * 1 badge event download (built with (kind, target, payload)).
 */
public final class IndexedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;
    private final Object payload;

    public IndexedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    public IndexedClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // A null payload always means the Christmas form, so a badge listener needs a non-null
        // event.
        if (payload == null) {
            ChristmasPromotionActivity activity = (ChristmasPromotionActivity) target;
            switch (kind) {
                case 0:
                    activity.logCancelClick();
                    activity.finish();
                    break;
                case 1:
                    activity.openUrl("https://doc.publisher.example/coloring_games_privacy.html");
                    break;
                default:
                    break;
            }
            return;
        }
        switch (kind) {
            case 1: {
                // Saves the event's badge poster to the gallery.
                final BadgeEventActivity activity = (BadgeEventActivity) target;
                final BadgeEventInfo eventInfo = (BadgeEventInfo) payload;
                String poster = eventInfo.getBadgeImgPoster();
                // Without a poster nothing is saved and no toast appears, but the click is still
                // logged below.
                if (poster != null) {
                    // Glide loads the poster as a bitmap in the background and calls this target
                    // back on the main thread.
                    Glide.with(activity).asBitmap().load(poster).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // The file is named from the event id, so id e42 gives badge_e42.
                                // If the save throws a RuntimeException, the retry toast is shown
                                // instead of the saved one.
                                GalleryUtil.saveBitmap(activity.getContentResolver(), bitmap, "badge_" + eventInfo.getId(), eventInfo.getId());
                                ToastHelper.Companion.makeText(activity, R.string.badge_event_poster_saved, 0).show();
                            } catch (RuntimeException e) {
                                ToastHelper.Companion.makeText(activity, R.string.toast_message_fail_try_again, 0).show();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            ToastHelper.Companion.makeText(activity, R.string.toast_message_fail_try_again, 0).show();
                        }

                        // Nothing needs releasing here, because the bitmap is used only inside
                        // onResourceReady.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
                // This is logged at tap time, before the save finishes and whatever its outcome.
                Bundle bundle = BundleUtils.bundleOf("button", "download");
                bundle.putString("eventKey", eventInfo.getId());
                Analytics.logEvent(bundle, "BadgeEvent_Button_onClick");
                break;
            }
            default:
                break;
        }
    }
}

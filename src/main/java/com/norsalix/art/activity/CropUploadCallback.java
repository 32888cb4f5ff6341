/*
 * Handles the server's reply to the image upload enqueued by CropUploadCoroutine. On a transport
 * failure or an empty result it shows a network-failure toast. On success it builds a
 * PaintingTaskBrief for the uploaded picture, saves it through TaskStore, opens the painting task
 * list and logs the success. Each normal exit finishes the crop activity. The brief's orientation
 * value comes from the crop view's aspect ratio, and its owner comes from the stored nickname and
 * avatar plus the signed-in Firebase user's photo URL. Activity launches go through a helper that
 * passes the intent to BrandSafetyUtils before starting it.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AnalyticsTracker;
import com.ixvonix.lib.CallbackAdapter;
import com.ixvonix.lib.FeatureFlags;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.MainThreadScheduler;
import com.ixvonix.lib.TaskStore;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.UserInfoHelper;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PostUgcResult;
import com.norsalix.art.request.ResultData;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CropUploadCallback implements Callback<ResultData<PostUgcResult>> {

    /**
     * The crop screen that enqueued the upload. It is the Context for toasts, analytics and
     * launches, and it is finished when the reply has been handled.
     */
    public final CropActivity activity;

    public CropUploadCallback(CropActivity cropActivity) {
        activity = cropActivity;
    }

    @Override
    public final void onFailure(@NotNull Call<ResultData<PostUgcResult>> call, @NotNull Throwable th) {
        // A failure with no HTTP response gets the same toast as an empty body. The crop screen is
        // then closed at once.
        ToastHelper.INSTANCE.makeText(activity, R.string.ugc_upload_network_failed_message, 0).show();
        activity.finish();
    }

    @Override
    public final void onResponse(@NotNull Call<ResultData<PostUgcResult>> call, @NotNull Response<ResultData<PostUgcResult>> response) {
        PostUgcResult postUgcResult;
        // A missing body and a body whose data is null are treated alike. Both count as a failed
        // upload, whatever the HTTP status was.
        ResultData<PostUgcResult> body = response.body();
        if (body == null) {
            postUgcResult = null;
        } else {
            postUgcResult = body.data;
        }
        if (postUgcResult == null) {
            ToastHelper.INSTANCE.makeText(activity, R.string.ugc_upload_network_failed_message, 0).show();
        } else {
            GestureCropImageView gestureCropImageView = activity.mGestureCropImageView;
            if (gestureCropImageView != null) {
                int i = 0;
                // A landscape crop (target ratio above 1.0, e.g. 16:9 ≈ 1.78) sets this value to
                // 2. Square or portrait crops, e.g. 1.0 or 0.75, leave it at 0. The value is
                // passed into the brief's constructor.
                if (gestureCropImageView.getTargetAspectRatio() > 1.0f) {
                    i = 2;
                }
                String id = postUgcResult.getId();
                String finish = postUgcResult.getFinish();
                String previewFinish = postUgcResult.getPreviewFinish();
                long createdAt = postUgcResult.getCreatedAt();
                String nickname = UserInfoHelper.getNickname();
                // Each owner field falls back to an empty string, so the Owner never receives null
                // for nickname, avatar or photo URL.
                String str = "";
                if (nickname == null) {
                    nickname = "";
                }
                String avatar = UserInfoHelper.getAvatar(activity);
                if (avatar == null) {
                    avatar = "";
                }
                // With nobody signed in, or with no photo set, the third Owner field stays as the
                // empty string.
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                Uri photoUrl = currentUser != null ? currentUser.getPhotoUrl() : null;
                if (photoUrl != null) {
                    String url = photoUrl.toString();
                    if (url != null) {
                        str = url;
                    }
                }
                Owner owner = new Owner(nickname, avatar, str);
                // From the response, only the id, the two image URLs and the creation time go into
                // the brief; the orientation value and owner are built above, and every other
                // argument is fixed.
                PaintingTaskBrief paintingTaskBrief = new PaintingTaskBrief(id, null, null, null, null, null, null, previewFinish, finish, null, 0, null, 0, 0, 0, i, null, 0, null, null, 0, 0, null, null, null, null, null, null, 0, createdAt, 0, owner, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1610579582, 1048575, null);
                // Marks the brief as the current user's own upload.
                paintingTaskBrief.setUgcOwn(true);
                // Store the new task in the background, observe the result on the main thread
                CallbackAdapter source = new CallbackAdapter(paintingTaskBrief, 11);
                // The task source runs on the IO scheduler and completes on the main thread. The
                // lines below do not wait for it.
                Completable completable = Completable.create(source).subscribeOn(Schedulers.io());
                Scheduler scheduler = MainThreadScheduler.get();
                completable.observeOn(scheduler).subscribe();
                // These run on the calling thread right after subscribing, without waiting for the
                // background source. So the store is refreshed and the brief saved whether or not
                // that work has finished.
                TaskStore.instance.setSyncing(false);
                TaskStore.instance.refresh();
                Application application = activity.getApplication();
                TaskStore.storeBrief(application, paintingTaskBrief);
                // At most one analytics type is recorded. The my-work flag takes precedence over
                // the resource flag, and with neither flag enabled nothing is tracked.
                if (FeatureFlags.isMyWorkEnabled()) {
                    AnalyticsTracker.trackType(activity, "type_my_work");
                } else if (FeatureFlags.isResourceEnabled()) {
                    AnalyticsTracker.trackType(activity, "type_resource");
                }
                // The task list is started before the success toast, and before finish() below
                // closes the crop screen.
                startActivityWithSafeDk(activity, PaintingTaskListActivity.Companion.createIntent(activity, null, false));
                ToastHelper.INSTANCE.makeText(activity, R.string.ugc_upload_successful_message, 0).show();
                Analytics.logEvent("UGC_UploadButton_success");
            } else {
                // Reached only when the crop view field is unset. This branch ends in an exception
                // either way, with throw null following if the helper returns, so finish() below
                // is not reached.
                Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                throw null;
            }
        }
        // Runs after both the empty-result toast and the success steps, closing the crop screen.
        activity.finish();
    }

    /**
     * Logs the call first. It then starts the activity only for a non-null intent, after handing
     * that intent to BrandSafetyUtils.detectAdClick with the tag "bolts". A null intent is
     * otherwise ignored.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}

/*
 * Implements a Kotlin no-argument function so it can be handed over and run later; invoking it
 * only queues the delete request and returns at once. The response arrives on the anonymous
 * Callback, which looks up the dialog's context again each time because the dialog may have been
 * detached while the request was in flight.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deletes the user's own uploaded picture shown in the preview, once the user is signed in: the
 * server removes it, and the preview closes; a failure only tells the user to try again.
 */
public final class TaskManageLoginCallback implements Function0<Unit> {
    private final UgcPreviewDialog dialog;
    private final String taskId;

    public TaskManageLoginCallback(UgcPreviewDialog dialog, String taskId) {
        this.dialog = dialog;
        this.taskId = taskId;
    }

    @Override
    public Unit invoke() {
        // enqueue does not block; success and failure are both reported later through the Callback
        // below.
        RequestManager.getApi().deleteUgcTask(taskId).enqueue(new Callback<ResultData<Object>>() {
            @Override
            public void onResponse(@NotNull Call<ResultData<Object>> call, @NotNull Response<ResultData<Object>> response) {
                // getContext is null once the dialog is detached, so every toast is guarded and
                // simply skipped then.
                Context context = dialog.getContext();
                // isSuccessful is true only for HTTP status 200 to 299; any other status shows the
                // retry toast and leaves the dialog open.
                if (!response.isSuccessful()) {
                    if (context != null) {
                        ToastHelper.Companion.makeText(context, R.string.toast_message_fail_try_again, 0).show();
                    }
                    return;
                }
                // The delete is logged only after a success status, with the task id under
                // cardName.
                Analytics.logEvent(BundleUtils.bundleOf("cardName", taskId), "Ugc_Delete");
                if (context != null) {
                    ToastHelper.Companion.makeText(context, R.string.ugc_deleted, 0).show();
                }
                // Allowing state loss lets the dismiss go through even when the response lands
                // after the host has saved its state.
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(@NotNull Call<ResultData<Object>> call, @NotNull Throwable t) {
                Context context = dialog.getContext();
                if (context != null) {
                    ToastHelper.Companion.makeText(context, R.string.toast_message_fail_try_again, 0).show();
                }
            }
        });
        // Returned before the request finishes; callers learn nothing of the outcome from this
        // value.
        return Unit.INSTANCE;
    }
}

/*
 * Loads one bonus painting task for a reward screen and exposes it through read-only LiveData.
 * getGiftPicList either clears the value at once or queues a network request for the bonus task
 * list. The callback picks the entry at the given index, publishes it and records its id in a
 * shared-preferences string set. It then re-posts the repository's task list and asks the
 * repository to reload the bonus key. Every failure path publishes null, so observers must treat
 * null as nothing to show.
 */
package com.norsalix.art.activity.model;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsalix.art.request.RequestManager;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.PrefsUtil;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.TaskRepository;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.ResultData;
import com.norsalix.art.tasklist.LibraryTaskData;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RewardViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<PaintingTaskBrief> _giftPicsList = new MutableLiveData<>();
    @NotNull
    private final LiveData<PaintingTaskBrief> giftPicsList = _giftPicsList;

    /**
     * Appends a task id to the string set stored under "prefBonusTaskIdSet" and writes the whole
     * set back. Adding an id that is already present leaves the set unchanged.
     */
    private final void addBonusSet(Context context, String taskId) {
        PrefsUtil.getPrefs();
        HashSet set = PrefsUtil.getStringSet(context, "prefBonusTaskIdSet");
        set.add(taskId);
        PrefsUtil.putStringSet(context, "prefBonusTaskIdSet", set);
    }

    @NotNull
    public final LiveData<PaintingTaskBrief> getGiftPicsList() {
        return giftPicsList;
    }

    public final void getGiftPicList(@NotNull Context context, int taskIndex) {
        Checks.checkNotNullParameter(context, "context");
        // An index of -1 skips the request and publishes null right away.
        if (taskIndex == -1) {
            _giftPicsList.setValue(null);
        } else {
            // The callback runs asynchronously. Calling setValue inside it relies on Retrofit's
            // default Android callback executor, which delivers on the main thread.
            RequestManager.getApi().getPaintingTaskList(LibraryTaskData.bonusKey, 1, 6).enqueue(new Callback<ResultData<PaintingTaskBriefList>>() {
                @Override
                public void onFailure(Call<ResultData<PaintingTaskBriefList>> call, Throwable th) {
                    Checks.checkNotNullParameter(call, "call");
                    Checks.checkNotNullParameter(th, "t");
                    RewardViewModel.this._giftPicsList.setValue(null);
                }

                @Override
                public void onResponse(Call<ResultData<PaintingTaskBriefList>> call, Response<ResultData<PaintingTaskBriefList>> response) {
                    PaintingTaskBriefList paintingTaskBriefList;
                    Checks.checkNotNullParameter(call, "call");
                    Checks.checkNotNullParameter(response, "response");
                    // An HTTP error status, a missing body, missing data or an empty list all end
                    // the same way: null is published and nothing is saved or reloaded.
                    if (!response.isSuccessful()) {
                        RewardViewModel.this._giftPicsList.setValue(null);
                        return;
                    }
                    List<PaintingTaskBrief> list = null;
                    ResultData<PaintingTaskBriefList> body = response.body();
                    if (!(body == null || (paintingTaskBriefList = body.data) == null)) {
                        list = paintingTaskBriefList.getFullList();
                    }
                    Collection collection = (Collection) list;
                    if (collection == null || collection.isEmpty()) {
                        RewardViewModel.this._giftPicsList.setValue(null);
                        return;
                    }
                    PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) CollectionUtils.getOrNull(taskIndex, list);
                    // If nothing is found at taskIndex, no value is published and no id is saved.
                    if (paintingTaskBrief != null) {
                        RewardViewModel.this._giftPicsList.setValue(paintingTaskBrief);
                        RewardViewModel.this.addBonusSet(context, paintingTaskBrief.getId());
                    }
                    // Re-publish the current task list so its observers refresh
                    LiveData taskList = TaskRepository.getInstance().taskList;
                    Resource resource = (Resource) taskList.getValue();
                    if (resource != null) {
                        List tasks = (List) resource.data;
                        if (tasks != null) {
                            ((MutableLiveData) taskList).setValue(new Resource(LoadState.SUCCESS, tasks, null));
                        }
                    }
                    LinkedHashMap entries = TaskRepository.cache;
                    // Runs on every successful non-empty response, whether or not a task was found
                    // at the index.
                    TaskRepository.getInstance().reload(LibraryTaskData.bonusKey);
                }
            });
        }
    }
}

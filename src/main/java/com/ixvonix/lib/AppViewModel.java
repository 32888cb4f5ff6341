package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The view model of one task's screens: the brief of the task (as the lists have loaded it), and
 * recording the tasks the user opens from its recommendations.
 */
public final class AppViewModel extends AndroidViewModel {
    @Nullable
    public final String taskId;
    /** The brief of the task; it stays empty when no list has loaded the task. */
    @NotNull
    public final MutableLiveData<PaintingTaskBrief> taskData = new MutableLiveData<>();

    public AppViewModel(@NotNull Application application) {
        this(application, null);
    }

    public AppViewModel(@NotNull Application application, @Nullable String taskId) {
        super(application);
        this.taskId = taskId;
        if (taskId != null) {
            PaintingTaskBrief brief = PaintingTaskRepository.Companion.findTask(taskId);
            if (brief != null) {
                taskData.setValue(brief);
            }
        }
    }

    /** Records that the task was opened from the recommendations of the named source. */
    public void onRecommendTaskClick(@NotNull String taskId, @NotNull String source) {
        PaintingTaskRepository.Companion.markTaskOpened(taskId, source, true, 0, false);
    }
}

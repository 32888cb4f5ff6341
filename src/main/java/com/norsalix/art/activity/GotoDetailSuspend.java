/*
 * Runs the jigsaw-mode branch of opening a task as a coroutine body. gotoDetail in
 * ModuleEventColorNextActivity builds one with the task id and the activity, then launches it on
 * the activity's lifecycle scope. invoke makes a fresh copy through create and runs invokeSuspend
 * on it. invokeSuspend resolves the task by id, first from PaintingTaskRepository and then from
 * TaskPoster.loadTask, and returns Unit when neither finds it.
 */
package com.norsalix.art.activity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.ixvonix.lib.Function2;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.PaintingTaskRepository;
import kotlin.ResultKt;
import com.ixvonix.lib.SuspendLambda;
import com.ixvonix.lib.TaskPoster;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.norsalix.art.activity.ModuleEventColorNextActivity$gotoDetail$1", f = "ModuleEventColorNextActivity.kt", l = {}, m = "invokeSuspend")
public final class GotoDetailSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    // Id of the task to resolve; create copies it unchanged into every new instance, along with
    // the activity.
    public final String taskId;
    public final ModuleEventColorNextActivity activity;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a new instance through create, so repeated launches don't share
        // continuation state, then starts it with Unit as the resumed value.
        return ((GotoDetailSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the value handed in is a failure; the Unit passed by invoke goes straight
        // through.
        ResultKt.throwOnFailure(result);
        // The repository is asked first and the loader only when it has no entry; a miss in both
        // ends the coroutine with Unit.
        PaintingTaskBrief task = PaintingTaskRepository.Companion.findTask(this.taskId);
        if (task == null) {
            TaskPoster poster = TaskPoster.INSTANCE;
            task = TaskPoster.loadTask(this.taskId);
            if (task == null) {
                return Unit.INSTANCE;
            }
        }
        if (task.getExecuteStatus() != ExecuteStatus.Processing) {
            Intrinsics.checkNotNullExpressionValue(this.activity.getSupportFragmentManager(), "supportFragmentManager");
            throw new RuntimeException("Should not be here");
        }
        ModuleEventColorNextActivity activity = this.activity;
        String id = this.taskId;
        task.getJigsawIsLandscape();
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        throw new RuntimeException("Should not be here");
    }

    public GotoDetailSuspend(String taskId, ModuleEventColorNextActivity activity,
            Continuation<? super GotoDetailSuspend> completion) {
        super(2, (Continuation) completion);
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GotoDetailSuspend(this.taskId, this.activity, (Continuation) completion);
    }
}

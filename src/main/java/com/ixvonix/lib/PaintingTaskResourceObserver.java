/*
 * Feeds the outcome of a single painting-task load into the view model's resource LiveData as
 * error, loading or success. It stores the subscription on the view model when the load
 * subscribes. A task counts as loaded only when both its resources and its section info are ready;
 * any other task is posted as still loading, with the task attached.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.ResourceStatus;

import org.jetbrains.annotations.NotNull;

public final class PaintingTaskResourceObserver implements SingleResultObserver {
   public final PaintingTaskViewModel viewModel;

   public PaintingTaskResourceObserver(PaintingTaskViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onError(@NotNull Throwable e) {
      Logger2.error("PaintingTaskResource", "onError", e);
      MutableLiveData liveData = this.viewModel.resourceLiveData;
      // The error state carries no task, only the throwable's message, which may be null.
      liveData.m((new Resource<PaintingTask>(LoadState.ERROR, (PaintingTask)null, e.getMessage())));
   }

   @Override
   public final void onSubscribe(@NotNull Disposable d) {
      Intrinsics.checkNotNullParameter(d, "d");
      this.viewModel.subscription = d;
   }

   @Override
   public final void onSuccess(Object result) {
      PaintingTask task = (PaintingTask)result;
      Intrinsics.checkNotNullParameter(task, "task");
      Logger2.debug("PaintingTaskResource", "onSuccess, resourceStatus: " + task.getResourceStatus());
      // Success needs both checks; e.g. a task whose resources are Ready but whose section info is
      // not yet READY is posted as LOADING with the task attached.
      if (task.getResourceStatus() == ResourceStatus.Ready && task.getSectionInfoStatus() == PaintingTask.Status.READY) {
         this.viewModel.resourceLiveData.m((new Resource<PaintingTask>(LoadState.SUCCESS, task, (String)null)));
      } else {
         this.viewModel.resourceLiveData.m((new Resource<PaintingTask>(LoadState.LOADING, task, (String)null)));
      }

   }
}

/*
 * Receives the progress, success and failure callbacks of a painting-task resource download and
 * relays them to a task host and a result callback. Progress moves the host's progress value and
 * re-emits the host's current task marked as downloading. Success records the resource as
 * downloaded in the shared cache. Failure logs and reports an error event, then ends the result
 * stream with an error. Once the result callback is disposed it gets nothing further, while
 * logging and host updates still run.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.ResourceStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaintingTaskDownloadListener implements Downloader.Listener {
   /**
    * Wall-clock start of the download, used only to log how long a successful download took.
    */
   public final long startTimeMillis;
   public final TaskHost taskHost;
   /**
    * Held as the interface type but cast back to ResultSource.ResultCallbackImpl wherever it is
    * used, which the constructor's parameter type ensures.
    */
   public final ResultCallback<PaintingTask> resultCallback;

   public PaintingTaskDownloadListener(long startTimeMillis, TaskHost taskHost, ResultSource.ResultCallbackImpl resultCallback) {
      super();
      this.startTimeMillis = startTimeMillis;
      this.taskHost = taskHost;
      this.resultCallback = resultCallback;
   }

   @Override
   public final void onDownloading(int progress, @NotNull String resourceName) {
      Logger2.log("PaintingTaskResource", "onDownloading " + resourceName + ' ' + progress);
      // Removes pending messages 22 and 95 from the host's handler before the progress is set
      // directly.
      this.taskHost.handler.removeMessages(22);
      this.taskHost.handler.removeMessages(95);
      // Maps download progress 0 to 100 onto the range 22 to 90. For example, 0 gives 22, 50 gives
      // 22 + 34 = 56 and 100 gives 90; integer division rounds down.
      this.taskHost.setProgress(22 + progress * 68 / 100);
      if (!((ResultSource.ResultCallbackImpl) this.resultCallback).isDisposed()) {
         PaintingTask currentTask = this.taskHost.currentTask;
         currentTask.setResourceStatus(ResourceStatus.Downloading);
         ((ResultSource.ResultCallbackImpl) this.resultCallback).onNext(currentTask);
      }

   }

   @Override
   public final void onDownloadSuccess(@NotNull String resourceName) {
      Logger2.log("PaintingTaskResource", "onDownloadSuccess " + resourceName + ", duration = " + (System.currentTimeMillis() - this.startTimeMillis));
      // Marks the resource as downloaded in the shared cache; the result callback is not signalled
      // here.
      ResourceCache.store.markDownloaded(resourceName);
   }

   @Override
   public final void onDownloadFailed(@NotNull String resourceName, @NotNull String errorMsg, @Nullable Throwable throwable) {
      AnalyticsLogger.logError(new StringBuilder().append("onDownloadFailed ").append(resourceName).append(' ').append(errorMsg).append(' '),
            throwable != null ? throwable.getMessage() : null, "PaintingTaskResource");
      Bundle bundle = new Bundle();
      bundle.putString("cardName", resourceName);
      bundle.putString("errorType", "download");
      bundle.putString("errorMsg", errorMsg);
      // Keeps at most the first 100 characters of the throwable's text
      bundle.putString("errorMsg2", String.valueOf(throwable).length() > 100 ? t54.v0(String.valueOf(throwable), new ft1(0, 99)) : String.valueOf(throwable));
      Analytics.logEvent(bundle, "ResourceError");
      if (Analytics.isEnabled()) {
         // Sends the same bundle a second time under the same event name, only when analytics is
         // enabled.
         FeatureFlags2.report(bundle, "ResourceError");
      }

      if (!((ResultSource.ResultCallbackImpl) this.resultCallback).isDisposed()) {
         // Ends the result stream with an error carrying the download message; a disposed callback
         // is skipped.
         Throwable failure = new Throwable(MessageUtils.concat("Fail to download: ", errorMsg));
         ((ResultSource.ResultCallbackImpl) this.resultCallback).onError(failure);
      }

   }
}

/*
 * Handles the result of a ranking list request. A network failure or a missing body posts an ERROR
 * Resource to the owning repository's live data. A present body is processed by a RankingListTask
 * on a background scheduler, and the result is delivered to the listener on the main-thread
 * scheduler.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.norsalix.art.model.RankingList;
import com.norsalix.art.request.ResultData;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RankingListCallback implements Callback<ResultData<RankingList>> {
   public final RankingListListener listener;
   public final RankingListRepository owner;

   public RankingListCallback(RankingListRepository owner, RankingListListener listener) {
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void onFailure(@Nullable Call<ResultData<RankingList>> call, @Nullable Throwable t) {
      Logger2.error("le3", "refreshRankingList.onFailure", t);
      // The error message is the throwable's message, or null when no throwable is given.
      this.owner.resultLiveData.setValue(new Resource<>(LoadState.ERROR, null, t == null ? null : t.getMessage()));
   }

   @Override
   public final void onResponse(@Nullable Call<ResultData<RankingList>> call, @Nullable Response<ResultData<RankingList>> response) {
      ResultData resultData;
      if (response != null) {
         // Retrofit gives a null body for unsuccessful HTTP responses, which sends them down the
         // error branch.
         resultData = response.body();
      } else {
         resultData = null;
      }

      if (resultData == null) {
         int flags = RankingListRepository.flags;
         Logger2.warn("le3", "Null request response");
         this.owner.resultLiveData.setValue(new Resource<>(LoadState.ERROR, null, "list is empty"));
      } else {
         RankingList rankingList = (RankingList)resultData.data;
         Log.d("le3", rankingList.toString());
         RankingListTask task = new RankingListTask(rankingList, 2);
         // The background scheduler is set before observing on the main scheduler, so only the
         // listener callbacks run on the main thread.
         AsyncSource source = new CallableSource<>(task).runOn(WorkSchedulers.background);
         WorkScheduler scheduler = MainThreadScheduler.get();
         new ObservingSource<>(source, scheduler).subscribe(this.listener);
      }

   }
}

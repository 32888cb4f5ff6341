/*
 * Handles the Retrofit result of a news list request for a NewsPresenter. A failed call posts an
 * ERROR Resource with no data and the throwable's message to the presenter's eventList. When the
 * body carries a NewsList, its list goes into a DeferredCall that is subscribed on
 * WorkSchedulers.IO and observed on the scheduler from MainSchedulers.mainThread(), and the
 * NewsListObserver receives the outcome.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.NewsList;
import com.norsalix.art.request.ResultData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsListCallback implements Callback<ResultData<NewsList>> {
    public final NewsListObserver listener;
    public final NewsPresenter presenter;

    public NewsListCallback(NewsPresenter presenter, NewsListObserver listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final void onResponse(@NotNull Call<ResultData<NewsList>> call, @NotNull Response<ResultData<NewsList>> response) {
        ResultData it = response.body();
        // A null body is logged and, like onFailure, posts an error state.
        if (it == null) {
            Logger2.log("lt2", "Null request response");
            this.presenter.eventList.postValue(new Resource<>(LoadState.ERROR, null, response.message()));
            return;
        }
        NewsList newsList = (NewsList) it.data;
        Logger2.log("lt2", "requestResult.data=" + newsList);
        // A body whose data is null is only logged; neither the presenter nor the listener is told
        // anything.
        if (newsList != null) {
            NewsPresenter presenter = this.presenter;
            List<NewsInfo> list = newsList.getList();
            NewsListObserver listener = this.listener;
            DeferredCall loadCall = new DeferredCall(1, list, presenter);
            AsyncSingle single = new CallableSingle<>(loadCall).subscribeOn(WorkSchedulers.IO);
            TaskScheduler mainScheduler = MainSchedulers.mainThread();
            new ObservedSingle<>(single, mainScheduler).subscribe(listener);
        }
    }

    @Override
    public final void onFailure(@NotNull Call<ResultData<NewsList>> call, @NotNull Throwable th) {
        Logger2.error("lt2", "refreshEventList.onFailure", th);
        this.presenter.eventList.postValue(new Resource<>(LoadState.ERROR, null, th.getMessage()));
    }
}

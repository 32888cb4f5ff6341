/*
 * Loads the campaign pictures for listKey from the server a page at a time into a PagedList, and
 * publishes each state through events. refresh posts LOADING, then builds a fresh PagedList on the
 * shared background executor. Building runs PageSource.loadInitial at once, so the first page's
 * success or failure decides whether SUCCESS or ERROR follows. Later pages are fetched by
 * loadAfter on the same executor as the grid scrolls, and their notifications are posted to the
 * main thread.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Response;

/**
 * The pictures of the campaign list the app was installed from ("fb_list_key"), loaded from the
 * server a page at a time. Observers of {@link #events} get LOADING, then SUCCESS with the paged
 * list, or ERROR.
 */
public final class FbEventRepository {
    public static final int PAGE_SIZE = 20;

    public final String listKey;
    public final MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> events = new MutableLiveData<>();

    /**
     * Posts each paging notification to the main thread's looper, so the adapter receives new
     * pages on the UI thread.
     */
    private final Executor mainExecutor = command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command);

    public FbEventRepository(String listKey) {
        this.listKey = listKey;
    }

    /** Loads the list again from its first page. */
    public static void refresh(FbEventRepository repository) {
        // Posted before the background work starts, so observers show loading before any result
        // arrives; postValue allows this call from any thread.
        repository.events.postValue(new Resource<>(LoadState.LOADING, null, null));
        TaskExecutors.executor.execute(() -> {
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build();
            // The build call blocks until page 1 arrives, and a failing first page surfaces here
            // as the IllegalStateException from loadPage. Each refresh builds a new PageSource, so
            // pages never mix with an earlier list.
            try {
                PagedList<PaintingTaskBrief> list = new PagedList.Builder<>(repository.new PageSource(), config)
                        .setFetchExecutor(TaskExecutors.executor)
                        .setNotifyExecutor(repository.mainExecutor)
                        .build();
                repository.events.postValue(new Resource<>(LoadState.SUCCESS, list, null));
            } catch (RuntimeException e) {
                repository.events.postValue(new Resource<>(LoadState.ERROR, null, e.getMessage()));
            }
        });
    }

    /**
     * A blocking network call, made only from fetch executor threads. A reply counts only if it
     * has a body, error code 0 and data. Otherwise the server's errorMsg becomes an
     * IllegalStateException, or text such as "HTTP 500" when no body was read. An IOException is
     * wrapped the same way, so callers catch a single RuntimeException type.
     */
    private List<PaintingTaskBrief> loadPage(int pageNum, int pageSize) {
        try {
            Response<ResultData<PaintingTaskBriefList>> response = RequestManager.getApi().getPaintingTaskList(listKey, pageNum, pageSize).execute();
            ResultData<PaintingTaskBriefList> body = response.body();
            if (body != null && body.errorCode == 0 && body.data != null) {
                return body.data.getDisplayList();
            }
            throw new IllegalStateException(body != null ? body.errorMsg : "HTTP " + response.code());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** Pages are numbered from 1; a short page is the last one. */
    private final class PageSource extends PageKeyedDataSource<Integer, PaintingTaskBrief> {
        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, PaintingTaskBrief> callback) {
            List<PaintingTaskBrief> page = loadPage(1, params.requestedLoadSize);
            // A full first page leads to key 2. Fewer items than asked, for example 13 of 20,
            // gives no next key, and the list then stops loading more.
            callback.onResult(new ArrayList<>(page), null, page.size() < params.requestedLoadSize ? null : 2);
        }

        /**
         * The initial load passes no previous key, so the list never asks for earlier pages and
         * this stays empty.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PaintingTaskBrief> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, PaintingTaskBrief> callback) {
            List<PaintingTaskBrief> page;
            try {
                page = loadPage(params.key, params.requestedLoadSize);
            } catch (RuntimeException e) {
                // A failed later page replaces the SUCCESS value with ERROR and skips the
                // callback, so nothing is appended.
                events.postValue(new Resource<>(LoadState.ERROR, null, e.getMessage()));
                return;
            }
            // The key advances by one on a full page, for example 3 to 4; a short page, such as 5
            // of 20, ends the list.
            callback.onResult(new ArrayList<>(page), page.size() < params.requestedLoadSize ? null : params.key + 1);
        }
    }
}

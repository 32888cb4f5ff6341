package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.LoadState;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.TaskBriefRepository;
import com.ixvonix.lib.TaskListLoader;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.NoDataView;
import com.norsalix.art.view.TaskListAdapter;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Searches the tasks of the server by keyword: the tasks found are shown first, then the popular
 * tasks as recommendations. A tap on a task opens it for painting.
 */
public final class SearchActivity extends BaseActivity {
    private static final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();

    public EditText etSearchView;
    public View mRvSearch;
    @Nullable
    public TaskListAdapter mAdapter;
    /** The keywords of the last search, searched again by the retry button. */
    public String lastQuery = "";

    private LoadingView loadingView;
    private NoDataView emptyView;
    private final MutableLiveData<Resource<SearchResult>> searchData = new MutableLiveData<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearchView = findViewById(R.id.et_search);
        mRvSearch = findViewById(R.id.rv_search);
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.no_data_view);

        findViewById(R.id.iv_back).setOnClickListener(new ActionClickListener(this, 18));
        findViewById(R.id.iv_clear).setOnClickListener(new ClickRouter(this, 21));
        emptyView.setMessage(R.string.search_empty_title, R.string.search_empty_subtitle);
        emptyView.setButtonOnClickListener(new ActivityClickListener(this, 17));

        mAdapter = new TaskListAdapter();
        mAdapter.actionListener = (brief, source) ->
                startActivity(PaintingTaskActivity.createIntent(this, brief.getId(), source));
        RecyclerView recyclerView = (RecyclerView) mRvSearch;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdapter);

        etSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        searchData.observe(this, new ObserverDispatcher(this, 6));
        setEmptyState(false);
    }

    /**
     * Searches the keywords in the background; the found tasks and the recommendations arrive in
     * searchData. Blank keywords search nothing.
     */
    public final void search(@Nullable String query) {
        String keywords = query == null ? "" : query.trim();
        lastQuery = keywords;
        if (keywords.isEmpty()) {
            searchData.setValue(new Resource<>(LoadState.SUCCESS, new SearchResult(keywords, null, null), null));
            return;
        }
        searchData.setValue(new Resource<>(LoadState.LOADING, null, null));
        searchExecutor.execute(() -> {
            List<PaintingTaskBrief> found = new TaskListLoader("search:" + keywords).load(true);
            if (found == null) {
                searchData.postValue(new Resource<>(LoadState.ERROR, new SearchResult(keywords, null, null),
                        getString(R.string.search_failed)));
                return;
            }
            List<PaintingTaskBrief> recommended = TaskBriefRepository.INSTANCE.getPopularList().load(false);
            // Tasks the server has disabled are left out, as the library leaves them out.
            searchData.postValue(new Resource<>(LoadState.SUCCESS,
                    new SearchResult(keywords, new PaintingTaskBriefList(found).getDisplayList(), recommended), null));
        });
    }

    public final void showLoading() {
        showLoading(true);
    }

    /** Shows or hides the loading view; a new search also hides the empty view. */
    public final void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            emptyView.setVisibility(View.GONE);
            mRvSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * noResults true: the keywords found nothing, the empty view says so in place of the list.
     * false: nothing was searched, the empty view is hidden.
     */
    public final void setEmptyState(boolean noResults) {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(noResults ? View.VISIBLE : View.GONE);
        mRvSearch.setVisibility(noResults ? View.GONE : View.VISIBLE);
    }
}

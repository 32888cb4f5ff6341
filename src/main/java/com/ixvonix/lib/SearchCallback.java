/*
 * Applies the set of names returned by a lookup to the search results shown in SearchActivity. On
 * success it marks each brief in both lists as collected or not by id. It then hands the keywords
 * and lists to the adapter, posts SearchResultRunnable to the results view and hides the loading
 * indicator. On failure it only hides the indicator.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.view.TaskListAdapter;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class SearchCallback implements TaskPoster.Callback {
    public final List<PaintingTaskBrief> briefs;
    public final List<PaintingTaskBrief> relatedBriefs;
    public final SearchActivity activity;
    public final SearchResult searchResult;

    public SearchCallback(final List<PaintingTaskBrief> list, final List<PaintingTaskBrief> list2, final SearchActivity activity, final SearchResult searchResult) {
        this.briefs = list;
        this.relatedBriefs = list2;
        this.activity = activity;
        this.searchResult = searchResult;
    }

    @Override
    public final void onFailure(@NotNull final Throwable t) {
        this.activity.showLoading(false);
    }

    @Override
    public final void onSuccess(final Object o) {
        final SearchIndex searchIndex = (SearchIndex) o;
        // A null result throws here, before any brief is changed.
        NullChecks.checkParameterNotNull(searchIndex, "result");
        final Set<String> names = searchIndex.names;
        final Collection<PaintingTaskBrief> briefList = this.briefs;
        // A null or empty list is skipped; the other list is still processed.
        if (briefList != null && !briefList.isEmpty()) {
            for (final PaintingTaskBrief paintingTaskBrief : this.briefs) {
                // Flags are written both ways, so a brief whose id is not in names is reset to 0.
                if (names.contains(paintingTaskBrief.getId())) {
                    paintingTaskBrief.setCollect(1);
                } else {
                    paintingTaskBrief.setCollect(0);
                }
            }
        }
        final Collection<PaintingTaskBrief> relatedBriefs = this.relatedBriefs;
        if (relatedBriefs != null && !relatedBriefs.isEmpty()) {
            for (final PaintingTaskBrief paintingTaskBrief2 : this.relatedBriefs) {
                if (names.contains(paintingTaskBrief2.getId())) {
                    paintingTaskBrief2.setCollect(1);
                } else {
                    paintingTaskBrief2.setCollect(0);
                }
            }
        }
        final TaskListAdapter mAdapter = this.activity.mAdapter;
        if (mAdapter != null) {
            final SearchResult searchResult = this.searchResult;
            // Keywords are null when no SearchResult was given; nothing is updated when the
            // adapter is null.
            mAdapter.updateResults((searchResult != null) ? searchResult.getKeywords() : null, this.briefs, this.relatedBriefs);
        }
        final SearchActivity activity = this.activity;
        final View mRvSearch = activity.mRvSearch;
        // A null mRvSearch throws here, before showLoading(false), so loading stays visible in
        // that case.
        if (mRvSearch == null) {
            NullChecks.throwUninitializedProperty("mRvSearch");
            throw null;
        }
        // post queues the runnable on the view's message queue, so it runs later on the UI thread,
        // not within this call.
        mRvSearch.post(new SearchResultRunnable(activity));
        this.activity.showLoading(false);
    }
}

/*
 * Carries one search's outcome as final fields that the constructor sets once; each getter returns
 * its field as given, and any of the three may be null.
 */
package com.norsalix.art.model;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * What a search found: the keywords searched, the tasks that match them and the tasks
 * recommended beside them.
 */
public final class SearchResult {
    @Nullable
    private final String keywords;
    @Nullable
    private final List<PaintingTaskBrief> searchList;
    @Nullable
    private final List<PaintingTaskBrief> recList;

    public SearchResult(@Nullable String keywords, @Nullable List<PaintingTaskBrief> searchList,
                        @Nullable List<PaintingTaskBrief> recList) {
        this.keywords = keywords;
        this.searchList = searchList;
        this.recList = recList;
    }

    @Nullable
    public String getKeywords() {
        return keywords;
    }

    @Nullable
    public List<PaintingTaskBrief> getSearchList() {
        return searchList;
    }

    @Nullable
    public List<PaintingTaskBrief> getRecList() {
        return recList;
    }

    @Override
    public String toString() {
        // Prints the list sizes rather than their items, and null for a missing list, e.g.
        // "keywords=cat, searchList=12, recList=null".
        return "SearchResult{keywords=" + keywords + ", searchList=" + (searchList == null ? null : searchList.size())
                + ", recList=" + (recList == null ? null : recList.size()) + "}";
    }
}

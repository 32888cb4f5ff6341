/*
 * Turns a Resource holding a paged task list into the briefs of task type 0 that have a finished
 * preview, as a one-argument function.
 */
package com.norsalix.art.activity;

import kotlin.Unit;

import androidx.paging.PagedList;

import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.Resource;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.StoreBannerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskBriefFilter extends Lambda implements Function1 {
    public final StoreBannerView storeBannerView;

    /**
     * super(1) gives the lambda an arity of one, matching Function1; the banner view is stored in
     * a field.
     */
    public TaskBriefFilter(StoreBannerView view) {
        super(1);
        storeBannerView = view;
    }

    @Override
    public final Object invoke(Object o) {
        ArrayList result;
        Resource taskList = (Resource) o;
        // If the Resource has no data, both lists stay null and invoke goes straight to returning
        // Unit.
        PagedList pagedList = (PagedList) taskList.data;
        if (pagedList != null) {
            ArrayList items = ListUtils.toArrayList(pagedList);
            result = new ArrayList<>();
            for (Object item : items) {
                PaintingTaskBrief brief = (PaintingTaskBrief) item;
                if (brief.getTaskType() == 0 && brief.getPreviewFinish() != null) {
                    result.add(item);
                }
            }
        } else {
            result = null;
        }

        // The second pass applies the same test as the first, so list holds the same briefs in the
        // same order as result.
        ArrayList list;
        if (result != null) {
            list = new ArrayList<>();
            Iterator iterator = result.iterator();
            PaintingTaskBrief itemBrief;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                itemBrief = (PaintingTaskBrief) next;
                if ((itemBrief.getTaskType() == 0) && (itemBrief.getPreviewFinish() != null)) {
                    list.add(next);
                }
            }
        } else {
            list = null;
        }

        // Three or more finished tasks end in a NullPointerException
        if (list != null && list.size() >= 3) {
            throw null;
        }
        return Unit.INSTANCE;
    }

}

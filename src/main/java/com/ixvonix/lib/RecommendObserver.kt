/*
 * Passes a successful load's list to the recommend adapter. LOADING, ERROR, null results and null
 * data change nothing.
 */
package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment
import com.norsalix.art.model.PaintingTaskBrief

/** Shows the recommended pictures under the task detail once they have loaded. */
class RecommendObserver(val fragment: TaskDetailDialogFragment) : Observer<Resource<List<PaintingTaskBrief>>?> {
    override fun onChanged(value: Resource<List<PaintingTaskBrief>>?) {
        if (value == null || value.status != LoadState.SUCCESS) {
            return
        }
        val list = value.data ?: return
        fragment.recommendAdapter?.submitTasks(list)
        // An empty successful list still reaches the adapter, but it leaves the section marked as
        // not shown.
        fragment.isRecommendShown = list.isNotEmpty()
    }
}

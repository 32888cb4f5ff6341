/*
 * Adds to every task brief in a paged list its stored execution status and last update time, then
 * emits that same list as a single success. It emits an error when the list is null or empty. Each
 * brief is matched by a linear scan over all execute states, which are loaded once up front, so
 * the cost grows with tasks times states.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import androidx.paging.PagedList;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Iterator;
import java.util.List;

public final class DailyItemStatusLoader implements SingleProducer
{
	public final PagedList pagedList;
	
    @Override
    public final void produce(SingleCreator.Emitter emitter) {
        PagedList pagedList = this.pagedList;
        // Loaded even when pagedList is null.
        List<ExecuteState> execStates = TaskDatabaseRepository.getAllExecuteStates();
        if (pagedList != null) {
            Iterator it = pagedList.iterator();
            while (it.hasNext()) {
                Iterator it2 = ((DailyItem) it.next()).getTaskList().iterator();
                while (it2.hasNext()) {
                    PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) it2.next();
                    // Defaults for a task with no stored state: status None and update time 0.
                    ExecuteStatus executeStatus = ExecuteStatus.None;
                    Iterator it3 = execStates.iterator();
                    long lastUpdateTime = 0;
                    while (true) {
                        if (it3.hasNext()) {
                            ExecuteState executeState = (ExecuteState) it3.next();
                            if (Intrinsics.areEqual(paintingTaskBrief.getId(), executeState.taskId)) {
                                // The first state whose taskId equals the brief id wins. valueOf
                                // throws IllegalArgumentException if the stored string is not an
                                // ExecuteStatus name.
                                executeStatus = ExecuteStatus.valueOf(executeState.status);
                                lastUpdateTime = executeState.lastUpdateTime;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    paintingTaskBrief.setExecuteStatus(executeStatus);
                    paintingTaskBrief.setLastUpdateTime(lastUpdateTime);
                }
            }
        }
        if (pagedList == null || pagedList.isEmpty()) {
            SingleErrors.emitError("list is empty", emitter);
        } else {
            // The emitted list is the one passed in, changed in place.
            emitter.success(pagedList);
        }
    }
	
	public DailyItemStatusLoader(PagedList pagedList)
	{
		this.pagedList = pagedList;
	}
	
}

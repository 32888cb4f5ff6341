package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ModuleThemeListAdapter;

import java.util.List;

/**
 * Kind 0: shows ModuleThemeActivity's load of a module. While loading, the loading view shows
 * unless a pull to refresh already shows progress; a loaded list goes to the adapter, with the
 * empty view when it has no items. When the screen was opened for one theme of the module
 * (themeKey), that item is opened once the list first arrives.
 */
public final class ModuleLoadObserver implements Observer<Resource<List<PaintingTaskBrief>>> {
    public final ModuleThemeActivity activity;
    public final String themeKey;
    public final int kind;
    public final String moduleId;

    public ModuleLoadObserver(ModuleThemeActivity activity, String themeKey, int kind, String moduleId) {
        this.activity = activity;
        this.themeKey = themeKey;
        this.kind = kind;
        this.moduleId = moduleId;
    }

    @Override
    public final void onChanged(Resource<List<PaintingTaskBrief>> resource) {
        if (resource == null) {
            return;
        }
        ModuleThemeActivity activity = this.activity;
        if (resource.status == LoadState.LOADING) {
            if (!activity.isRefreshing) {
                activity.loadingView.setVisibility(View.VISIBLE);
            }
            return;
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.isRefreshing = false;
        activity.swipeLayout.setRefreshing(false);
        List<PaintingTaskBrief> items = resource.data;
        if (resource.status == LoadState.SUCCESS && items != null) {
            boolean firstLoad = !activity.hasLoaded;
            activity.hasLoaded = true;
            activity.moduleThemeListAdapter.setItems(items);
            ModuleThemeListAdapter.ItemListener listener = activity.moduleThemeListAdapter.listener;
            if (firstLoad && themeKey != null && listener != null) {
                for (PaintingTaskBrief item : items) {
                    if (themeKey.equals(item.getId()) || themeKey.equals(item.getThemeKey())) {
                        listener.onItemClick(item);
                        break;
                    }
                }
            }
        }
        activity.emptyView.setVisibility(activity.moduleThemeListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}

package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One module event: the module's pictures from the app's server, grouped by the theme each
 * belongs to (in the order the server lists them), each group named by its theme. It loads when
 * made and again on reload; moduleEvent tells LOADING, then SUCCESS with the event or ERROR.
 */
public final class ModuleEventViewModel extends AndroidViewModel {
    private static final ExecutorService loader = Executors.newSingleThreadExecutor();

    public final String moduleId;
    private final MutableLiveData<Resource<ModuleEvent>> moduleEvent = new MutableLiveData<>();

    public ModuleEventViewModel(@NotNull Application application, @NotNull String moduleId) {
        super(application);
        this.moduleId = moduleId;
        load(false);
    }

    public LiveData<Resource<ModuleEvent>> getModuleEvent() {
        return moduleEvent;
    }

    /** Reads the module again from the server. */
    public void reload() {
        load(true);
    }

    private void load(boolean force) {
        Resource<ModuleEvent> current = moduleEvent.getValue();
        moduleEvent.setValue(new Resource<>(LoadState.LOADING, current != null ? current.data : null, null));
        loader.execute(() -> {
            // The module type does not change the list the server keeps under the module's key.
            List<PaintingTaskBrief> tasks = TaskBriefRepository.loadModuleTasks(moduleId, 0, force);
            if (tasks == null) {
                moduleEvent.postValue(new Resource<>(LoadState.ERROR, null, "Module " + moduleId + " failed to load"));
                return;
            }
            Map<String, List<PaintingTaskBrief>> byTheme = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            for (PaintingTaskBrief task : tasks) {
                String key = task.getThemeKey() == null ? "" : task.getThemeKey();
                List<PaintingTaskBrief> list = byTheme.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    byTheme.put(key, list);
                    names.put(key, task.getThemeName() == null ? "" : task.getThemeName());
                }
                list.add(task);
            }
            List<Group> groups = new ArrayList<>();
            for (Map.Entry<String, List<PaintingTaskBrief>> entry : byTheme.entrySet()) {
                groups.add(new Group(names.get(entry.getKey()), entry.getValue()));
            }
            moduleEvent.postValue(new Resource<>(LoadState.SUCCESS, new ModuleEvent(groups, new HashSet<>()), null));
        });
    }
}

package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * LiveData observer chosen by kind: 3 shows the loaded task list on ThemeDetailActivity (the
 * general list, for a screen without a theme id), 4 hands each value to a Kotlin function.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ObserverAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        switch (kind) {
            case 3:
                ThemeTasksObserver.showTasks((ThemeDetailActivity) target, (Resource) value);
                return;
            case 4:
                ((kotlin.jvm.functions.Function1<Object, ?>) target).invoke(value);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}

package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.norsalix.art.activity.PaintingTaskActivity;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Hands the drawn sections of a group fill to the renderer on the main thread and reports the
 * outcome to the task view's touch listener.
 */
public final class SectionGroupFillObserver implements SingleObserver<List<PageRenderer.RenderedSection>> {
    @Nullable
    public final PaintingTaskActivity.TaskViewTouchListener touchListener;
    public final PageRenderer renderer;

    public SectionGroupFillObserver(@Nullable PaintingTaskActivity.TaskViewTouchListener touchListener, PageRenderer renderer) {
        this.touchListener = touchListener;
        this.renderer = renderer;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<PageRenderer.RenderedSection> sections) {
        renderer.executeSections(sections);
        if (touchListener != null) {
            touchListener.onFillResult(true, sections);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (touchListener != null) {
            touchListener.onFillResult(false, null);
        }
    }
}

package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Section;
import com.norsalix.art.model.SectionGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a task for the painting screen and draws it: the page so far ({@link #executingLayer},
 * the line art with the painted sections in their colours) and, over it, the sections of the
 * picked group still to paint, tinted. A task not on the device yet is first downloaded from the
 * addresses of its brief: its coloured picture (the content) and its line art.
 */
public final class PageRenderer {

    /** How a load ended. */
    public interface Callback {
        void onComplete();

        void onError(Throwable error);
    }

    /**
     * A section drawn off the main thread, ready to go on the page: its path, moved so that the
     * region's corner is its origin, and the paint that fills it. Path and paint are null when
     * the section needs no drawing of its own.
     */
    public static final class RenderedSection {
        public final Section section;
        @Nullable
        public final RectF regionRect;
        @Nullable
        public final Path path;
        @Nullable
        public final Paint paint;

        public RenderedSection(Section section, @Nullable RectF regionRect, @Nullable Path path, @Nullable Paint paint) {
            this.section = section;
            this.regionRect = regionRect;
            this.path = path;
            this.paint = paint;
        }
    }

    private static final ExecutorService saver = Executors.newSingleThreadExecutor();

    public final Context context;
    public final String taskId;
    public PaintingTask task;
    /** The page as painted, in task pixels. */
    public Bitmap executingLayer;
    /** The page shown: the painted page with the picked group's open sections tinted. */
    public Bitmap displayBitmap;
    /** Reads regions of the coloured picture for the sections being painted. */
    public BitmapRegionDecoder regionDecoder;
    /** Pixels of the coloured picture per task pixel. */
    public float scaleX = 1f;
    public float scaleY = 1f;
    /** 0 not started, 1 loading, 3 loaded, 4 failed. */
    public int loadState;
    public Disposable subscription;
    public final PaintingTask.OnActivatedGroupChangedListener activatedGroupListener = groupId -> redraw();
    private final Paint highlightPaint = new Paint();

    public PageRenderer(Context context, String taskId) {
        this.context = context;
        this.taskId = taskId;
        highlightPaint.setColor(Color.argb(96, 96, 96, 96));
    }

    /** Loads the task in the background; the callback hears on the main thread how it ended. */
    public void load(PageLoadCallback callback) {
        loadState = 1;
        Completable.fromAction(this::prepare)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupActivationObserver(this, callback));
    }

    private void prepare() throws IOException {
        File content = new File(PaintingTask.getContentPath(context, taskId));
        if (!content.exists()) {
            PaintingTaskBrief brief = TaskBriefRepository.findBrief(taskId);
            if (brief == null) {
                brief = TaskStore.findBrief(taskId);
            }
            if (brief == null || brief.getPreview(true, true) == null) {
                throw new IOException("No picture known for task " + taskId);
            }
            String contour = brief.getPreview(false, true);
            if (contour != null) {
                download(contour, new File(PaintingTask.getContourImagePath(context, taskId)));
            }
            download(brief.getPreview(true, true), content);
        }
        PaintingTask loaded = PaintingTask.load(context, taskId);
        if (loaded == null) {
            throw new IOException("The picture of task " + taskId + " can't be read");
        }
        regionDecoder = BitmapRegionDecoder.newInstance(content.getAbsolutePath(), false);
        scaleX = regionDecoder.getWidth() / (float) loaded.getWidth();
        scaleY = regionDecoder.getHeight() / (float) loaded.getHeight();
        Bitmap page = Bitmap.createBitmap(loaded.getWidth(), loaded.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Bitmap contour = BitmapFactory.decodeFile(PaintingTask.getContourImagePath(context, taskId));
        if (contour != null) {
            canvas.drawBitmap(contour, null, new Rect(0, 0, page.getWidth(), page.getHeight()), null);
            contour.recycle();
        }
        for (Integer sectionId : loaded.getExecutedSectionList()) {
            Section section = loaded.getSectionById(sectionId);
            if (section != null) {
                paintSection(canvas, loaded, section);
            }
        }
        executingLayer = page;
        displayBitmap = page.copy(Bitmap.Config.ARGB_8888, true);
        task = loaded;
    }

    private static void download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File part = new File(target.getPath() + ".part");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Download of " + url + " failed: " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        if (!part.renameTo(target)) {
            throw new IOException("Could not keep " + target);
        }
    }

    private static void paintSection(Canvas canvas, PaintingTask task, Section section) {
        SectionGroup group = task.getSectionGroupById(section.getGroupId());
        Paint paint = new Paint();
        paint.setColor(group != null ? group.getDelegateColor() : Color.GRAY);
        canvas.drawPath(section.getPath(), paint);
    }

    public boolean isReady() {
        return loadState == 3;
    }

    /** Whether the coloured picture has the task's own size, so its regions need no scaling. */
    public boolean usesFullScale() {
        return scaleX == 1f && scaleY == 1f;
    }

    /** Puts the page on the painting screen's task view. */
    public void show(PaintingTaskActivity activity) {
        if (displayBitmap != null) {
            activity.taskView.setImage(ImageSource.cachedBitmap(displayBitmap));
        }
    }

    /**
     * Paints the drawn sections on the page, counts them as painted and keeps the progress: the
     * task's progress file, the picture of the painting so far and the task's state in TaskStore.
     */
    public void executeSections(List<RenderedSection> sections) {
        if (task == null || executingLayer == null) {
            return;
        }
        Canvas canvas = new Canvas(executingLayer);
        boolean changed = false;
        for (RenderedSection rendered : sections) {
            if (!task.executeSection(rendered.section)) {
                continue;
            }
            if (rendered.path != null && rendered.paint != null && rendered.regionRect != null) {
                canvas.save();
                canvas.translate(rendered.regionRect.left, rendered.regionRect.top);
                canvas.drawPath(rendered.path, rendered.paint);
                canvas.restore();
            } else {
                paintSection(canvas, task, rendered.section);
            }
            changed = true;
        }
        if (!changed) {
            return;
        }
        redraw();
        final PaintingTask painted = task;
        final Bitmap snapshot = executingLayer.copy(Bitmap.Config.ARGB_8888, false);
        saver.execute(() -> {
            try {
                painted.saveProgress();
                try (OutputStream out = new FileOutputStream(PaintingTask.getPreviewPath(context, painted.getId()))) {
                    snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (IOException e) {
                Logger2.error("PageRenderer", "saving " + painted.getId() + " failed", e);
            }
            PaintingTaskBrief brief = painted.getBrief();
            if (brief != null) {
                TaskStore.instance.updateStatus(brief, painted.getExecuteStatus());
            }
        });
    }

    /** Draws the shown page again: the painted page, then the picked group's open sections tinted. */
    public void redraw() {
        if (task == null || displayBitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(displayBitmap);
        canvas.drawBitmap(executingLayer, 0f, 0f, null);
        SectionGroup group = task.getSectionGroupById(task.getActivatedGroup());
        if (group != null) {
            for (Section section : group.getSectionList()) {
                if (!task.isSectionExecuted(section)) {
                    canvas.drawPath(section.getPath(), highlightPaint);
                }
            }
        }
    }

    /** The load is done: the page is drawn with the picked group. */
    public static void onLoadCompleted(PageRenderer renderer) {
        renderer.redraw();
    }
}

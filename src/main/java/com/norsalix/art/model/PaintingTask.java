package com.norsalix.art.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ixvonix.lib.TaskBriefRepository;
import com.ixvonix.lib.TaskPaths;
import com.ixvonix.lib.TaskStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A task as it is painted: the sections of its coloured picture (the task's content, kept in its
 * folder as content.png) grouped by colour, the sections painted so far and the group picked.
 * Each run of touching pixels of one colour is a section; transparent pixels belong to none.
 * The progress is kept beside the content (progress.txt).
 */
public final class PaintingTask {

    /** Told when the user picks another group. */
    public interface OnActivatedGroupChangedListener {
        void onActivatedGroupChanged(int groupId);
    }

    @NotNull
    private final String id;
    @Nullable
    private final PaintingTaskBrief brief;
    private final int width;
    private final int height;
    /** The section of each pixel, -1 for none. */
    private final int[] sectionOfPixel;
    private final List<Section> sections;
    private final Set<SectionGroup> sectionGroupSet;
    private final List<Integer> executedSectionList = new ArrayList<>();
    private final Set<Integer> executed = new LinkedHashSet<>();
    private final List<OnActivatedGroupChangedListener> groupListeners = new ArrayList<>();
    private final File progressFile;
    private int activatedGroup;

    private PaintingTask(@NotNull String id, @Nullable PaintingTaskBrief brief, int width, int height,
            int[] sectionOfPixel, List<Section> sections, Set<SectionGroup> groups, File progressFile) {
        this.id = id;
        this.brief = brief;
        this.width = width;
        this.height = height;
        this.sectionOfPixel = sectionOfPixel;
        this.sections = sections;
        this.sectionGroupSet = groups;
        this.progressFile = progressFile;
    }

    /**
     * Reads the task from its folder: null when its content is not on the device yet. The
     * painted sections and the picked group are read back; the first group is picked otherwise.
     */
    @Nullable
    public static PaintingTask load(@NotNull Context context, @NotNull String id) {
        Bitmap content = BitmapFactory.decodeFile(getContentPath(context, id));
        if (content == null) {
            return null;
        }
        int width = content.getWidth();
        int height = content.getHeight();
        int[] pixels = new int[width * height];
        content.getPixels(pixels, 0, width, 0, 0, width, height);
        content.recycle();

        int[] sectionOfPixel = new int[pixels.length];
        java.util.Arrays.fill(sectionOfPixel, -1);
        List<Section> sections = new ArrayList<>();
        Map<Integer, SectionGroup> groups = new LinkedHashMap<>();
        int[] queue = new int[pixels.length];
        for (int start = 0; start < pixels.length; start++) {
            if (sectionOfPixel[start] != -1 || Color.alpha(pixels[start]) < 128) {
                continue;
            }
            int color = pixels[start] | 0xFF000000;
            SectionGroup group = groups.get(color);
            if (group == null) {
                group = new SectionGroup(groups.size(), color);
                groups.put(color, group);
            }
            int sectionId = sections.size();
            // Flood fill over the pixels of the same colour that touch by a side.
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            sectionOfPixel[start] = sectionId;
            while (head < tail) {
                int p = queue[head++];
                int x = p % width;
                int y = p / width;
                int[] next = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, y > 0 ? p - width : -1, y < height - 1 ? p + width : -1};
                for (int n : next) {
                    if (n >= 0 && sectionOfPixel[n] == -1 && Color.alpha(pixels[n]) >= 128 && (pixels[n] | 0xFF000000) == color) {
                        sectionOfPixel[n] = sectionId;
                        queue[tail++] = n;
                    }
                }
            }
            Section section = new Section(sectionId, group.getId(), runsOf(queue, tail, width));
            sections.add(section);
            group.getSectionList().add(section);
        }

        PaintingTaskBrief brief = TaskBriefRepository.findBrief(id);
        if (brief == null) {
            brief = TaskStore.findBrief(id);
        }
        File progressFile = new File(getProgressPath(context, id));
        PaintingTask task = new PaintingTask(id, brief, width, height, sectionOfPixel, sections,
                new LinkedHashSet<>(groups.values()), progressFile);
        task.readProgress();
        return task;
    }

    /** The rows of the section's pixels (queue[0..count)) as runs of row, first and last column. */
    private static int[] runsOf(int[] queue, int count, int width) {
        int[] members = java.util.Arrays.copyOf(queue, count);
        java.util.Arrays.sort(members);
        List<Integer> runs = new ArrayList<>();
        int i = 0;
        while (i < members.length) {
            int first = members[i];
            int last = first;
            while (i + 1 < members.length && members[i + 1] == last + 1 && (last + 1) % width != 0) {
                last = members[++i];
            }
            runs.add(first / width);
            runs.add(first % width);
            runs.add(last % width);
            i++;
        }
        int[] result = new int[runs.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = runs.get(k);
        }
        return result;
    }

    private void readProgress() {
        activatedGroup = sectionGroupSet.isEmpty() ? -1 : sectionGroupSet.iterator().next().getId();
        if (!progressFile.exists()) {
            return;
        }
        try {
            List<String> lines = Files.readAllLines(progressFile.toPath(), StandardCharsets.UTF_8);
            if (!lines.isEmpty() && getSectionGroupById(Integer.parseInt(lines.get(0).trim())) != null) {
                activatedGroup = Integer.parseInt(lines.get(0).trim());
            }
            if (lines.size() > 1) {
                for (String value : lines.get(1).split(",")) {
                    if (!value.trim().isEmpty()) {
                        int sectionId = Integer.parseInt(value.trim());
                        if (sectionId >= 0 && sectionId < sections.size() && executed.add(sectionId)) {
                            executedSectionList.add(sectionId);
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            executed.clear();
            executedSectionList.clear();
        }
    }

    /** Writes the picked group and the painted sections to the task's folder. */
    public synchronized void saveProgress() throws IOException {
        StringBuilder text = new StringBuilder().append(activatedGroup).append('\n');
        for (int i = 0; i < executedSectionList.size(); i++) {
            text.append(i == 0 ? "" : ",").append(executedSectionList.get(i));
        }
        File parent = progressFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(progressFile), StandardCharsets.UTF_8)) {
            writer.write(text.toString());
        }
    }

    @NotNull
    public String getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isJigsaw() {
        return brief != null && brief.isJigsaw();
    }

    @NotNull
    public Set<SectionGroup> getSectionGroupSet() {
        return sectionGroupSet;
    }

    @Nullable
    public SectionGroup getSectionGroupById(int groupId) {
        for (SectionGroup group : sectionGroupSet) {
            if (group.getId() == groupId) {
                return group;
            }
        }
        return null;
    }

    @Nullable
    public Section getSectionById(int sectionId) {
        return sectionId >= 0 && sectionId < sections.size() ? sections.get(sectionId) : null;
    }

    /** The section under the task pixel (x, y), or null where there is none. */
    @Nullable
    public Section findSectionAt(float x, float y) {
        int column = (int) x;
        int row = (int) y;
        if (x < 0 || y < 0 || column >= width || row >= height) {
            return null;
        }
        return getSectionById(sectionOfPixel[row * width + column]);
    }

    public int getActivatedGroup() {
        return activatedGroup;
    }

    public void setActivatedGroup(int groupId) {
        activatedGroup = groupId;
        for (OnActivatedGroupChangedListener listener : new ArrayList<>(groupListeners)) {
            listener.onActivatedGroupChanged(groupId);
        }
    }

    public void addOnActivatedGroupChangedListener(@NotNull OnActivatedGroupChangedListener listener) {
        groupListeners.add(listener);
    }

    /** The painted sections by id, in the order they were painted. */
    @NotNull
    public List<Integer> getExecutedSectionList() {
        return Collections.unmodifiableList(executedSectionList);
    }

    /** A section not painted yet, picked at random; null when every section is painted. */
    @Nullable
    public Section randomlySelectUnexecutedSection() {
        List<Section> left = new ArrayList<>();
        for (Section section : sections) {
            if (!executed.contains(section.getId())) {
                left.add(section);
            }
        }
        return left.isEmpty() ? null : left.get(new java.util.Random().nextInt(left.size()));
    }

    public boolean isSectionExecuted(@NotNull Section section) {
        return executed.contains(section.getId());
    }

    /** Counts the section as painted; false if it was already. */
    public synchronized boolean executeSection(@NotNull Section section) {
        if (!executed.add(section.getId())) {
            return false;
        }
        executedSectionList.add(section.getId());
        return true;
    }

    /** Not started, painting, or finished, as the painted sections tell. */
    @NotNull
    public ExecuteStatus getExecuteStatus() {
        if (executedSectionList.isEmpty()) {
            return ExecuteStatus.None;
        }
        return executedSectionList.size() >= sections.size() ? ExecuteStatus.Done : ExecuteStatus.Processing;
    }

    @Nullable
    public PaintingTaskBrief getBrief() {
        return brief;
    }

    @NotNull
    public String getFinishedImagePath(@NotNull Context context) {
        return getFinishedImagePath(context, id);
    }

    /** The finished picture: the one saved at the end, else the painting as it stands. */
    @Nullable
    public Bitmap getFinishImage(@NotNull Context context) {
        Bitmap finished = BitmapFactory.decodeFile(getFinishedImagePath(context));
        return finished != null ? finished : BitmapFactory.decodeFile(getPreviewPath(context, id));
    }

    /** The task's own folder on the device. */
    @NotNull
    public static File getTaskFolder(@NotNull Context context, @NotNull String id) {
        return new File(TaskPaths.getRootPath(context), id);
    }

    /** The picked group and the painted sections. */
    @NotNull
    public static String getProgressPath(@NotNull Context context, @NotNull String id) {
        return new File(getTaskFolder(context, id), "progress.txt").getAbsolutePath();
    }

    /** The task's coloured picture, read to find its sections. */
    @NotNull
    public static String getContentPath(@NotNull Context context, @NotNull String id) {
        return new File(getTaskFolder(context, id), "content.png").getAbsolutePath();
    }

    /** The painting as the user has it so far. */
    @NotNull
    public static String getPreviewPath(@NotNull Context context, @NotNull String id) {
        return new File(getTaskFolder(context, id), "preview.png").getAbsolutePath();
    }

    /** The task's line art, the page before any colour. */
    @NotNull
    public static String getContourImagePath(@NotNull Context context, @NotNull String id) {
        return new File(getTaskFolder(context, id), "contour.png").getAbsolutePath();
    }

    @NotNull
    public static String getFinishedImagePath(@NotNull Context context, @NotNull String id) {
        return new File(getTaskFolder(context, id), "finished.png").getAbsolutePath();
    }

    /** The downloaded animation archive of the task. */
    @NotNull
    public static String getAnimZipPath(@NotNull Context context, @NotNull String id) {
        return new File(getTaskFolder(context, id), "anim.zip").getAbsolutePath();
    }

    /** The animation's data, unpacked from the archive. */
    @NotNull
    public static String getAnimData(@NotNull Context context, @NotNull String id) {
        return new File(new File(getTaskFolder(context, id), "anim"), "data.json").getAbsolutePath();
    }

    /** The animation's pictures, unpacked from the archive; the folder ends with a separator. */
    @NotNull
    public static String getAnimImagesFolder(@NotNull Context context, @NotNull String id) {
        return new File(new File(getTaskFolder(context, id), "anim"), "images").getAbsolutePath() + File.separator;
    }

    /** The animation as a GIF, made for sharing. */
    @NotNull
    public static String getAnimGif(@NotNull Context context, @NotNull String id) {
        return new File(getTaskFolder(context, id), "anim.gif").getAbsolutePath();
    }
}

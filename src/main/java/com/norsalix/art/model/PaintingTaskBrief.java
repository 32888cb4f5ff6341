/*
 * Holds one task's summary as read from the server's JSON and answers the lists' questions about
 * it: which picture address to load, what kind of task it is, whether it is enabled, collected or
 * selected, and the month and day of a daily task. Boxed Boolean and number fields stay null when
 * the JSON leaves them out, and the getters turn null into a plain default (false, 0, or true for
 * enable). A few setters change local state after reading: collect flag, execute status, update
 * time, selection, source and flip. equals compares the id together with fields that change as the
 * user works, while hashCode and isSame use the id alone.
 */
package com.norsalix.art.model;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

/**
 * The summary of one colouring task as the lists show it: its pictures, its kind (0 square,
 * 1 wallpaper, 2 landscape), its price and the user's progress on it. Read from the server's
 * JSON by field name.
 */
public class PaintingTaskBrief implements Serializable {

    /** Task type of a wallpaper picture. */
    private static final int TYPE_WALLPAPER = 1;

    /**
     * Starts as "" so that a brief built by the no-argument constructor can be compared and hashed
     * by id before any JSON sets it.
     */
    @NotNull
    private String id = "";
    @Nullable
    private String preview;
    @Nullable
    private String previewClean;
    @Nullable
    private String previewSquare;
    @Nullable
    private String gifPreview;
    @Nullable
    private String video;
    @Nullable
    private String designerName;
    @Nullable
    private String previewFinish;
    /** The motto a daily task shows on its day; null for other tasks. */
    @Nullable
    private String todayTipsText;
    @Nullable
    private String finish;
    @Nullable
    private String tags;
    private int diamondPrice;
    /** How many props the task takes, as the server gives it. */
    private int block;
    /**
     * Starts as "". getDateMonth and getDateDay split it on dashes and give "" unless it has three
     * parts.
     */
    @NotNull
    private String date = "";
    /**
     * Starts at -1, so a brief whose JSON or constructor gives no value reads back -1 from
     * getSubScript, not 0.
     */
    private int subScript = -1;
    private int dailyTag;
    private int percentage;
    /**
     * Of the kinds the class comment lists, only 1 is tested in this class, by isWallPaper against
     * TYPE_WALLPAPER.
     */
    private int taskType;
    @Nullable
    private String music;
    /**
     * An int flag that getIsCollect returns unchanged. equals compares it, so setCollect changes
     * equality.
     */
    private int isCollect;
    @Nullable
    private String badgeUrl;
    @Nullable
    private String moduleKey;
    private int jigsawPiecesResId;
    /**
     * getPreview appends it to the picture address only when it is above 0, and equals also
     * compares it.
     */
    private int version;
    @Nullable
    private String themeKey;
    @Nullable
    private String themeName;
    @Nullable
    private String themeBrief;
    @Nullable
    private String themePreview;
    @Nullable
    private String transferUrl;
    @Nullable
    private String transferImg;
    /**
     * blind, ugc and rare are read as flags: isBlind, isUgc and isRare give true for any nonzero
     * value, for example 2 as well as 1.
     */
    private int blind;
    private long createdAt;
    private int ugc;
    @Nullable
    private Owner owner;
    private int rare;
    /**
     * These Boolean fields are boxed so that an absent JSON field stays null. Their getters use
     * Boolean.TRUE.equals, so null reads as false; the exception is enable, which reads null as
     * true.
     */
    @Nullable
    private Boolean showVideoLabel;
    @Nullable
    private Boolean enable;
    @Nullable
    private Boolean newTask;
    @Nullable
    private Boolean jigsaw;
    @Nullable
    private Boolean animTask;
    @Nullable
    private Boolean jigsawIsRotate;
    @Nullable
    private Boolean jigsawIsLandscape;
    @Nullable
    private String realFrom;
    @Nullable
    private Boolean ugcOwn;
    /**
     * Starts as None and is changed through setExecuteStatus. equals compares it with ==, so two
     * briefs match only when they hold the same ExecuteStatus object.
     */
    @NotNull
    private ExecuteStatus executeStatus = ExecuteStatus.None;
    /**
     * Boxed so that the JSON may omit it. getLastUpdateTime turns null into 0L, and equals goes
     * through that getter, so null and 0 compare equal.
     */
    @Nullable
    private Long lastUpdateTime;
    @Nullable
    private String animUrl;
    @Nullable
    private String title;
    @Nullable
    private String description;
    @Nullable
    private String gpUrl;
    @Nullable
    private String bannerImg;
    @Nullable
    private String brief;
    /**
     * Null when absent, and getDownloadNum reports that as 0.
     */
    @Nullable
    private Integer downloadNum;
    @Nullable
    private Boolean selected;
    /**
     * Java serialization and Gson both skip this transient field, so a copy read back from either
     * starts with false.
     */
    private transient boolean flipped;
    @Nullable


    public PaintingTaskBrief() {
    }

    /**
     * The full form: one value a field in field order, then two masks whose set bits (bit i of
     * the first for field i, of the second for field 32 + i) mark the fields that keep their
     * defaults, and an unused marker.
     */
    public PaintingTaskBrief(String id,
            String preview,
            String previewClean,
            String previewSquare,
            String gifPreview,
            String video,
            String designerName,
            String previewFinish,
            String finish,
            String tags,
            int diamondPrice,
            String date,
            int subScript,
            int dailyTag,
            int percentage,
            int taskType,
            String music,
            int isCollect,
            String badgeUrl,
            String moduleKey,
            int jigsawPiecesResId,
            int version,
            String themeKey,
            String themeName,
            String themeBrief,
            String themePreview,
            String transferUrl,
            String transferImg,
            int blind,
            long createdAt,
            int ugc,
            Owner owner,
            int rare,
            Boolean showVideoLabel,
            Boolean enable,
            Boolean newTask,
            Boolean jigsaw,
            Boolean animTask,
            Boolean jigsawIsRotate,
            Boolean jigsawIsLandscape,
            String realFrom,
            Boolean ugcOwn,
            ExecuteStatus executeStatus,
            Long lastUpdateTime,
            String animUrl,
            String title,
            String description,
            String gpUrl,
            String bannerImg,
            String brief,
            Integer downloadNum,
            Boolean selected,
            int defaults1, int defaults2, @Nullable Object marker) {
        // Each field is assigned only when its mask bit is clear; otherwise it keeps the value its
        // declaration gives it. Example: defaults1 = 1 << 11 with defaults2 = 0 copies every
        // argument except date, which stays "". defaults1 = 1 << 31 is a negative int, yet it
        // still tests bit 31 alone and leaves owner null.
        if ((defaults1 & (1 << 0)) == 0) {
            this.id = id;
        }
        if ((defaults1 & (1 << 1)) == 0) {
            this.preview = preview;
        }
        if ((defaults1 & (1 << 2)) == 0) {
            this.previewClean = previewClean;
        }
        if ((defaults1 & (1 << 3)) == 0) {
            this.previewSquare = previewSquare;
        }
        if ((defaults1 & (1 << 4)) == 0) {
            this.gifPreview = gifPreview;
        }
        if ((defaults1 & (1 << 5)) == 0) {
            this.video = video;
        }
        if ((defaults1 & (1 << 6)) == 0) {
            this.designerName = designerName;
        }
        if ((defaults1 & (1 << 7)) == 0) {
            this.previewFinish = previewFinish;
        }
        if ((defaults1 & (1 << 8)) == 0) {
            this.finish = finish;
        }
        if ((defaults1 & (1 << 9)) == 0) {
            this.tags = tags;
        }
        if ((defaults1 & (1 << 10)) == 0) {
            this.diamondPrice = diamondPrice;
        }
        if ((defaults1 & (1 << 11)) == 0) {
            this.date = date;
        }
        if ((defaults1 & (1 << 12)) == 0) {
            this.subScript = subScript;
        }
        if ((defaults1 & (1 << 13)) == 0) {
            this.dailyTag = dailyTag;
        }
        if ((defaults1 & (1 << 14)) == 0) {
            this.percentage = percentage;
        }
        if ((defaults1 & (1 << 15)) == 0) {
            this.taskType = taskType;
        }
        if ((defaults1 & (1 << 16)) == 0) {
            this.music = music;
        }
        if ((defaults1 & (1 << 17)) == 0) {
            this.isCollect = isCollect;
        }
        if ((defaults1 & (1 << 18)) == 0) {
            this.badgeUrl = badgeUrl;
        }
        if ((defaults1 & (1 << 19)) == 0) {
            this.moduleKey = moduleKey;
        }
        if ((defaults1 & (1 << 20)) == 0) {
            this.jigsawPiecesResId = jigsawPiecesResId;
        }
        if ((defaults1 & (1 << 21)) == 0) {
            this.version = version;
        }
        if ((defaults1 & (1 << 22)) == 0) {
            this.themeKey = themeKey;
        }
        if ((defaults1 & (1 << 23)) == 0) {
            this.themeName = themeName;
        }
        if ((defaults1 & (1 << 24)) == 0) {
            this.themeBrief = themeBrief;
        }
        if ((defaults1 & (1 << 25)) == 0) {
            this.themePreview = themePreview;
        }
        if ((defaults1 & (1 << 26)) == 0) {
            this.transferUrl = transferUrl;
        }
        if ((defaults1 & (1 << 27)) == 0) {
            this.transferImg = transferImg;
        }
        if ((defaults1 & (1 << 28)) == 0) {
            this.blind = blind;
        }
        if ((defaults1 & (1 << 29)) == 0) {
            this.createdAt = createdAt;
        }
        if ((defaults1 & (1 << 30)) == 0) {
            this.ugc = ugc;
        }
        if ((defaults1 & (1 << 31)) == 0) {
            this.owner = owner;
        }
        // defaults2 counts again from bit 0, so rare is bit 0 here and selected is bit 19. Higher
        // bits of this mask are not read.
        if ((defaults2 & (1 << 0)) == 0) {
            this.rare = rare;
        }
        if ((defaults2 & (1 << 1)) == 0) {
            this.showVideoLabel = showVideoLabel;
        }
        if ((defaults2 & (1 << 2)) == 0) {
            this.enable = enable;
        }
        if ((defaults2 & (1 << 3)) == 0) {
            this.newTask = newTask;
        }
        if ((defaults2 & (1 << 4)) == 0) {
            this.jigsaw = jigsaw;
        }
        if ((defaults2 & (1 << 5)) == 0) {
            this.animTask = animTask;
        }
        if ((defaults2 & (1 << 6)) == 0) {
            this.jigsawIsRotate = jigsawIsRotate;
        }
        if ((defaults2 & (1 << 7)) == 0) {
            this.jigsawIsLandscape = jigsawIsLandscape;
        }
        if ((defaults2 & (1 << 8)) == 0) {
            this.realFrom = realFrom;
        }
        if ((defaults2 & (1 << 9)) == 0) {
            this.ugcOwn = ugcOwn;
        }
        if ((defaults2 & (1 << 10)) == 0) {
            this.executeStatus = executeStatus;
        }
        if ((defaults2 & (1 << 11)) == 0) {
            this.lastUpdateTime = lastUpdateTime;
        }
        if ((defaults2 & (1 << 12)) == 0) {
            this.animUrl = animUrl;
        }
        if ((defaults2 & (1 << 13)) == 0) {
            this.title = title;
        }
        if ((defaults2 & (1 << 14)) == 0) {
            this.description = description;
        }
        if ((defaults2 & (1 << 15)) == 0) {
            this.gpUrl = gpUrl;
        }
        if ((defaults2 & (1 << 16)) == 0) {
            this.bannerImg = bannerImg;
        }
        if ((defaults2 & (1 << 17)) == 0) {
            this.brief = brief;
        }
        if ((defaults2 & (1 << 18)) == 0) {
            this.downloadNum = downloadNum;
        }
        if ((defaults2 & (1 << 19)) == 0) {
            this.selected = selected;
        }
    }


    @NotNull
    public String getId() {
        return id;
    }

    /**
     * The picture to show: the finished one when asked for and known, else the outline; with
     * latest, the address carries the task's version so that a changed picture is loaded anew
     * instead of from the cache.
     */
    @Nullable
    public String getPreview(boolean finished, boolean latest) {
        // finished picks previewFinish only when it is non-null. Otherwise preview is used, which
        // may itself be null.
        String url = finished && previewFinish != null ? previewFinish : preview;
        // Example: preview "p.png?s=1" with version 3 and latest true gives "p.png?s=1&v=3", and
        // "p.png" gives "p.png?v=3". Latest false, a null address, or a version of 0 or below
        // returns the address unchanged.
        if (latest && url != null && version > 0) {
            url = url + (url.contains("?") ? "&" : "?") + "v=" + version;
        }
        return url;
    }

    @Nullable
    public String getPreviewFinish() {
        return previewFinish;
    }

    @Nullable
    public String getPreviewClean() {
        return previewClean;
    }

    @Nullable
    public String getPreviewSquare() {
        return previewSquare;
    }

    @Nullable
    public String getGifPreview() {
        return gifPreview;
    }

    @Nullable
    public String getAnimUrl() {
        return animUrl;
    }

    public boolean hasVideoPreview() {
        // TextUtils.isEmpty is true for both null and "", so either means no video.
        return !TextUtils.isEmpty(video);
    }

    @Nullable
    public String getDesignerName() {
        return designerName;
    }

    @Nullable
    public String getTodayTipsText() {
        return todayTipsText;
    }

    public int getTaskType() {
        return taskType;
    }

    public boolean isAnimTask() {
        return Boolean.TRUE.equals(animTask);
    }

    public boolean isJigsaw() {
        return Boolean.TRUE.equals(jigsaw);
    }

    public boolean isWallPaper() {
        // Compares with TYPE_WALLPAPER (1), so any other taskType, including the default 0, is not
        // a wallpaper.
        return taskType == TYPE_WALLPAPER;
    }

    public int getSubScript() {
        return subScript;
    }

    public int getDiamondPrice() {
        return diamondPrice;
    }

    public int getBlock() {
        return block;
    }

    public int getDailyTag() {
        return dailyTag;
    }

    @NotNull
    public String getDate() {
        return date;
    }

    /** The month of the daily date (yyyy-MM-dd), without a leading zero; "" if it has none. */
    @NotNull
    public String getDateMonth() {
        // The split on "-" must give exactly three parts, else the result is ""; the empty default
        // date splits to one part. Example: a middle part "03" yields "3". A three-part date whose
        // middle part is not a number makes Integer.parseInt throw NumberFormatException.
        String[] parts = date.split("-");
        return parts.length == 3 ? String.valueOf(Integer.parseInt(parts[1])) : "";
    }

    /** The day of the daily date (yyyy-MM-dd), without a leading zero; "" if it has none. */
    @NotNull
    public String getDateDay() {
        // Uses the same split as getDateMonth but reads the third part, so "07" yields "7". A
        // non-numeric third part throws NumberFormatException.
        String[] parts = date.split("-");
        return parts.length == 3 ? String.valueOf(Integer.parseInt(parts[2])) : "";
    }

    /** Whether the task carries the given tag, e.g. "Halloween", in its comma-separated tags. */
    public boolean isCertainTask(@NotNull String tag) {
        // With no tags, no tag matches.
        if (tags == null) {
            return false;
        }
        // Each comma-separated piece is trimmed and compared ignoring case. With tags "winter,
        // halloween " and tag "Halloween", the second piece trims to "halloween" and the method
        // returns true.
        for (String t : tags.split(",")) {
            if (t.trim().equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public String getBadgeUrl() {
        return badgeUrl;
    }

    @Nullable
    public String getTransferUrl() {
        return transferUrl;
    }

    @Nullable
    public String getTransferImg() {
        return transferImg;
    }

    @Nullable
    public String getMusic() {
        return music;
    }

    @Nullable
    public String getModuleKey() {
        return moduleKey;
    }

    @Nullable
    public String getThemeKey() {
        return themeKey;
    }

    @Nullable
    public String getThemeName() {
        return themeName;
    }

    @Nullable
    public String getThemeBrief() {
        return themeBrief;
    }

    @Nullable
    public String getThemePreview() {
        return themePreview;
    }

    @Nullable
    public String getRealFrom() {
        return realFrom;
    }

    public void setRealFrom(@Nullable String realFrom) {
        this.realFrom = realFrom;
    }

    public int getJigsawPiecesResId() {
        return jigsawPiecesResId;
    }

    public boolean getJigsawIsRotate() {
        return Boolean.TRUE.equals(jigsawIsRotate);
    }

    public boolean getJigsawIsLandscape() {
        return Boolean.TRUE.equals(jigsawIsLandscape);
    }

    public boolean isBlind() {
        return blind != 0;
    }

    public int getBlind() {
        return blind;
    }

    public boolean isUgc() {
        return ugc != 0;
    }

    /** Whether the task is one the user uploaded. */
    public boolean isUgcOwn() {
        // Null, as when the JSON has no ugcOwn, gives false.
        return Boolean.TRUE.equals(ugcOwn);
    }

    public void setUgcOwn(boolean ugcOwn) {
        // Stores a boxed value, so after this call isUgcOwn no longer depends on the JSON.
        this.ugcOwn = ugcOwn;
    }

    public boolean isRare() {
        return rare != 0;
    }

    public boolean getShowVideoLabel() {
        return Boolean.TRUE.equals(showVideoLabel);
    }

    /** Disabled only when the server says so. */
    public boolean isEnable() {
        // Null and true both give true. Only an explicit false hides the brief from
        // PaintingTaskBriefList.getDisplayList.
        return !Boolean.FALSE.equals(enable);
    }

    public boolean isNew() {
        return Boolean.TRUE.equals(newTask);
    }

    /** 1 while the user has the task in their collection, else 0. */
    public int getIsCollect() {
        return isCollect;
    }

    public void setCollect(int isCollect) {
        // Changes only this object. Because equals compares isCollect, the brief stops being equal
        // to an unchanged copy.
        this.isCollect = isCollect;
    }

    public int getPercentage() {
        return percentage;
    }

    @NotNull
    public ExecuteStatus getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(@NotNull ExecuteStatus executeStatus) {
        // This status also feeds equals, so changing it makes this brief differ from a copy that
        // holds the old status.
        this.executeStatus = executeStatus;
    }

    public long getLastUpdateTime() {
        // Null, when the JSON or constructor gave none, reads as 0L.
        return lastUpdateTime == null ? 0L : lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isSelected() {
        return Boolean.TRUE.equals(selected);
    }

    public void setSelected(boolean selected) {
        // Stores a non-null Boolean, while isSelected reads a selection that was never set as
        // false.
        this.selected = selected;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getBrief() {
        return brief;
    }

    @Nullable
    public String getGpUrl() {
        return gpUrl;
    }

    @Nullable
    public String getBannerImg() {
        return bannerImg;
    }

    public int getDownloadNum() {
        return downloadNum == null ? 0 : downloadNum;
    }

    /** Same task, whatever its state. */
    public boolean isSame(@NotNull PaintingTaskBrief other) {
        // Compares only ids, unlike equals, so it stays true while status, progress or selection
        // differ.
        return id.equals(other.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaintingTaskBrief)) {
            return false;
        }
        PaintingTaskBrief other = (PaintingTaskBrief) o;
        // Equal briefs need the same id plus the same status, update time, percentage, collect
        // flag, selection, version and preview address. getLastUpdateTime and isSelected make null
        // match 0 and false. Other fields, such as the title or price, are not compared.
        return id.equals(other.id) && executeStatus == other.executeStatus
                && getLastUpdateTime() == other.getLastUpdateTime()
                && percentage == other.percentage && isCollect == other.isCollect
                && isSelected() == other.isSelected() && version == other.version
                && TextUtils.equals(preview, other.preview);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which stays consistent with equals because equal briefs always share
        // an id. Briefs of one task in different states therefore hash alike.
        return id.hashCode();
    }
}

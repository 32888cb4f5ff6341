package com.norsalix.art.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A theme as the server describes it: its texts, banner, type and the rewards for finishing its
 * pictures; it runs from startAt to endAt (seconds, 0 when open-ended).
 */
public final class Theme {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("banner_img")
    private String bannerImage;
    @SerializedName("theme_type")
    private int themeType;
    @SerializedName("start_at")
    private long startAt;
    @SerializedName("end_at")
    private long endAt;
    @SerializedName("rewards")
    private List<ThemeReward> rewards;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public int getThemeType() {
        return themeType;
    }

    /** The days the theme runs, as "yyyy/MM/dd - yyyy/MM/dd"; "" when it has no end. */
    public String getDisplayDuration() {
        if (endAt <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        return format.format(new Date(startAt * 1000)) + " - " + format.format(new Date(endAt * 1000));
    }

    /**
     * The rewards to list: hints always, ad tickets only for a user who is not premium and holds
     * no ad ticket, the card event's collectable only while a card event is collecting.
     */
    public List<ThemeReward> getRewardList(boolean notPremium, boolean noAdTicket, boolean eventCollecting) {
        List<ThemeReward> list = new ArrayList<>();
        if (rewards == null) {
            return list;
        }
        for (ThemeReward reward : rewards) {
            switch (reward.getRewardType()) {
                case 0:
                    list.add(reward);
                    break;
                case 1:
                    if (notPremium && noAdTicket) {
                        list.add(reward);
                    }
                    break;
                case 2:
                    if (eventCollecting) {
                        list.add(reward);
                    }
                    break;
                default:
                    break;
            }
        }
        return list;
    }
}

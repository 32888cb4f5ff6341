/*
 * The dialog inflates its layout, sets up its window when there is one, and gives its go button a
 * MultiClickListener built from the fragment and eventInfo, so eventInfo must be set before
 * onViewCreated. RewardHelper chooses between showing and preloading a video from the unlock
 * location's ad sources: it either passes the callback to the show call or reports a failure on it
 * at once.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdLocationProvider;
import com.ixvonix.lib.MultiClickListener;
import com.ixvonix.lib.RecommendItem;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.CardEventInfo;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Offers a video for the card event: "go" shows a rewarded video (MultiClickListener kind 4); a
 * video watched to the end earns a card event coupon.
 */
public final class VideoEventDialog extends BaseDialogFragment {

    /**
     * Read once in onViewCreated, so assigning a new value afterwards does not reach the go
     * button's listener.
     */
    public CardEventInfo eventInfo;
    /**
     * Null until onStart has run with a view in place.
     */
    public View loadingView;
    public final RewardHelper rewardHelper = new RewardHelper();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_event, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Skipped when the fragment has no dialog, or the dialog has no window yet.
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_go).setOnClickListener(new MultiClickListener(4, this, eventInfo));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView() != null) {
            loadingView = getView().findViewById(R.id.loading_view);
        }
    }

    /** Shows the rewarded video when one is ready; else starts loading one and reports the failure. */
    public static final class RewardHelper {
        public void prepare(Activity activity, AdCallbacks.AdListener2 callback) {
            // A new list, so any change the calls below make to it stays off the list the provider
            // returned.
            List<RecommendItem> sources = new ArrayList<>(AdLocationProvider.getAdsForLocation("ad_location_unlock"));
            if (AdManager.isAnyAdReady(activity, sources)) {
                AdManager.showAd(activity, "card_event_video", sources, callback);
            } else {
                // When no video is ready, this load only serves a later call, and the failure is
                // reported right away so the caller never waits on it.
                AdManager.preLoadAd(activity, "card_event_video", sources, true);
                callback.onAdFailed("no video ready");
            }
        }
    }
}

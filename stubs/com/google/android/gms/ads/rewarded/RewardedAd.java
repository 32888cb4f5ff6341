// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAd: a rewarded video.
// No ad is fetched or drawn: a load succeeds (or fails with no fill when the "ads.nofill" system
// property is true) and a show runs the SDK's show events and hands out one reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final String adUnitId;
    private final FullScreenShow fullScreenShow = new FullScreenShow();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        FullScreenShow.load(loadCallback, new RewardedAd(adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    public void show(Activity activity, OnUserEarnedRewardListener userEarnedRewardListener) {
        fullScreenShow.show(fullScreenContentCallback, onPaidEventListener, () -> {
            if (userEarnedRewardListener != null) {
                userEarnedRewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
            }
        });
    }
}

/*
 * Routes View clicks for many dialogs, fragments and views through one listener: the int fixed at
 * construction picks a branch, and that branch casts the stored target to the type it expects.
 * Most branches follow one pattern: call an optional listener or callback on the target, call
 * dismissAllowingStateLoss, and log an analytics event with a small Bundle of button or page data.
 * The order of those steps differs from branch to branch. The last branches hand the target and
 * the clicked view to static methods of third-party ad and player views, and any caseId without
 * its own case reaches the default branch.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.BaseHintDialog;
import com.norsalix.art.activity.fragment.FallbackDialogFragment;
import com.norsalix.art.activity.fragment.GiftDialogFragment;
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog;
import com.norsalix.art.activity.fragment.NewspageGuideDialogFragment;
import com.norsalix.art.activity.fragment.PaintingPreviewFragment;
import com.norsalix.art.activity.fragment.PickerDialogFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.activity.fragment.RankingItemDialog;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.activity.fragment.ShareCardDialogFragment;
import com.norsalix.art.activity.fragment.StoreDialogFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.activity.fragment.TaskRestartDialog;
import com.norsalix.art.activity.fragment.TitleFragment;
import com.norsalix.art.activity.fragment.UgcPreviewDialog;
import com.norsalix.art.activity.fragment.VideoDialogFragment;
import com.norsalix.art.model.GifInfo;
import com.norsalix.art.model.RankingItem;
import com.norsalix.art.view.ListNoDataView;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;

import io.bidmachine.media3.ui.PlayerControlView;

import java.util.List;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;

/**
 * Shared click listener; caseId selects which target handles the click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Held as Object so one class can serve every branch; each branch casts it, so pairing a
     * caseId with a target of another type throws ClassCastException on the first click rather
     * than at construction.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: values 0 to 27 have their own case, and 28 or any other
     * value, negatives included, goes to the default.
     */
    public final int caseId;

    /**
     * No check ties caseId to target here; both are stored as given and first used together when a
     * click arrives.
     */
    public ClickDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Every outer case ends in its own return, so exactly one branch runs per click and none falls
     * through into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0: {
                FallbackDialogFragment fallbackDialogFragment = (FallbackDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(fallbackDialogFragment, "this$0");
                // showGift picks the variant: when true, the listener's onColorClick is called and
                // button=color is logged under the gift-dialog event; when false, only
                // button=continue is logged under the unlock-dialog event. Both paths then
                // dismiss.
                if (fallbackDialogFragment.showGift) {
                    FallbackDialogFragment.FallbackDialogListener fallbackDialogListener = fallbackDialogFragment.listener;
                    if (fallbackDialogListener != null) {
                        fallbackDialogListener.onColorClick();
                    }
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("button", "color");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "RacingEvent_GiftDialog_onClick");
                } else {
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleUtils.bundleOf("button", "continue");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "RacingEvent_UnlockDialog_onClick");
                }
                fallbackDialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                BaseHintDialog baseHintDialog = (BaseHintDialog) this.target;
                Intrinsics.checkNotNullParameter(baseHintDialog, "this$0");
                // Dismissal comes before onClaim, so the listener runs after the dialog has
                // already been told to close; the claim click is logged last.
                baseHintDialog.dismissAllowingStateLoss();
                BaseHintDialog.Listener listener = baseHintDialog.listener;
                if (listener != null) {
                    listener.onClaim();
                }
                baseHintDialog.logButtonClick("claim");
                return;
            }
            case 2: {
                LogInOnOtherDeviceDialog logInOnOtherDeviceDialog = (LogInOnOtherDeviceDialog) this.target;
                Intrinsics.checkNotNullParameter(logInOnOtherDeviceDialog, "this$0");
                // The later choice is reported to the listener before the dialog is dismissed, and
                // a null listener still leads to dismissal.
                LogInOnOtherDeviceDialog.LogInListener logInListener = logInOnOtherDeviceDialog.listener;
                if (logInListener != null) {
                    logInListener.onLogInLater();
                }
                logInOnOtherDeviceDialog.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                // The target is cast to TitleFragment but used only through BaseDialogFragment: it
                // is dismissed, then a cancel click is logged under the prize-wheel dialog event.
                BaseDialogFragment titleFragment = (TitleFragment) this.target;
                Intrinsics.checkNotNullParameter(titleFragment, "this$0");
                titleFragment.dismissAllowingStateLoss();
                Context context = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("btn_text", "cancel");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "PrizeWheel_Dialog_onClick");
                return;
            }
            case 4: {
                NewspageGuideDialogFragment newspageGuideDialogFragment = (NewspageGuideDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(newspageGuideDialogFragment, "this$0");
                // Here the click is logged first, then onGoClick is called if a listener is set,
                // and the dialog is dismissed last.
                Context context = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("button", "go");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "Newspage_guide_onClick");
                GuideListener guideListener = newspageGuideDialogFragment.listener;
                if (guideListener != null) {
                    guideListener.onGoClick();
                }
                newspageGuideDialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 5: {
                // Close button: the dialog is dismissed, then button=close is logged.
                BaseDialogFragment videoDialogFragment = (VideoDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(videoDialogFragment, "this$0");
                videoDialogFragment.dismissAllowingStateLoss();
                Context context = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("button", "close");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "PrincessEvent_VideoDialog_onClick");
                return;
            }
            case 6: {
                PromotionStoreDialogFragment promotionStoreDialogFragment = (PromotionStoreDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(promotionStoreDialogFragment, "this$0");
                // Looks up the merchandise for one fixed product id; the same id goes into the
                // purchase request below.
                Merchandise merchandise = MerchandiseLookup.fromProductId("3.99usd_800diamonds");
                // Nothing happens at all while isBillingObserved() is true. Otherwise the purchase
                // is reported only for merchandise that was found and has isPaid set, but the
                // click is logged either way.
                if (!promotionStoreDialogFragment.isBillingObserved()) {
                    if (merchandise != null && merchandise.isPaid) {
                        promotionStoreDialogFragment.notifySkuPurchased(new PurchaseRequest("3.99usd_800diamonds", "inapp", merchandise));
                    }
                    Context context = Analytics.appContext;
                    // The event name is built from the store type, so a store type of X logs
                    // X_onClick with btn=3.99.
                    String eventName = promotionStoreDialogFragment.getStoreType() + "_onClick";
                    Bundle bundle = BundleUtils.bundleOf("btn", "3.99");
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, eventName);
                }
                return;
            }
            case 7: {
                StoreDialogFragment storeDialogFragment = (StoreDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(storeDialogFragment, "this$0");
                // onConfirm is called before dismissal, and the dialog is dismissed even when no
                // listener is set.
                StoreDialogFragment.ClickListener clickListener = storeDialogFragment.listener;
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
                storeDialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 8: {
                RankingFragment rankingFragment = (RankingFragment) this.target;
                Intrinsics.checkNotNullParameter(rankingFragment, "this$0");
                // Scrolls the ranking list back to the top and logs page=ranking; the UGC branch
                // below logs the same event name with page=ugc, so the page value tells the two
                // screens apart.
                rankingFragment.scrollToTop();
                Context context = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("page", "ranking");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "ScrollToTop_Button_onClick");
                return;
            }
            case 9: {
                TaskRestartDialog taskFinishedDialogFragment = (TaskRestartDialog) this.target;
                Intrinsics.checkNotNullParameter(taskFinishedDialogFragment, "this$0");
                // The cancel choice goes to the listener first, then the dialog closes.
                TaskRestartDialog.Listener taskFinishedListener = taskFinishedDialogFragment.listener;
                if (taskFinishedListener != null) {
                    taskFinishedListener.onCancel();
                }
                taskFinishedDialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 10: {
                RewardLoadingDialog rewardLoadingDialog = (RewardLoadingDialog) this.target;
                Intrinsics.checkNotNullParameter(rewardLoadingDialog, "this$0");
                // The click is reported before any lookup, so it is recorded even when no purchase
                // starts.
                rewardLoadingDialog.reportButtonClick("purchase");
                RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
                String skuId = ((RemoteConfig.Config) null).getPurchaseSku();
                Merchandise merchandise = MerchandiseLookup.fromProductId(skuId);
                // A purchase starts only when the sku resolves to merchandise; on a null lookup
                // the branch ends after the report, and since this branch never dismisses, the
                // dialog stays open.
                if (merchandise != null) {
                    rewardLoadingDialog.startPurchase(new PurchaseRequest(skuId, "inapp", merchandise));
                }
                return;
            }
            case 11: {
                ShareCardDialogFragment shareCardDialogFragment = (ShareCardDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(shareCardDialogFragment, "this$0");
                Context context = Analytics.appContext;
                // Logged before the listener runs, with the share-pictures-only button label; the
                // dialog is dismissed after the callback.
                Bundle bundle = BundleUtils.bundleOf("button", "share pictures only");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "ShareCard_Page_onClick");
                ShareListener shareListener = shareCardDialogFragment.shareListener;
                if (shareListener != null) {
                    shareListener.onSharePicturesOnly();
                }
                shareCardDialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 12: {
                GiftDialogFragment giftDialogFragment = (GiftDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(giftDialogFragment, "this$0");
                // The dialog is dismissed before the optional callback is invoked, and the get
                // button is logged after it.
                giftDialogFragment.dismissAllowingStateLoss();
                Function0<Unit> callback = giftDialogFragment.callback;
                if (callback != null) {
                    callback.invoke();
                }
                Context context = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("Button", "get");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "BikiniEvent_GetGiftDialog_show");
                return;
            }
            case 13: {
                TaskDetailDialogFragment taskDetailDialogFragment = (TaskDetailDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
                // This branch only delegates to onContinueClick; it neither dismisses nor logs
                // anything itself.
                taskDetailDialogFragment.onContinueClick();
                return;
            }
            case 14: {
                // Here the target is a root view, not a fragment.
                View rootView = (View) this.target;
                Intrinsics.checkNotNullParameter(rootView, "$view");
                // If the root has no view with id app_bar, findViewById returns null and the click
                // does nothing; otherwise the app bar is collapsed.
                AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
                return;
            }
            case 15: {
                UgcPreviewDialog ugcPreviewDialog = (UgcPreviewDialog) this.target;
                Intrinsics.checkNotNullParameter(ugcPreviewDialog, "this$0");
                // Dismisses first, then records the cancel button.
                ugcPreviewDialog.dismissAllowingStateLoss();
                ugcPreviewDialog.logButtonClick("cancel");
                return;
            }
            case 16: {
                PaintingPreviewFragment paintingPreviewFragment = (PaintingPreviewFragment) this.target;
                Intrinsics.checkNotNullParameter(paintingPreviewFragment, "this$0");
                paintingPreviewFragment.scrollToTop();
                Context context = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("page", "ugc");
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "ScrollToTop_Button_onClick");
                return;
            }
            case 17: {
                AppTransferDialog appTransferDialog = (AppTransferDialog) this.target;
                Intrinsics.checkNotNullParameter(appTransferDialog, "this$0");
                // The listener is called first, then an event carrying the dialog's type and app
                // values is logged, with the Bundle filled by two putString calls.
                appTransferDialog.listener.onTransferClick();
                Context context = Analytics.appContext;
                Bundle bundle = new Bundle();
                bundle.putString("type", appTransferDialog.type);
                bundle.putString("app", appTransferDialog.app);
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "AppTransfer_Dialog_onClick");
                return;
            }
            case 18: {
                BadgeDetailDialog badgeDetailDialog = (BadgeDetailDialog) this.target;
                Intrinsics.checkNotNullParameter(badgeDetailDialog, "this$0");
                // The view is made visible before the badge load is launched.
                badgeDetailDialog.view.setVisibility(View.VISIBLE);
                // Starts LoadBadgeCoroutine for this dialog on a scope built from a new job, then
                // logs the guide button together with the dialog's badge key.
                CoroutineLauncher.launch(CoroutineScopeFactory.createScope(Logger2.newJob()), null, 0, new BadgeDetailDialog.LoadBadgeCoroutine(badgeDetailDialog, null), 3);
                Context context = Analytics.appContext;
                Bundle bundle = BundleUtils.bundleOf("button", "guide");
                bundle.putString("badgeKey", badgeDetailDialog.badgeKey);
                Unit unit = Unit.INSTANCE;
                Analytics.logEvent(bundle, "BadgeDetailPage_Button_onClick");
                return;
            }
            case 19: {
                GalleryGifDialog galleryGifDialog = (GalleryGifDialog) this.target;
                Intrinsics.checkNotNullParameter(galleryGifDialog, "this$0");
                List<GifInfo> gifs = galleryGifDialog.gifs;
                // The gif at currentIndex is fetched with getOrNull; when that yields null the
                // click is ignored and nothing is logged.
                GifInfo info = (GifInfo) ListUtils.getOrNull(galleryGifDialog.currentIndex, gifs);
                if (info != null) {
                    // Types 1, 2 and 3 are handled here, and 11, 16, 17 and 18 in the nested
                    // switch; each one calls a single listener method, only if a listener is set,
                    // with that gif's reference key, parent key, URL or theme fields.
                    switch (info.getGifType()) {
                        case 1: {
                            GalleryGifDialog.GifListener listener = galleryGifDialog.listener;
                            if (listener != null) {
                                listener.onPlainGifClick();
                            }
                            break;
                        }
                        case 2: {
                            GalleryGifDialog.GifListener listener = galleryGifDialog.listener;
                            if (listener != null) {
                                listener.onReferenceWithParentClick(info.getReferenceKey(), info.getParentKey());
                                break;
                            }
                            break;
                        }
                        case 3: {
                            GalleryGifDialog.GifListener listener = galleryGifDialog.listener;
                            if (listener != null) {
                                listener.onUrlClick(info.getUrl());
                                break;
                            }
                            break;
                        }
                        default:
                            switch (info.getGifType()) {
                                case 11: {
                                    GalleryGifDialog.GifListener listener = galleryGifDialog.listener;
                                    if (listener != null) {
                                        listener.onThemeClick(info.getTheme().getTitle(), info.getTheme().getSwapUrl(), info.getTheme().getBannerImg2(), info.getTheme().getBrief(), info.getTheme().getDescription());
                                        break;
                                    }
                                    break;
                                }
                                case 16: {
                                    GalleryGifDialog.GifListener listener = galleryGifDialog.listener;
                                    if (listener != null) {
                                        listener.onGifReferenceClick(info.getReferenceKey());
                                        break;
                                    }
                                    break;
                                }
                                case 17: {
                                    GalleryGifDialog.GifListener listener = galleryGifDialog.listener;
                                    if (listener != null) {
                                        listener.onGifReferenceDetailClick(info.getReferenceKey());
                                        break;
                                    }
                                    break;
                                }
                                case 18: {
                                    GalleryGifDialog.GifListener listener = galleryGifDialog.listener;
                                    if (listener != null) {
                                        listener.onGifReferenceEventClick(info.getReferenceKey());
                                        break;
                                    }
                                    break;
                                }
                                default:
                                    // Unknown gif types are ignored and not logged.
                                    return;
                            }
                    }
                    // Every break above leaves only its switch, so each handled type reaches this
                    // point whether or not a listener was set; for example, a type-16 gif with no
                    // listener still logs Gallery_Gif_onClick with its id as gifKey.
                    Context context = Analytics.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("gifKey", info.getId());
                    Unit unit = Unit.INSTANCE;
                    Analytics.logEvent(bundle, "Gallery_Gif_onClick");
                }
                return;
            }
            case 20: {
                // The target is a wrapped listener: the same clicked view is passed on to it
                // before the try-again event is logged without parameters.
                View.OnClickListener onClickListener = (View.OnClickListener) this.target;
                Intrinsics.checkNotNullParameter(onClickListener, "$listener");
                onClickListener.onClick(view);
                Context context = Analytics.appContext;
                Analytics.logEvent("Nodata_TryAgainButton_onClick");
                return;
            }
            case 21: {
                // Only notifies onPicked; nothing is dismissed or logged in this branch.
                PickerDialogFragment.ClickHandler clickHandler = (PickerDialogFragment.ClickHandler) this.target;
                Intrinsics.checkNotNullParameter(clickHandler, "this$0");
                PickerDialogFragment.PickerListener pickerListener = clickHandler.listener;
                if (pickerListener != null) {
                    pickerListener.onPicked();
                }
                return;
            }
            case 22: {
                RankingItemDialog.Holder holder = (RankingItemDialog.Holder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // A holder with no bound item ignores the click; otherwise the item is passed to
                // the listener together with the fixed flag true.
                RankingItem rankingItem = holder.item;
                if (rankingItem != null) {
                    RankingItemDialog.ItemListener itemListener = holder.listener;
                    if (itemListener != null) {
                        itemListener.onItemClick(rankingItem, true);
                    }
                }
                return;
            }
            case 23: {
                ScratchcardScratchAreaView scratchcardScratchAreaView = (ScratchcardScratchAreaView) this.target;
                Intrinsics.checkNotNullParameter(scratchcardScratchAreaView, "this$0");
                // Forwards to the scratch listener if one is set, with no logging.
                ScratchcardScratchAreaView.ScratchListener scratchListener = scratchcardScratchAreaView.scratchListener;
                if (scratchListener != null) {
                    scratchListener.onAreaClick();
                }
                return;
            }
            // Cases 24 to 27 and the default pass the target and the clicked view to a static
            // method on the target's own class.
            case 24:
                NativeAdRendererImpl.a((NativeAdRendererImpl) this.target, view);
                return;
            case 25:
                PlayerControlView.a((PlayerControlView) this.target, view);
                return;
            case 26:
                io.bidmachine.rendering.internal.view.c.a((io.bidmachine.rendering.internal.view.c) this.target, view);
                return;
            case 27:
                PNAPIContentInfoView.c((PNAPIContentInfoView) this.target, view);
                return;
            // Reached by 28 and by every other value without its own case, so any out-of-range
            // caseId has its target cast to HyBidEndCardView.
            default:
                HyBidEndCardView.a((HyBidEndCardView) this.target, view);
                return;
        }
    }
}

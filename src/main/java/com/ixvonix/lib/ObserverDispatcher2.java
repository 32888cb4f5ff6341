/*
 * Sends androidx lifecycle Observer notifications to one of twelve screen handlers. The
 * constructor fixes a target screen object and an integer kind. Each onChanged call switches on
 * kind, casts both target and the emitted value to the types that handler expects, and then
 * updates that screen's fields, adapters and views. Kinds 0 through 10 each have their own case,
 * and every other value falls to the painting-preview handler. The resource-driven handlers first
 * log the emission where they do, then branch on its LoadState. Kinds 3, 7 and 10 only replace the
 * contents of the target's itemSet with the emitted set.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.BaseHintRewardActivity;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.HintStoreDialogFragment;
import com.norsalix.art.activity.fragment.PaintingPreviewFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialogFragment;
import com.norsalix.art.activity.fragment.RankingFragment;
import com.norsalix.art.activity.fragment.SelectionFragment;
import com.norsalix.art.activity.fragment.UgcPreviewDialog;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.view.AchievementAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared observer; {@code kind} selects which screen's handler runs for {@code target}.
 */
public final class ObserverDispatcher2 implements Observer {
    /**
     * Chooses the handler in onChanged. Values 0 to 10 pick a named case, and any other value,
     * negative ones included, picks the painting-preview case.
     */
    public final int kind;
    /**
     * The screen object the chosen case acts on. It is cast to that case's type on every call, so
     * a target whose type does not match kind throws ClassCastException at the first emission.
     */
    public final Object target;

    /**
     * Both fields are final, so one instance serves one target with one handler for its whole
     * life; the caller must pass the kind that matches the target's type.
     */
    public ObserverDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // Each case casts the emitted value o to the type its source emits (a result, Resource,
        // Set, Boolean, SKU map or List) and ends in return, so no case falls through into the
        // next.
        switch (kind) {
            case 0: {
                AchievementActivity activity = (AchievementActivity) this.target;
                AchievementResult result = (AchievementResult) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null result or a null SKU list leaves both the activity flag and the adapter
                // untouched.
                if (result != null) {
                    List<String> skus = result.skus;
                    if (skus != null) {
                        // true as soon as one of the SKUs is a premium one
                        boolean hasPremiumSku = false;
                        // The loop stops at the first premium SKU. For example, with skus [x, p,
                        // y] where only p is premium, the loop exits at p with true; an empty list
                        // leaves false.
                        for (String sku : skus) {
                            if (BillingHolder.Companion.isPremiumSku(sku)) {
                                hasPremiumSku = true;
                                break;
                            }
                        }
                        // Stored on the activity before the adapter is touched, so the flag is
                        // updated even if the adapter guard below throws.
                        activity.hasPremiumSku = hasPremiumSku;
                        AchievementAdapter adapter = activity.achievementAdapter;
                        // If the adapter is unassigned, throwUninitializedPropertyAccessException
                        // is called; if that call ever returns, throw null raises a
                        // NullPointerException, so the handler never goes on with a null adapter.
                        // The same guard pattern recurs for every lateinit-style view and adapter
                        // below.
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("achievementAdapter");
                            throw null;
                        }
                        // The adapter counts as premium when either the subscription flag held on
                        // the activity or the premium-SKU result is true. For example,
                        // isSubscribed false plus one premium SKU gives true. notifyDataSetChanged
                        // then rebinds every row.
                        adapter.isPremium = activity.isSubscribed || hasPremiumSku;
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 1: {
                DailyDetailActivity activity = (DailyDetailActivity) this.target;
                Resource resource = (Resource) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The log text is built before any status check, so a null resource still logs
                // status, message and data as null.
                StringBuilder builder = new StringBuilder().append("onChange, status: ")
                        .append(resource != null ? resource.status : null).append(", message: ")
                        .append(resource != null ? resource.message : null).append(", data: ");
                PaintingTaskBriefList tasks;
                List<PaintingTaskBrief> fullList;
                // The log shows getFullList, while the SUCCESS branch below displays
                // getDisplayList of the same data.
                if (resource != null && (tasks = (PaintingTaskBriefList) resource.data) != null) {
                    fullList = tasks.getFullList();
                } else {
                    fullList = null;
                }
                Logger2.debug("DailyDetailActivity", builder.append(fullList).toString());
                // A null resource or a null status produces only the log line.
                if (resource != null) {
                    LoadState status = resource.status;
                    if (status != null) {
                        // While loading, the list is made visible and the empty view hidden. The
                        // loading view is shown only when isRefreshing is false; otherwise it is
                        // left as it is.
                        if (status == LoadState.LOADING) {
                            View rvTaskList = activity.rvTaskList;
                            if (rvTaskList == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                                throw null;
                            }
                            rvTaskList.setVisibility(View.VISIBLE);
                            View emptyView = activity.emptyView;
                            if (emptyView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                throw null;
                            }
                            emptyView.setVisibility(View.GONE);
                            if (!activity.isRefreshing) {
                                View loadingView = activity.loadingView;
                                if (loadingView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Every status other than LOADING lands here. Only a SUCCESS with a
                            // non-null display list posts work. Every other outcome, including
                            // ERROR and a SUCCESS whose data or display list is null, shows the
                            // empty view.
                            boolean posted = false;
                            if (status == LoadState.SUCCESS) {
                                PaintingTaskBriefList briefList = (PaintingTaskBriefList) resource.data;
                                if (briefList != null) {
                                    List<PaintingTaskBrief> briefs = briefList.getDisplayList();
                                    if (briefs != null) {
                                        // The display list is handed off through TaskPoster,
                                        // together with the activity, rather than being applied
                                        // inline here.
                                        TaskPoster.post(new DailyDetailActivity.DisplayListTask(briefs, activity));
                                        posted = true;
                                    }
                                }
                            }
                            // Recorded for every status other than LOADING, and taken from
                            // resource.isSuccess() rather than from the status comparison above.
                            activity.isLoadSuccess = resource.isSuccess();
                            if (!posted) {
                                activity.showEmptyView();
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                HalloweenPromotionActivity activity = (HalloweenPromotionActivity) this.target;
                Resource resource = (Resource) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (resource != null) {
                    LoadState status = resource.status;
                    // Only SUCCESS is acted on. LOADING and ERROR emissions leave whatever
                    // fragment is already in the container.
                    if (status != null && status == LoadState.SUCCESS) {
                        List tasks = (List) resource.data;
                        if (tasks != null && !tasks.isEmpty()) {
                            // Only the first entry is used; an empty list, a null first entry or
                            // a null key adds nothing.
                            LibraryTaskData data = (LibraryTaskData) tasks.get(0);
                            if (data != null) {
                                String task = data.getKey();
                                if (task != null) {
                                    FragmentManager fm = activity.getSupportFragmentManager();
                                    Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
                                    FragmentTransaction transaction = fm.beginTransaction();
                                    Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
                                    // the container id is looked up by name at runtime
                                    int containerId = activity.getResources()
                                            .getIdentifier("task_list_fragment", "id", activity.getPackageName());
                                    // Every qualifying SUCCESS emission replaces whatever
                                    // fragment the container holds with a new TaskListFragment.
                                    Fragment taskListFragment = new TaskListFragment();
                                    // The key reaches the new fragment only through its arguments,
                                    // under the name task_key.
                                    Bundle bd = new Bundle();
                                    bd.putString("task_key", task);
                                    taskListFragment.setArguments(bd);
                                    // replace removes any fragment already held by the container.
                                    // commit schedules the change rather than running it
                                    // immediately.
                                    transaction.replace(containerId, taskListFragment);
                                    transaction.commit();
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                ModuleThemeActivity activity = (ModuleThemeActivity) this.target;
                Set set = (Set) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The same set object is cleared and refilled rather than replaced, so any code
                // holding a reference to activity.itemSet sees the new contents. For example, old
                // {a, b} with emitted {b, c} leaves {b, c}.
                activity.itemSet.clear();
                Set itemSet = activity.itemSet;
                Intrinsics.checkNotNullExpressionValue(set, "set");
                itemSet.addAll(set);
                return;
            }
            case 4: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.target;
                Boolean isSubscribed = (Boolean) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(isSubscribed, "isSubscribed");
                // The emitted Boolean is unboxed once. It is stored as isHalfPrice and passed
                // unchanged as the adapter's discountEnabled, so subscribed users see the
                // discount.
                boolean useHalfPrice = activity.isHalfPrice = isSubscribed;
                PaintingTaskListAdapter adapter = activity.paintingTaskAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paintingTaskAdapter");
                    throw null;
                }
                adapter.discountEnabled = useHalfPrice;
                // Rebinds every row so that each visible item picks up the new discount flag.
                adapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                HintStoreDialogFragment fragment = (HintStoreDialogFragment) this.target;
                Map map = (HashMap) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(map, "map");
                // When the fragment is not attached to an activity, the map is ignored and
                // canShowHint keeps its value.
                if (fragment.getActivity() != null) {
                    // canShowHint is cleared as soon as prices arrive, before any price view is
                    // written.
                    fragment.canShowHint = false;
                    // Each entry is compared with three fixed hint keys and then with the
                    // remove-ads SKU read from BillingHolder at call time. Keys that match none of
                    // them are skipped. Views are filled in whatever order the HashMap iterates.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        SkuItem value = (SkuItem) entry.getValue();
                        if (Intrinsics.areEqual(key, "1.99usd_12hints")) {
                            TextView hintLeftPrice = fragment.priceLeftText;
                            if (hintLeftPrice == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("hintLeftPrice");
                                throw null;
                            }
                            // The store's formatted price string is shown as given, with no local
                            // formatting.
                            hintLeftPrice.setText(value.formattedPrice);
                        } else if (Intrinsics.areEqual(key, "5.99usd_50hints")) {
                            TextView hintMiddlePrice = fragment.priceMiddleText;
                            if (hintMiddlePrice == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("hintMiddlePrice");
                                throw null;
                            }
                            hintMiddlePrice.setText(value.formattedPrice);
                        } else if (Intrinsics.areEqual(key, "9.99usd_unlimitedhints")) {
                            TextView hintRightPrice = fragment.priceRightText;
                            if (hintRightPrice == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("hintRightPrice");
                                throw null;
                            }
                            hintRightPrice.setText(value.formattedPrice);
                        } else if (Intrinsics.areEqual(key, BillingHolder.Companion.getRemoveAdsSku())) {
                            TextView tvRemoveAdsPrice = fragment.removeAdsText;
                            if (tvRemoveAdsPrice == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvRemoveAdsPrice");
                                throw null;
                            }
                            tvRemoveAdsPrice.setText(value.formattedPrice);
                        }
                    }
                }
                return;
            }
            case 6: {
                FbEventFragment fragment = (FbEventFragment) this.target;
                Resource resource = (Resource) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same logging as the daily-detail case, except that it records the PagedList size
                // instead of the list itself.
                StringBuilder builder = new StringBuilder("onChange, status: ")
                        .append(resource != null ? resource.status : null).append(", message: ")
                        .append(resource != null ? resource.message : null).append(", data: ");
                PagedList data;
                Integer size;
                if (resource != null && (data = (PagedList) resource.data) != null) {
                    size = data.size();
                } else {
                    size = null;
                }
                Logger2.debug(FbEventFragment.TAG, builder.append(size).toString());
                if (resource != null) {
                    LoadState status = resource.status;
                    if (status != null) {
                        // Only a SUCCESS with a non-empty page fills the list. A SUCCESS with null
                        // or empty data falls to the empty view.
                        if (status == LoadState.SUCCESS) {
                            PagedList list = (PagedList) resource.data;
                            if (list != null && !list.isEmpty()) {
                                FbEventListAdapter adapter = fragment.fbEventListAdapter;
                                if (adapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fbEventListAdapter");
                                    throw null;
                                }
                                // The adapter receives the new page before the list is shown and
                                // the loading and empty views are hidden.
                                adapter.updateList(list);
                                View rvFbEventList = fragment.rvFbEventList;
                                if (rvFbEventList == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("rvFbEventList");
                                    throw null;
                                }
                                rvFbEventList.setVisibility(View.VISIBLE);
                                View loadingView = fragment.loadingView;
                                if (loadingView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                                loadingView.setVisibility(View.GONE);
                                View emptyView = fragment.emptyView;
                                if (emptyView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                    throw null;
                                }
                                emptyView.setVisibility(View.GONE);
                                SwipeRefreshLayout swipeLayout = fragment.swipeLayout;
                                if (swipeLayout == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                    throw null;
                                }
                                // The refresh animation is stopped, then the swipe layout is
                                // disabled, so no further pull-to-refresh can start after a
                                // non-empty page. isRefreshing is reset below to match.
                                swipeLayout.setRefreshing(false);
                                swipeLayout = fragment.swipeLayout;
                                if (swipeLayout == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                                    throw null;
                                }
                                swipeLayout.setEnabled(false);
                                fragment.isRefreshing = false;
                            } else {
                                fragment.showEmptyView();
                            }
                        } else if (status == LoadState.ERROR) {
                            fragment.showEmptyView();
                        } else if (status == LoadState.LOADING) {
                            View rvFbEventList = fragment.rvFbEventList;
                            if (rvFbEventList == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("rvFbEventList");
                                throw null;
                            }
                            rvFbEventList.setVisibility(View.VISIBLE);
                            View emptyView = fragment.emptyView;
                            if (emptyView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                throw null;
                            }
                            emptyView.setVisibility(View.GONE);
                            if (!fragment.isRefreshing) {
                                View loadingView = fragment.loadingView;
                                if (loadingView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                SelectionFragment fragment = (SelectionFragment) this.target;
                Set set = (Set) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.itemSet.clear();
                Set itemSet = fragment.itemSet;
                Intrinsics.checkNotNullExpressionValue(set, "set");
                itemSet.addAll(set);
                return;
            }
            case 8: {
                PaintingTaskListContainerFragment fragment = (PaintingTaskListContainerFragment) this.target;
                Resource resource = (Resource) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (resource != null) {
                    LoadState status = resource.status;
                    // Only SUCCESS replaces modules. A SUCCESS with null data sets modules to
                    // null, while LOADING and ERROR keep the previous list.
                    if (status != null && status == LoadState.SUCCESS) {
                        ModuleList moduleList = (ModuleList) resource.data;
                        fragment.modules = moduleList != null ? moduleList.getModulesList() : null;
                    }
                }
                return;
            }
            case 9: {
                PromotionStoreDialogFragment fragment = (PromotionStoreDialogFragment) this.target;
                Map map = (HashMap) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(map, "map");
                // A detached fragment ignores the map. Otherwise the billing-observed flag is
                // cleared before any price view is written.
                if (fragment.getActivity() != null) {
                    fragment.setBillingObserved(false);
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        SkuItem value = (SkuItem) entry.getValue();
                        // Coin and diamond keys write their price into their own view and move on
                        // to the next entry. The four unlimited-hints keys break out to the shared
                        // block after the switch. Any other key skips to the next entry.
                        switch (key) {
                            case "5.99usd_2000coins": {
                                TextView priceView = fragment.tv2000CoinsPrice;
                                if (priceView == null) {
                                    // Here continue moves on to the next entry of the for loop,
                                    // not out of the switch. An unbound view is skipped quietly,
                                    // unlike the throwing guards in the other cases.
                                    continue;
                                }
                                priceView.setText(value.formattedPrice);
                                continue;
                            }
                            case "4.99usd_unlimitedhint":
                                break;
                            case "9.99usd_unlimitedhints":
                                break;
                            case "1.99usd_300diamonds": {
                                TextView priceView = fragment.tv300DiamondsPrice;
                                if (priceView == null) {
                                    continue;
                                }
                                priceView.setText(value.formattedPrice);
                                continue;
                            }
                            case "0.99usd_100diamonds": {
                                TextView priceView = fragment.tv100DiamondsPrice;
                                if (priceView == null) {
                                    continue;
                                }
                                priceView.setText(value.formattedPrice);
                                continue;
                            }
                            case "6.99usd_unlimitedhints_xmas":
                                break;
                            case "1.99usd_400coins": {
                                TextView priceView = fragment.tv400CoinsPrice;
                                if (priceView == null) {
                                    continue;
                                }
                                priceView.setText(value.formattedPrice);
                                continue;
                            }
                            case "3.99usd_800diamonds": {
                                TextView priceView = fragment.tv800DiamondsPrice;
                                if (priceView == null) {
                                    continue;
                                }
                                priceView.setText(value.formattedPrice);
                                continue;
                            }
                            case "3.99usd_1000coins": {
                                TextView priceView = fragment.tv1000CoinsPrice;
                                if (priceView == null) {
                                    continue;
                                }
                                priceView.setText(value.formattedPrice);
                                continue;
                            }
                            case "3.99usd_unlimitedhints":
                                break;
                            default:
                                continue;
                        }
                        // only the unlimited-hints SKU currently on offer is shown
                        if (Intrinsics.areEqual(key, BillingHolder.Companion.getUnlimitedHintsSku())) {
                            TextView priceView = fragment.tvUnlimitedHintsPrice;
                            if (priceView != null) {
                                priceView.setText(value.formattedPrice);
                            }
                            String originalPrice;
                            // For USD the original price comes from a fixed string resource, not
                            // from the product data.
                            if (Intrinsics.areEqual(value.getPriceCurrencyCode(), "USD")) {
                                originalPrice = fragment.getString(R.string.promotion_store_unlimited_hints_original_price_USD);
                            } else {
                                // The micros are divided by 1000000 with integer division before
                                // tripling. For example, 4990000 micros gives 4, then 12, then
                                // 12.0f. Null micros gives 0.0f.
                                Long micros = value.getPriceAmountMicros();
                                // the original price is shown as three times the whole-unit price
                                Float price = (float) (3 * (micros != null ? micros.longValue() / 1000000L : 0L));
                                originalPrice = BaseHintRewardActivity.StoreHelper.formatPrice(value.getPriceCurrencyCode(), price);
                            }
                            Intrinsics.checkNotNullExpressionValue(originalPrice, "if (productDetails.price\u2026                        }");
                            TextView originPriceView = fragment.tvUnlimitedHintsOriginPrice;
                            if (originPriceView != null) {
                                originPriceView.setText(originalPrice);
                            }
                            // If formatPrice returned an empty string, the view is overwritten
                            // with the USD resource text.
                            if (TextUtils.isEmpty(originalPrice)) {
                                TextView fallbackView = fragment.tvUnlimitedHintsOriginPrice;
                                if (fallbackView != null) {
                                    fallbackView.setText(fragment.getString(R.string.promotion_store_unlimited_hints_original_price_USD));
                                }
                            }
                            BillingViewModel billingViewModel = fragment.mBillingViewModel;
                            if (billingViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                                throw null;
                            }
                            // The unlimited-hints row is hidden when hasUnlimitedHints() is true
                            // and shown otherwise. Both paths then continue with the next entry.
                            if (billingViewModel.hasUnlimitedHints()) {
                                View unlimitedHints = fragment.clUnlimitedHints;
                                if (unlimitedHints == null) {
                                    continue;
                                }
                                unlimitedHints.setVisibility(View.GONE);
                                continue;
                            }
                            View unlimitedHints = fragment.clUnlimitedHints;
                            if (unlimitedHints == null) {
                                continue;
                            }
                            unlimitedHints.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 10: {
                RankingFragment fragment = (RankingFragment) this.target;
                Set set = (Set) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.itemSet.clear();
                Set itemSet = fragment.itemSet;
                Intrinsics.checkNotNullExpressionValue(set, "set");
                itemSet.addAll(set);
                return;
            }
            default: {
                // Any kind outside 0 to 10 lands here. The emitted list is stored on the fragment
                // before any pending task is handled.
                PaintingPreviewFragment fragment = (PaintingPreviewFragment) this.target;
                List tasks = (List) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(tasks, "it");
                fragment.taskList = tasks;
                PaintingTaskBrief paintingTaskBrief = fragment.pendingTask;
                // A non-null pendingTask is used up by this emission: jigsaw tasks open a preview
                // dialog, and other tasks are opened directly.
                if (paintingTaskBrief != null) {
                    if (paintingTaskBrief.isJigsaw()) {
                        FragmentActivity activity = fragment.getActivity();
                        // Without an activity or a fragment manager, the method returns before
                        // pendingTask is cleared, so the same task is handled again on the next
                        // emission.
                        if (activity == null) {
                            return;
                        }
                        FragmentManager fm = activity.getSupportFragmentManager();
                        if (fm == null) {
                            return;
                        }
                        UgcPreviewDialog alert = UgcPreviewDialog.Companion.newInstance(paintingTaskBrief);
                        // The callback gets the task, the fragment manager and the fragment before
                        // the dialog is shown under the tag ugc_preview.
                        alert.listener = new PaintingPreviewFragment.PreviewCallback(paintingTaskBrief, fm, fragment);
                        alert.show(fm, "ugc_preview");
                    } else {
                        fragment.openTask(paintingTaskBrief);
                    }
                    // Cleared after either path, so a later list emission does not open the same
                    // task again.
                    fragment.pendingTask = null;
                }
                return;
            }
        }
    }

}

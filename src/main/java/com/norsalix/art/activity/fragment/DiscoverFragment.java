/*
 * Runs the discover screen, which has a looping exhibition carousel and a three-column lucky-flop
 * grid, both fed by an ExhibitionViewModel. onCreateView checks and binds the layout, attaches
 * both lazily built adapters, and starts the exhibition load in the view model's scope.
 * onViewCreated then observes the view model: exhibition lists go to the carousel, flop counts
 * update the counters, and each new flop list re-attaches count and ticket observers from
 * GlobalRepository. openTask shows a detail dialog for finished tasks and otherwise starts
 * PaintingTaskActivity, going through the shared discover ad space when its flag allows. That ad
 * space is switched on in onResume, off in onPause, and destroyed with the view.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.AdShowCallback;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaces;
import com.ixvonix.lib.AdUnlockAction;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AnalyticsHolder;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.FailureState;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.DensityUtil;
import com.ixvonix.lib.ExhibitionAdapter;
import com.ixvonix.lib.ExhibitionLoadBlock;
import com.ixvonix.lib.ExhibitionViewModel;
import com.ixvonix.lib.FlagStore;
import com.ixvonix.lib.FlopClickDispatch;
import com.ixvonix.lib.FlopCountHandler;
import com.ixvonix.lib.FlopTicketHandler;
import com.ixvonix.lib.FragmentBinding;
import com.ixvonix.lib.GlobalRepository;
import com.ixvonix.lib.ItemClickDispatch;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.LuckyFlopAdapter;
import com.ixvonix.lib.DispatchRunnable2;
import com.ixvonix.lib.Provider;
import com.ixvonix.lib.ShowLoadingRunnable;
import com.ixvonix.lib.UnaryFunction;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoverFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Assigned only in onCreateView, once every required child view has been found. scrollToTop,
     * the scroll listener and the observers all read it, so they are only valid while a view
     * exists.
     */
    public FragmentBinding binding;
    public boolean isLoading;
    @Nullable
    public PaintingTaskBrief pendingBrief;
    @NotNull
    public final AdSpace adManager = (AdSpace) AdSpaces.discoverSpace.getValue();
    @NotNull
    public final Lazy exhibitionAdapter$delegate;
    @NotNull
    public final Lazy luckyFlopAdapter$delegate;
    @NotNull
    public final Lazy discoverViewModel$delegate;

    public DiscoverFragment() {
        // Builds the carousel adapter and points its item clicks at ItemClickDispatch bound to
        // this fragment, so clicks reach the fragment and not the adapter alone.
        final class ExhibitionAdapterCreator extends Lambda implements Provider {
            @Override
            public final Object invoke() {
                ExhibitionAdapter adapter = new ExhibitionAdapter();
                DiscoverFragment fragment = DiscoverFragment.this;
                adapter.onItemClick = new ItemClickDispatch(adapter, fragment);
                return adapter;
            }

            public ExhibitionAdapterCreator() {
                // Arity 0: the provider takes no arguments.
                super(0);
            }
        }
        exhibitionAdapter$delegate = LazyFactory.lazy(new ExhibitionAdapterCreator());
        // Builds the flop-grid adapter, with clicks routed through FlopClickDispatch bound to this
        // fragment.
        final class LuckyFlopAdapterCreator extends Lambda implements Provider {
            @Override
            public final Object invoke() {
                LuckyFlopAdapter adapter = new LuckyFlopAdapter();
                DiscoverFragment fragment = DiscoverFragment.this;
                adapter.onItemClick = new FlopClickDispatch(adapter, fragment);
                return adapter;
            }

            public LuckyFlopAdapterCreator() {
                super(0);
            }
        }
        luckyFlopAdapter$delegate = LazyFactory.lazy(new LuckyFlopAdapterCreator());
        final class ViewModelCreator extends Lambda implements Provider {
            @Override
            public final Object invoke() {
                // Uses this fragment as the ViewModelStoreOwner, so the view model lives as long
                // as the fragment, not as long as its view, and is shared by every lookup made
                // here.
                return (ExhibitionViewModel) new ViewModelProvider(DiscoverFragment.this).get(ExhibitionViewModel.class);
            }

            public ViewModelCreator() {
                super(0);
            }
        }
        discoverViewModel$delegate = LazyFactory.lazy(new ViewModelCreator());
    }

    @Override
    public final void scrollToTop() {
        NestedScrollView scrollView = this.binding.scrollView;
        // Scrolls by the negative of the current offsets to land on (0, 0). For example, scrollY
        // 840 gives smoothScrollBy(0, -840).
        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());
    }

    public final ExhibitionAdapter getExhibitionAdapter() {
        return (ExhibitionAdapter) exhibitionAdapter$delegate.getValue();
    }

    public final LuckyFlopAdapter getLuckyFlopAdapter() {
        return (LuckyFlopAdapter) luckyFlopAdapter$delegate.getValue();
    }

    public final ExhibitionViewModel getViewModel() {
        return (ExhibitionViewModel) discoverViewModel$delegate.getValue();
    }

    /**
     * Shows the detail dialog for a finished task; otherwise opens the task,
     * showing an ad first when the discover ad space is enabled.
     */
    public final void openTask(@NotNull PaintingTaskBrief taskBrief, @NotNull String moduleKey,
            @Nullable LoadingView loadingView, @NotNull Provider onAfterAction) {
        // A detached fragment does nothing here, and onAfterAction is not invoked on this path.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
            // The dialog cannot be cancelled and is hosted in the child fragment manager, so it is
            // bound to this fragment. onAfterAction runs right after show, not after the dialog
            // closes.
            TaskDetailDialogFragment dialog = TaskDetailDialogFragment.Companion.newInstance(taskBrief.getId(), null);
            dialog.setCancelable(false);
            FragmentManager childFragmentManager = getChildFragmentManager();
            dialog.show(childFragmentManager, "task_detail_dialog");
            onAfterAction.invoke();
        } else {
            // The flag defaults to true, so the ad path is taken unless the flag has been stored
            // as false.
            if (!FlagStore.getBoolean(activity, "ad_space_discover", true)) {
                startPaintingTask(taskBrief, moduleKey);
                onAfterAction.invoke();
            } else {
                // Carries the task, module key and onAfterAction into the ad flow. On this branch
                // onAfterAction is not called directly.
                AdUnlockAction callback = new AdUnlockAction(this, taskBrief, moduleKey, onAfterAction);
                FragmentActivity currentActivity = getActivity();
                // The activity is read again, and if it is now null the ad is never loaded and
                // nothing further happens.
                if (currentActivity != null) {
                    // A mutable holder shared by the delayed loading runnable and the ad callback,
                    // so both read and write the same value. It starts as true.
                    FailureState showLoading = new FailureState();
                    showLoading.value = true;
                    if (loadingView != null) {
                        // The loading indicator is only scheduled after 200 ms, and only when a
                        // loadingView was passed in.
                        loadingView.postDelayed(new ShowLoadingRunnable(showLoading, loadingView), 200L);
                    }
                    adManager.load(currentActivity,
                            new AdShowCallback(this, currentActivity, showLoading, loadingView, callback));
                }
            }
        }
    }

    /**
     * Prepares the preload item, records the opened task in GlobalRepository, and then launches
     * PaintingTaskActivity with the brief's theme and module data.
     */
    public final void startPaintingTask(PaintingTaskBrief taskBrief, String moduleKey) {
        PaintingApplication.Companion appHelper = PaintingApplication.Companion;
        String gifPreview = taskBrief.getGifPreview();
        // A null gif preview or a null designer name becomes an empty string, because
        // setPreloadItem is given non-null text.
        String gif = gifPreview == null ? "" : gifPreview;
        String preview = taskBrief.getPreview(false, false);
        String designerName = taskBrief.getDesignerName();
        // The fourth argument is true only for task type 1.
        PaintingApplication.Companion.setPreloadItem(gif, preview,
                designerName == null ? "" : designerName, taskBrief.getTaskType() == 1, "", false);
        LinkedHashMap registry = GlobalRepository.registry;
        Application application = requireActivity().getApplication();
        GlobalRepository.instance.onTaskOpened(application, taskBrief);
        Context requireContext = requireContext();
        // Goes through the static wrapper below, which logs the call and skips a null intent.
        safedk_Fragment_startActivity(this,
                PaintingTaskActivity.createIntent(requireContext, taskBrief.getId(), moduleKey,
                        taskBrief.getThemeKey(), taskBrief.getThemeName(), taskBrief.getThemeBrief(),
                        taskBrief.getPreview(false, false), taskBrief.getModuleKey(), null));
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_discover_layout, container, false);
        // id always holds the view currently being looked up. If any lookup returns null, control
        // falls out of the nested checks with id naming the first missing view, which the
        // exception at the end reports.
        int id = R.id.iv_lucky_flop_header;
        if (ViewBindings.findChildViewById(view, R.id.iv_lucky_flop_header) != null) {
            id = R.id.iv_lucky_flop_title;
            if (ViewBindings.findChildViewById(view, R.id.iv_lucky_flop_title) != null) {
                id = R.id.iv_shadow;
                if (ViewBindings.findChildViewById(view, R.id.iv_shadow) != null) {
                    id = R.id.iv_top_bg;
                    if (ViewBindings.findChildViewById(view, R.id.iv_top_bg) != null) {
                        id = R.id.iv_top_title;
                        if (ViewBindings.findChildViewById(view, R.id.iv_top_title) != null) {
                            id = R.id.ll_lucky_flop;
                            if (ViewBindings.findChildViewById(view, R.id.ll_lucky_flop) != null) {
                                id = R.id.loading;
                                LoadingView loading = ViewBindings.findChildViewById(view, R.id.loading);
                                if (loading != null) {
                                    id = R.id.rv_exhibition;
                                    GalleryRecyclerView rvExhibition = ViewBindings.findChildViewById(view,
                                            R.id.rv_exhibition);
                                    if (rvExhibition != null) {
                                        id = R.id.rv_lucky_flop;
                                        RecyclerView rvLuckyFlop = ViewBindings.findChildViewById(view, R.id.rv_lucky_flop);
                                        if (rvLuckyFlop != null) {
                                            id = com.paint.by.numbers.coloring.pages.blend.coloring.R.id.scroll_view;
                                            NestedScrollView scrollView = ViewBindings.findChildViewById(
                                                    view, com.paint.by.numbers.coloring.pages.blend.coloring.R.id.scroll_view);
                                            if (scrollView != null) {
                                                id = R.id.tv_count;
                                                RobotoBlackTextView tvCount = ViewBindings.findChildViewById(view,
                                                        R.id.tv_count);
                                                if (tvCount != null) {
                                                    id = R.id.tv_count_tips;
                                                    AppCompatTextView tvCountTips = ViewBindings.findChildViewById(
                                                            view, R.id.tv_count_tips);
                                                    if (tvCountTips != null) {
                                                        // Built only when all required views exist. The root
                                                        // is cast to FrameLayout, so the layout's root must
                                                        // be one.
                                                        binding = new FragmentBinding((FrameLayout) view, loading,
                                                                rvExhibition, rvLuckyFlop, scrollView, tvCount, tvCountTips);

                                                        // Puts 5 dp between carousel items and no extra
                                                        // space at the outer edges.
                                                        GalleryRecyclerView.SpaceDecoration decoration = new GalleryRecyclerView.SpaceDecoration();
                                                        decoration.itemSpace = (int) DensityUtil.dpToPx(5.0f);
                                                        decoration.edgeSpace = 0;

                                                        binding.rvExhibition.setMSelectedScale(0.89f);
                                                        binding.rvExhibition.addItemDecoration(decoration);
                                                        binding.rvExhibition.setAdapter(getExhibitionAdapter());
                                                        // Three cards to a row.
                                                        binding.rvLuckyFlop.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
                                                        binding.rvLuckyFlop.setAdapter(getLuckyFlopAdapter());

                                                        ExhibitionViewModel viewModel = getViewModel();
                                                        // Runs the exhibition load in viewModelScope, so it
                                                        // is cancelled when the view model is cleared rather
                                                        // than when the view is destroyed.
                                                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel),
                                                                null, 0, new ExhibitionLoadBlock(viewModel), 3);

                                                        // Refreshes the foreground of the centred item and its
                                                        // neighbours once scrolling has stopped.
                                                        binding.rvExhibition.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                            @Override
                                                            public final void onScrollStateChanged(
                                                                    @NotNull RecyclerView recyclerView, int newState) {
                                                                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the
                                                                // foregrounds are recalculated only once the
                                                                // carousel has settled.
                                                                if (newState == 0) {
                                                                    DiscoverFragment fragment = DiscoverFragment.this;
                                                                    int size = fragment.getExhibitionAdapter().items.size();
                                                                    // An empty adapter is treated as size 1 so the
                                                                    // modulo below never divides by zero.
                                                                    if (size == 0) {
                                                                        size = 1;
                                                                    }
                                                                    int currentPosition = DiscoverFragment.this.binding.rvExhibition
                                                                            .getCurrentPosition();
                                                                    // Carousel positions can run past the list size, and
                                                                    // the modulo maps them back to a data index. For
                                                                    // example, size 5 and position 12 give realPosition
                                                                    // 2, with neighbours at data indices 1 and 3.
                                                                    int realPosition = currentPosition % size;
                                                                    if (realPosition >= 0) {
                                                                        int previousIndex;
                                                                        // At data index 0 the left neighbour wraps to the
                                                                        // last item (size - 1), except at absolute position
                                                                        // 0, where index 0 is used for both the left and the
                                                                        // middle item.
                                                                        if (realPosition == 0) {
                                                                            if (currentPosition == 0) {
                                                                                previousIndex = 0;
                                                                            } else {
                                                                                previousIndex = size - 1;
                                                                            }
                                                                        } else {
                                                                            previousIndex = realPosition - 1;
                                                                        }
                                                                        ItemExhibitionInfo info = DiscoverFragment.this
                                                                                .getExhibitionAdapter().getItem(previousIndex);
                                                                        PaintingTaskBrief taskInfo = DiscoverFragment.this
                                                                                .getExhibitionAdapter().getItem(previousIndex)
                                                                                .getTaskInfo();
                                                                        // A left, middle or right foreground is chosen by
                                                                        // role, in a wallpaper or a normal variant. A null
                                                                        // task info falls back to the normal variant.
                                                                        info.setForegroundResId(taskInfo != null
                                                                                && taskInfo.isWallPaper()
                                                                                ? R.drawable.bg_wallpaper_item_left
                                                                                : R.drawable.bg_normal_item_left);
                                                                        // Notifications use unwrapped adapter positions
                                                                        // (current ± 1), while data lookups use wrapped
                                                                        // indices.
                                                                        DiscoverFragment.this.getExhibitionAdapter()
                                                                                .notifyItemChanged(currentPosition - 1);
                                                                    }
                                                                    ItemExhibitionInfo info = DiscoverFragment.this
                                                                            .getExhibitionAdapter().getItem(realPosition);
                                                                    PaintingTaskBrief taskInfo = DiscoverFragment.this
                                                                            .getExhibitionAdapter().getItem(realPosition)
                                                                            .getTaskInfo();
                                                                    info.setForegroundResId(taskInfo != null
                                                                            && taskInfo.isWallPaper()
                                                                            ? R.drawable.bg_wallpaper_item_middle
                                                                            : R.drawable.bg_normal_item_middle);
                                                                    DiscoverFragment.this.getExhibitionAdapter()
                                                                            .notifyItemChanged(currentPosition);
                                                                    // The right neighbour is refreshed only when a later
                                                                    // adapter position exists, checked against
                                                                    // getItemCount rather than the item list size.
                                                                    if (currentPosition < DiscoverFragment.this
                                                                            .getExhibitionAdapter().getItemCount() - 1) {
                                                                        ExhibitionAdapter adapter = DiscoverFragment.this
                                                                                .getExhibitionAdapter();
                                                                        int nextIndex = realPosition + 1;
                                                                        ItemExhibitionInfo nextInfo = adapter.getItem(nextIndex);
                                                                        PaintingTaskBrief nextTaskInfo = DiscoverFragment.this
                                                                                .getExhibitionAdapter().getItem(nextIndex)
                                                                                .getTaskInfo();
                                                                        nextInfo.setForegroundResId(nextTaskInfo != null
                                                                                && nextTaskInfo.isWallPaper()
                                                                                ? R.drawable.bg_wallpaper_item_right
                                                                                : R.drawable.bg_normal_item_right);
                                                                        DiscoverFragment.this.getExhibitionAdapter()
                                                                                .notifyItemChanged(currentPosition + 1);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        return binding.root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The ad space is destroyed with the view, not with the fragment, and a recreated view
        // keeps using the same adManager field.
        adManager.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks the ad space inactive while the fragment is not in the foreground; onResume sets
        // it back.
        adManager.active = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context appContext = AnalyticsHolder.appContext;
        // Logged on every resume, not only on first creation.
        Analytics.logEvent("Discover_Page_onCreate");

        adManager.active = true;

        LinkedHashMap registry = GlobalRepository.registry;
        // Refreshes the count store only if something has already created it, so resuming never
        // forces its creation.
        if (GlobalRepository.countStoreLazy.isInitialized()) {
            GlobalRepository.instance.getCountStore().refresh();
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveData flopCountLiveData = getViewModel().flopCountLiveData;
        // Shows the count and a formatted tip built from the same number. With no activity the tip
        // is set to null, which clears the text.
        final class OnFlopCountChanged extends Lambda implements UnaryFunction {
            @Override
            public final Object invoke(Object o) {
                Long count = (Long) o;
                DiscoverFragment.this.binding.tvCount.setText(String.valueOf(count));
                DiscoverFragment fragment = DiscoverFragment.this;
                TextView tipsView = fragment.binding.tvCountTips;
                Context activity = fragment.getActivity();
                Resources resources;
                String tips;
                if (activity != null && (resources = activity.getResources()) != null) {
                    tips = resources.getString(R.string.discover_lucky_flop_get_rare_pics_count_tips, count);
                } else {
                    tips = null;
                }
                tipsView.setText(tips);
                DiscoverFragment owner = DiscoverFragment.this;
                PaintingTaskBrief brief = owner.pendingBrief;
                if (brief != null) {
                    brief.setFlipped(true);
                    // indexOf relies on the brief's equals. If the brief is no longer in the list,
                    // no row is refreshed, but the field is still cleared.
                    int findIndex = owner.getLuckyFlopAdapter().items.indexOf(brief);
                    if (findIndex >= 0) {
                        owner.getLuckyFlopAdapter().notifyItemChanged(findIndex);
                    }
                    owner.pendingBrief = null;
                }
                return Unit.INSTANCE;
            }

            public OnFlopCountChanged() {
                // Arity 1: the function takes the emitted value.
                super(1);
            }
        }
        OnFlopCountChanged onFlopCountChanged = new OnFlopCountChanged();
        // Observers are tied to the view's lifecycle. The wrapper lets the lambda serve as an
        // Observer.
        flopCountLiveData.observe(getViewLifecycleOwner(), new LambdaObserver(onFlopCountChanged));
        LiveData exhibitionsLiveData = getViewModel().exhibitionsLiveData;
        final class OnExhibitionsLoaded extends Lambda implements UnaryFunction {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                DiscoverFragment fragment = DiscoverFragment.this;
                // The new list is handed to DispatchRunnable2 and posted to the carousel's queue,
                // so it is applied after the current frame's work.
                fragment.binding.rvExhibition.post(new DispatchRunnable2(7, fragment, list));
                // Refreshing is cleared as soon as the list arrives, before the posted runnable
                // has run.
                DiscoverFragment.this.getViewModel().setRefreshing(false);
                return Unit.INSTANCE;
            }

            public OnExhibitionsLoaded() {
                super(1);
            }
        }
        OnExhibitionsLoaded onExhibitionsLoaded = new OnExhibitionsLoaded();
        exhibitionsLiveData.observe(getViewLifecycleOwner(), new LambdaObserver(onExhibitionsLoaded));
        getViewModel().requestData(false);
        LiveData flopItemsLiveData = getViewModel().flopItemsLiveData;
        final class OnFlopItemsLoaded extends Lambda implements UnaryFunction {
            @Override
            public final Object invoke(Object o) {
                List luckFlopItems = (List) o;
                DiscoverFragment fragment = DiscoverFragment.this;
                // Items are set before the count and ticket observers are attached, so the adapter
                // already holds the new list when those observers fire. Every emission of flop
                // items replaces the previous pair of these observers.
                fragment.getLuckyFlopAdapter().setItems(luckFlopItems);
                DiscoverFragment owner = DiscoverFragment.this;
                LinkedHashMap registry = GlobalRepository.registry;
                LiveData countLiveData = GlobalRepository.instance.getCountStore().liveData;
                FlopCountHandler countHandler = new FlopCountHandler(owner);
                // removeObservers drops every observer this view's lifecycle had on the count
                // LiveData, not only the handler from the previous emission.
                countLiveData.removeObservers(owner.getViewLifecycleOwner());
                countLiveData.observe(owner.getViewLifecycleOwner(), new LambdaObserver(countHandler));
                LiveData ticketLiveData = GlobalRepository.instance.getTicketStore().liveData;
                FlopTicketHandler ticketHandler = new FlopTicketHandler(owner);
                ticketLiveData.removeObservers(owner.getViewLifecycleOwner());
                ticketLiveData.observe(owner.getViewLifecycleOwner(), new LambdaObserver(ticketHandler));
                Context appContext = AnalyticsHolder.appContext;
                // Logged on each flop-list emission, not once per view.
                Analytics.logEvent("Discover_Page_Flop_onCreate");
                return Unit.INSTANCE;
            }

            public OnFlopItemsLoaded() {
                super(1);
            }
        }
        OnFlopItemsLoaded onFlopItemsLoaded = new OnFlopItemsLoaded();
        flopItemsLiveData.observe(getViewLifecycleOwner(), new LambdaObserver(onFlopItemsLoaded));
    }

    /**
     * Logs the call, returns silently for a null intent, and passes the intent to
     * BrandSafetyUtils.detectAdClick before starting the activity.
     */
    public static void safedk_Fragment_startActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}

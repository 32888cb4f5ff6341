/*
 * Drives the my-works screen: a ViewPager of task lists under four tab headers, a scroll-to-top
 * button that trades places with a new-item button, an achievement badge strip and, when sync is
 * enabled, an account panel. onViewCreated binds views into fields, builds the pager adapter and
 * subscribes to view models, and page changes and list scrolls then read those same fields.
 * Sign-in results come back through onActivityResult to LoginCallback or SyncCallback, which call
 * back into handleLoginState or onLoginFlowComplete to drive SyncManager. Reading pager,
 * pagerAdapter, model or a tab view before onViewCreated has set it throws.
 */
package com.norsalix.art.activity.fragment;

import kotlin.Unit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BadgeViewModel;
import com.ixvonix.lib.BadgeViewModelFactory;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.FeatureConfig;
import com.ixvonix.lib.SignOutClickListener;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.TypefaceCache;
import com.ixvonix.lib.GoogleAccountHelper;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.LoginFlowObserver;
import com.ixvonix.lib.TaskModelFactory;
import com.ixvonix.lib.MultiActionClickListener;
import com.ixvonix.lib.MultiClickListener;
import com.ixvonix.lib.ObserverDispatcher;
import com.ixvonix.lib.PairClickListener;
import com.ixvonix.lib.ScrollClickListener;
import com.ixvonix.lib.SyncManager;
import com.ixvonix.lib.SyncStartCallback;
import com.ixvonix.lib.SyncViewModel;
import com.ixvonix.lib.SyncViewModelFactory;
import com.ixvonix.lib.TabClickListener;
import com.ixvonix.lib.TaskStore;
import com.ixvonix.lib.UnaryFunction;
import com.ixvonix.lib.ValueObserver;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.ViewFinder;
import com.ixvonix.lib.TaskModel;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.view.CustomViewPager;
import com.norsalix.art.view.GradientTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyWorksFragment extends BaseFragment {
    /**
     * SyncCallback and SyncRetryCallback use this as the log tag when the device-info check fails.
     */
    public static final String TAG = MyWorksFragment.class.getSimpleName();

    /**
     * Set once in onViewCreated and read by nearly every method. Its current item is the page
     * index that updateTabSelection maps to the tab headers, and it also picks the list to scroll
     * and the analytics page name.
     */
    public ViewPager pager;

    /**
     * Tab headers for pages 0, 1, 2 and 3 in that order. updateTabSelection marks the one whose
     * index matches the page as selected.
     */
    public ConstraintLayout clTabInProgress;
    public ConstraintLayout clTabDone;
    public ConstraintLayout clTabCollection;
    public ConstraintLayout clTabUpload;

    /**
     * Text views inside the headers. Those that are GradientTextView show their gradient only
     * while selected. tvTabDoneCount starts at "0" and showSyncingState makes it visible again.
     */
    public AppCompatTextView tvTabInProgressLabel;
    public AppCompatTextView tvTabDoneLabel;
    public AppCompatTextView tvTabDoneCount;
    public AppCompatTextView tvTabCollectionLabel;
    public AppCompatTextView tvTabUploadLabel;
    /**
     * onViewCreated sets vTopView's visibility from feature flags and always hides vTopSpace.
     */
    public View vTopView;
    public View vTopSpace;
    /**
     * updateScrollToTopButton shows this button and resetScroll hides it.
     */
    public AppCompatImageView ivScrollToTop;

    /**
     * updateScrollToTopButton shows this view when it hides the scroll-to-top button and hides it
     * when that button shows. resetScroll leaves it unchanged.
     */
    @Nullable
    public AppCompatImageView ivNew;
    @Nullable
    public ViewGroup clContainer;
    /**
     * Created in onViewCreated with the child fragment manager. getItem on the pager's current
     * index gives the page fragment whose list is scrolled or measured.
     */
    public TaskListPagerAdapter pagerAdapter;
    /**
     * Must be set before onResume, which throws while it is still null.
     */
    public TaskModel model;

    /**
     * Receives the same boolean that BannerVisibilityListener gets, before the overlays change. It
     * is skipped while null.
     */
    @Nullable
    public UnaryFunction<? super Boolean, Unit> scrollEnabledListener;

    /**
     * LoginCallback clears this flag after both sign-in success and failure.
     */
    public boolean syncing;
    /**
     * Created only when SyncManager reports sync enabled and scoped to this fragment's
     * ViewModelStore. It stays null otherwise.
     */
    @Nullable
    public SyncViewModel syncViewModel;

    /**
     * One of four account panels, together with llLogInSyncing, clLogInSynced and
     * llLogInLoggingOut. showSyncingState and showSyncedAccount each make one panel visible and
     * the other three INVISIBLE. All four stay null when sync is disabled.
     */
    @Nullable
    public LinearLayout llNotLogIn;

    @Nullable
    public LinearLayout llLogInSyncing;

    /**
     * showSyncingState clears both account name views, and showSyncedAccount fills
     * tvSyncedAccountName.
     */
    @Nullable
    public AppCompatTextView tvSyncingAccountName;

    /**
     * onViewCreated and showSyncingState both set this to the syncing string formatted with 0.
     */
    @Nullable
    public AppCompatTextView tvSyncingDescription;

    @Nullable
    public ConstraintLayout clLogInSynced;

    @Nullable
    public AppCompatTextView tvSyncedAccountName;

    @Nullable
    public AppCompatTextView tvSyncedFinishedPicturesValue;
    /**
     * The badge count label and its value are hidden together when achievements are disabled or
     * sync details are hidden.
     */
    @Nullable
    public AppCompatTextView tvSyncedBadgeCount;

    @Nullable
    public AppCompatTextView tvSyncedBadgeCountValue;

    /**
     * The last-sync label and value are hidden when hideSyncDetails is on. showSyncedAccount
     * writes the value text.
     */
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTime;

    @Nullable
    public AppCompatTextView tvSyncedLastSyncTimeValue;

    @Nullable
    public LinearLayout llLogInLoggingOut;

    @Nullable
    public AppCompatTextView tvLoggingOutAccountName;

    /**
     * showSyncingState hides this view.
     */
    @Nullable
    public AppCompatTextView tvClickToSync;

    /**
     * Target image for loadAccountAvatar. Tapping it runs SignOutClickListener.
     */
    @Nullable
    public AppCompatImageView ivAccountImage;

    /**
     * Shows the badges from achievementAdapter as a single horizontal row. Taps on a badge go to
     * AchievementClickListener.
     */
    @Nullable
    public RecyclerView rvAchievementBadge;
    @Nullable
    public AchievementBadgeAdapter achievementAdapter;

    /**
     * BannerVisibilityListener toggles these overlays. notHighlightAreaTab is looked up by name,
     * so it may be null in layouts without that id.
     */
    @Nullable
    public View notHighlightArea;
    @Nullable
    public View notHighlightAreaTab;
    /**
     * Badge strip container. It is hidden in simple mode or when achievements are off, and tapping
     * it runs the same kind of listener as the more arrow.
     */
    @Nullable
    public ConstraintLayout clTopContainer;

    /**
     * Found only when the widget flag is on and the layout defines view_widget. It is shown until
     * the misc_prefs flag prefIsOpenWidgetPage is true, and onResume checks it again.
     */
    @Nullable
    public View viewWidget;

    // Shows the highlight overlays and locks paging while highlighting is on.
    public final class BannerVisibilityListener extends Lambda implements UnaryFunction {
        public BannerVisibilityListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // The argument must be a Boolean, since a null would throw while unboxing.
            // onViewCreated installs this listener as the pager adapter's onCollectChanged hook.
            boolean booleanValue = (Boolean) obj;
            UnaryFunction<? super Boolean, Unit> pc = MyWorksFragment.this.scrollEnabledListener;
            if (pc != null) {
                pc.invoke(booleanValue);
            }
            MyWorksFragment fragment = MyWorksFragment.this;
            View j = fragment.notHighlightArea;
            if (j != null) {
                // true shows both overlays, and false removes them from layout with GONE.
                j.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            }
            View k = fragment.notHighlightAreaTab;
            if (k != null) {
                k.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            }
            // Paging follows the inverse of the flag: true locks swiping and false unlocks it. A
            // pager that is not a CustomViewPager keeps its paging as it is. An unset pager throws
            // after the listener and overlays were already updated.
            ViewPager pager = fragment.pager;
            CustomViewPager customViewPager = null;
            if (pager != null) {
                if (pager instanceof CustomViewPager) {
                    customViewPager = (CustomViewPager) pager;
                }
                if (customViewPager != null) {
                    customViewPager.setPageScrollEnabled(!booleanValue);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * SyncCallback and SyncRetryCallback call this with true from onConfirm and false from
     * onDecline. The flag goes to SyncManager.startSync along with a new SyncStartCallback bound
     * to this fragment. A detached fragment has no activity, so a late callback does nothing.
     */
    public static final void handleLoginState(MyWorksFragment fragment, boolean z) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            SyncManager.startSync(activity, new SyncStartCallback(activity, fragment), z);
        }
    }

    /**
     * The callbacks' onReady calls this. It resumes sync through SyncManager with a new
     * SyncStartCallback, and it also does nothing once the fragment is detached.
     */
    public static final void onLoginFlowComplete(MyWorksFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            SyncManager.resumeSync(activity, new SyncStartCallback(activity, fragment));
        }
    }

    /**
     * Scrolls the current page's list to the top and hides the scroll-to-top button. Nothing
     * happens until both pagerAdapter and ivScrollToTop are set, so calls before onViewCreated are
     * ignored. The page is checked as a LocalTaskListFragment and then as a
     * PaintingTaskListFragment. For example, on a PaintingTaskListFragment page the first check
     * gives null, the second scrolls its RecyclerView to position 0, and then the button is
     * hidden. Any other page type only hides the button.
     */
    @Override
    public final void resetScroll() {
        TaskListPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null && this.ivScrollToTop != null) {
            ViewPager pager = this.pager;
            if (pager != null) {
                Fragment item = adapter.getItem(pager.getCurrentItem());
                LocalTaskListFragment localTaskListFragment = item instanceof LocalTaskListFragment ? (LocalTaskListFragment) item : null;
                if (localTaskListFragment != null) {
                    RecyclerView recyclerView = localTaskListFragment.mRvPaintingTaskList;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                TaskListPagerAdapter taskListPagerAdapter = this.pagerAdapter;
                if (taskListPagerAdapter != null) {
                    ViewPager viewPager = this.pager;
                    if (viewPager != null) {
                        Fragment item2 = taskListPagerAdapter.getItem(viewPager.getCurrentItem());
                        PaintingTaskListFragment paintingTaskListFragment = item2 instanceof PaintingTaskListFragment ? (PaintingTaskListFragment) item2 : null;
                        if (paintingTaskListFragment != null) {
                            RecyclerView recyclerView2 = paintingTaskListFragment.getRecyclerView();
                            if (recyclerView2 != null) {
                                recyclerView2.scrollToPosition(0);
                            }
                        }
                        View scrollToTop = this.ivScrollToTop;
                        if (scrollToTop != null) {
                            scrollToTop.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
        }
    }

    /**
     * Marks the header and label whose index equals i as selected and clears the rest, so a value
     * outside 0 to 3 clears all four. The page-change listener calls this with the new page index,
     * and onViewCreated calls it with 0. Views are updated in a fixed order, and the first unset
     * one throws, leaving the earlier views already changed.
     */
    public final void updateTabSelection(int i) {
        boolean z;
        View view = this.clTabInProgress;
        if (view != null) {
            view.setSelected(i == 0);
            View view2 = this.clTabDone;
            if (view2 != null) {
                view2.setSelected(i == 1);
                View view3 = this.clTabCollection;
                if (view3 != null) {
                    view3.setSelected(i == 2);
                    View view4 = this.clTabUpload;
                    if (view4 != null) {
                        view4.setSelected(i == 3);
                        View view5 = this.tvTabInProgressLabel;
                        if (view5 != null) {
                            view5.setSelected(i == 0);
                            View view6 = this.tvTabDoneLabel;
                            if (view6 != null) {
                                view6.setSelected(i == 1);
                                View view7 = this.tvTabCollectionLabel;
                                if (view7 != null) {
                                    view7.setSelected(i == 2);
                                    View view8 = this.tvTabUploadLabel;
                                    if (view8 != null) {
                                        view8.setSelected(i == 3);
                                        // Gradients are refreshed only after the selected flags
                                        // are set, because updateGradient reads isSelected.
                                        // tvTabDoneCount gets no setSelected call here, so its
                                        // gradient follows the selected state it already has. For
                                        // i = 1, the done label turns its gradient on, while the
                                        // in-progress, collection and upload labels turn theirs
                                        // off.
                                        AppCompatTextView appCompatTextView = this.tvTabInProgressLabel;
                                        if (appCompatTextView != null) {
                                            GradientTextView gradientTextView = (GradientTextView) (!(appCompatTextView instanceof GradientTextView) ? null : appCompatTextView);
                                            if (gradientTextView != null) {
                                                updateGradient(gradientTextView);
                                            }
                                            AppCompatTextView appCompatTextView2 = this.tvTabDoneLabel;
                                            if (appCompatTextView2 != null) {
                                                GradientTextView gradientTextView2 = (GradientTextView) (!(appCompatTextView2 instanceof GradientTextView) ? null : appCompatTextView2);
                                                if (gradientTextView2 != null) {
                                                    updateGradient(gradientTextView2);
                                                }
                                                AppCompatTextView appCompatTextView3 = this.tvTabDoneCount;
                                                if (appCompatTextView3 != null) {
                                                    GradientTextView gradientTextView3 = (GradientTextView) (!(appCompatTextView3 instanceof GradientTextView) ? null : appCompatTextView3);
                                                    if (gradientTextView3 != null) {
                                                        updateGradient(gradientTextView3);
                                                    }
                                                    AppCompatTextView appCompatTextView4 = this.tvTabCollectionLabel;
                                                    if (appCompatTextView4 != null) {
                                                        GradientTextView gradientTextView4 = (GradientTextView) (!(appCompatTextView4 instanceof GradientTextView) ? null : appCompatTextView4);
                                                        if (gradientTextView4 != null) {
                                                            updateGradient(gradientTextView4);
                                                        }
                                                        AppCompatTextView appCompatTextView5 = this.tvTabUploadLabel;
                                                        if (appCompatTextView5 != null) {
                                                            GradientTextView gradientTextView5 = (GradientTextView) (!(appCompatTextView5 instanceof GradientTextView) ? null : appCompatTextView5);
                                                            if (gradientTextView5 != null) {
                                                                updateGradient(gradientTextView5);
                                                            }
                                                            // Typefaces change only while tabTypefaceEnabled is
                                                            // on. Otherwise labels keep their current typeface,
                                                            // and the method returns after the gradients.
                                                            if ((Boolean) FeatureFlags.tabTypefaceEnabled.getValue()) {
                                                                AppCompatTextView appCompatTextView6 = this.tvTabInProgressLabel;
                                                                if (appCompatTextView6 != null) {
                                                                    applyTabTypeface(appCompatTextView6, i == 0);
                                                                    AppCompatTextView appCompatTextView7 = this.tvTabDoneLabel;
                                                                    if (appCompatTextView7 != null) {
                                                                        applyTabTypeface(appCompatTextView7, i == 1);
                                                                        AppCompatTextView appCompatTextView8 = this.tvTabCollectionLabel;
                                                                        if (appCompatTextView8 != null) {
                                                                            applyTabTypeface(appCompatTextView8, i == 2);
                                                                            AppCompatTextView appCompatTextView9 = this.tvTabUploadLabel;
                                                                            if (appCompatTextView9 != null) {
                                                                                if (i == 3) {
                                                                                    z = true;
                                                                                } else {
                                                                                    z = false;
                                                                                }
                                                                                applyTabTypeface(appCompatTextView9, z);
                                                                                return;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("tvTabUploadLabel");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("tvTabCollectionLabel");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneLabel");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("tvTabInProgressLabel");
                                                                throw null;
                                                            }
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvTabUploadLabel");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("tvTabCollectionLabel");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneCount");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneLabel");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("tvTabInProgressLabel");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("tvTabUploadLabel");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tvTabCollectionLabel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneLabel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvTabInProgressLabel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("clTabUpload");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("clTabCollection");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("clTabDone");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clTabInProgress");
        throw null;
    }

    /**
     * A selected tab gets Roboto-Medium from TypefaceCache when useRobotoFont is on, or the
     * default bold face otherwise. An unselected tab gets a typeface built from
     * MineTabDefaultStyle: a string attribute read by index is the family name, and an int
     * attribute read by index (default 0) is the style, both passed to Typeface.create. Without a
     * context, an unselected label keeps its typeface unchanged.
     */
    public final void applyTabTypeface(AppCompatTextView appCompatTextView, boolean z) {
        Typeface typeface;
        if (z) {
            if (FeatureFlags.useRobotoFont()) {
                Context context = appCompatTextView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "tabView.context");
                typeface = TypefaceCache.get(context, "Roboto-Medium.ttf");
            } else {
                typeface = Typeface.DEFAULT_BOLD;
            }
            appCompatTextView.setTypeface(typeface);
            return;
        }
        Context context2 = getContext();
        if (context2 != null) {
            TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(R.style.MineTabDefaultStyle, androidx.appcompat.R.styleable.TextAppearance);
            if (obtainStyledAttributes != null) {
                appCompatTextView.setTypeface(Typeface.create(obtainStyledAttributes.getString(10), obtainStyledAttributes.getInt(2, 0)));
                // Recycling has to come after both reads, because a recycled TypedArray can no
                // longer be read.
                obtainStyledAttributes.recycle();
            }
        }
    }

    /**
     * Shows the gradient exactly when the view is selected, so callers must set the selected state
     * first.
     */
    public static void updateGradient(GradientTextView gradientTextView) {
        if (gradientTextView.isSelected()) {
            gradientTextView.showGradient();
        } else {
            gradientTextView.hideGradient();
        }
    }

    /**
     * Switches the account area to the not-logged-in panel and hides the syncing, synced and
     * logging-out panels and the tap-to-sync text. It also clears both account names, resets the
     * syncing description to a count of 0, reloads the avatar, shows the done count and logs an
     * analytics event.
     */
    public final void showSyncingState() {
        boolean z;
        View view = this.llNotLogIn;
        // When llNotLogIn is already visible, the whole body is skipped, so repeated calls neither
        // reload the avatar nor log the event again. A null llNotLogIn counts as not visible, so
        // the body still runs and its null checks pass over the missing views.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            loadAccountAvatar();
            TextView textView = this.tvSyncingAccountName;
            if (textView != null) {
                textView.setText("");
            }
            TextView textView2 = tvSyncedAccountName;
            if (textView2 != null) {
                textView2.setText("");
            }
            TextView textView3 = this.tvSyncingDescription;
            if (textView3 != null) {
                // The 0 is the format argument for the syncing string, which gives the same
                // starting text that onViewCreated sets.
                textView3.setText(getString(R.string.log_in_syncing, 0));
            }
            View view2 = this.llNotLogIn;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            View view3 = this.llLogInSyncing;
            if (view3 != null) {
                view3.setVisibility(View.INVISIBLE);
            }
            View view4 = clLogInSynced;
            if (view4 != null) {
                view4.setVisibility(View.INVISIBLE);
            }
            View view5 = llLogInLoggingOut;
            if (view5 != null) {
                view5.setVisibility(View.INVISIBLE);
            }
            View view6 = this.tvClickToSync;
            if (view6 != null) {
                view6.setVisibility(View.GONE);
            }
            // The analytics event is logged only when tvTabDoneCount exists. If it is unset, the
            // method throws after every panel has already changed.
            View view7 = this.tvTabDoneCount;
            if (view7 != null) {
                view7.setVisibility(View.VISIBLE);
                Analytics.logEvent("Login_MyWorkButton_onCreate");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvTabDoneCount");
            throw null;
        }
    }

    /**
     * Shows the synced panel with the avatar and the account name from GoogleAccountHelper, and
     * writes str as the last-sync time. Nothing happens while the fragment is detached.
     */
    public final void showSyncedAccount(String str) {
        boolean z;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The time is written on every call, even when the synced panel is already showing.
            // The name, avatar and panel switch run only on a call that finds the panel not
            // visible. For example, a second call with a newer time updates only the time value.
            TextView textView = tvSyncedLastSyncTimeValue;
            if (textView != null) {
                textView.setText(str);
            }
            View view = clLogInSynced;
            if (view == null || view.getVisibility() != View.VISIBLE) {
                z = false;
            } else {
                z = true;
            }
            if (!z) {
                loadAccountAvatar();
                String accountName = GoogleAccountHelper.getAccountName(activity);
                TextView textView2 = tvSyncedAccountName;
                if (textView2 != null) {
                    textView2.setText(accountName);
                }
                View view2 = this.llNotLogIn;
                if (view2 != null) {
                    view2.setVisibility(View.INVISIBLE);
                }
                View view3 = this.llLogInSyncing;
                if (view3 != null) {
                    view3.setVisibility(View.INVISIBLE);
                }
                View view4 = clLogInSynced;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                }
                View view5 = llLogInLoggingOut;
                if (view5 != null) {
                    view5.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Loads the signed-in Firebase user's photo into ivAccountImage with Glide, cropped to a
     * circle. With no signed-in user, or a user without a photo URL, the model is null and Glide
     * shows the img_account fallback. The load is skipped when the fragment is detached, the image
     * view is unset or ContextUtils rejects the activity.
     */
    public final void loadAccountAvatar() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppCompatImageView appCompatImageView = this.ivAccountImage;
            if (appCompatImageView != null && ContextUtils.isValidContext(activity)) {
                RequestManager requestManager = Glide.with(activity);
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                ((RequestBuilder) ((RequestBuilder) requestManager.load(currentUser != null ? currentUser.getPhotoUrl() : null).circleCrop()).fallback(R.drawable.img_account)).into(appCompatImageView);
            }
        }
    }

    /**
     * Shows the scroll-to-top button when the current page's list is visible and scrolled past a
     * threshold, and otherwise shows ivNew instead. The threshold is the pager's height when
     * usePagerHeightThreshold is on, and 0 otherwise. With a pager 1200 pixels high, an offset of
     * 1500 shows the button and 800 hides it. With the flag off, any offset above 0 shows it. z is
     * true on a page change and false on a list scroll.
     */
    public final void updateScrollToTopButton(boolean z) {
        int i;
        int height;
        if (FeatureFlags.usePagerHeightThreshold()) {
            ViewPager viewPager2 = this.pager;
            if (viewPager2 != null) {
                height = viewPager2.getHeight();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
        } else {
            height = 0;
        }
        // i is 1 for show and 0 for hide. A LocalTaskListFragment page is measured through
        // mRvPaintingTaskList and a PaintingTaskListFragment page through getRecyclerView. Any
        // other page, or a list that is not VISIBLE, hides the button.
        TaskListPagerAdapter taskListPagerAdapter = this.pagerAdapter;
        if (taskListPagerAdapter != null) {
            ViewPager viewPager3 = this.pager;
            if (viewPager3 != null) {
                Fragment item = taskListPagerAdapter.getItem(viewPager3.getCurrentItem());
                LocalTaskListFragment localTaskListFragment = item instanceof LocalTaskListFragment ? (LocalTaskListFragment) item : null;
                if (localTaskListFragment != null) {
                    View view = localTaskListFragment.mRvPaintingTaskList;
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        RecyclerView recyclerView = localTaskListFragment.mRvPaintingTaskList;
                        if (recyclerView != null) {
                            if (recyclerView.computeVerticalScrollOffset() > height) {
                                i = 1;
                            } else {
                                i = 0;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mRvPaintingTaskList");
                            throw null;
                        }
                    } else {
                        i = 0;
                    }
                } else {
                    TaskListPagerAdapter taskListPagerAdapter2 = this.pagerAdapter;
                    if (taskListPagerAdapter2 != null) {
                        ViewPager viewPager4 = this.pager;
                        if (viewPager4 != null) {
                            Fragment item2 = taskListPagerAdapter2.getItem(viewPager4.getCurrentItem());
                            PaintingTaskListFragment paintingTaskListFragment = item2 instanceof PaintingTaskListFragment ? (PaintingTaskListFragment) item2 : null;
                            if (paintingTaskListFragment != null) {
                                RecyclerView recyclerView2 = paintingTaskListFragment.getRecyclerView();
                                if (recyclerView2 == null || recyclerView2.getVisibility() != View.VISIBLE || recyclerView2.computeVerticalScrollOffset() <= height) {
                                    i = 0;
                                } else {
                                    i = 1;
                                }
                            } else {
                                i = 0;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pager");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        throw null;
                    }
                }
                if (i != 0) {
                    View newButton = this.ivNew;
                    if (newButton != null) {
                        newButton.setVisibility(View.GONE);
                    }
                    View scrollToTop = this.ivScrollToTop;
                    if (scrollToTop == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                        throw null;
                    }
                    // The old visibility is read before the button is shown, so a scroll can tell
                    // a change from hidden to shown apart from a button that was already up.
                    boolean wasVisible = scrollToTop.getVisibility() == View.VISIBLE;
                    scrollToTop.setVisibility(View.VISIBLE);
                    View scrollToTop2 = this.ivScrollToTop;
                    if (!z && scrollToTop2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                        throw null;
                    }
                    // The show event is logged on a page change (z true), or when scrolling makes
                    // the button appear after it was hidden.
                    if (z || !wasVisible) {
                        ViewPager viewPager5 = this.pager;
                        if (viewPager5 != null) {
                            String str = "";
                            // Sets the page name logged with the event: 0 is in progress, 1 is
                            // achieve and 2 is collect. Any other index, such as the upload page,
                            // logs an empty name.
                            switch (viewPager5.getCurrentItem()) {
                                case 0:
                                    str = "in progress";
                                    break;
                                case 1:
                                    str = "achieve";
                                    break;
                                case 2:
                                    str = "collect";
                                    break;
                            }
                            String str2 = str;
                            Analytics.logEvent(BundleUtils.bundleOf("page", str2), "ScrollToTop_Button_show");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                    return;
                }
                // In the hide case, ivNew comes back and the scroll-to-top button goes away, with
                // no analytics event.
                View newButton2 = this.ivNew;
                if (newButton2 != null) {
                    newButton2.setVisibility(View.VISIBLE);
                }
                View scrollToTop3 = this.ivScrollToTop;
                if (scrollToTop3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivScrollToTop");
                    throw null;
                }
                scrollToTop3.setVisibility(View.GONE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        throw null;
    }

    /**
     * Handles two request codes, each only with RESULT_OK (-1) and only while attached. Code 9000
     * marks the sync state SYNCING and runs the device-info check with a SyncCallback, provided
     * sync is enabled. Code 9002 passes the returned intent to
     * GoogleAccountHelper.handleSignInResult with a LoginCallback. Any other code or a cancelled
     * result is ignored after the super call.
     */
    @Override
    public final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (i == 9000 && i2 == -1) {
                if (SyncManager.isSyncEnabled()) {
                    SyncManager.setSyncState(activity, "SYNCING");
                    SyncManager.checkDeviceInfo(activity, new SyncCallback(activity, this));
                }
            } else if (i == 9002 && i2 == -1) {
                GoogleAccountHelper.handleSignInResult(activity, intent, new LoginCallback(activity, this));
            }
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view itself.
     */
    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_local_task_list_container, viewGroup, false);
    }

    /**
     * Clears the pager's adapter before the view goes away, and onViewCreated builds a new adapter
     * when the view is recreated. Throws if the view is destroyed before pager was ever set.
     */
    @Override
    public final void onDestroyView() {
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            viewPager.setAdapter(null);
            super.onDestroyView();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pager");
        throw null;
    }

    /**
     * Throws when model is unset, so onViewCreated must have run first. It refreshes the shared
     * TaskStore and then checks the widget entry again. The entry is shown while
     * prefIsOpenWidgetPage in misc_prefs is false and hidden once it is true, so a change made
     * while the fragment was paused takes effect here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        TaskModel worksModel = this.model;
        if (worksModel != null) {
            TaskStore.instance.refresh();
            Context activity = getActivity();
            if (activity != null) {
                View view = this.viewWidget;
                if (view != null) {
                    SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    view.setVisibility(sharedPreferences.getBoolean("prefIsOpenWidgetPage", false) ? View.GONE : View.VISIBLE);
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    /**
     * Runs on every start, so the honor-show event is logged each time the screen starts while
     * achievements are enabled.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Boolean enableAchievement = FeatureConfig.enableAchievement;
        Intrinsics.checkNotNullExpressionValue(enableAchievement, "enableAchievement");
        if (enableAchievement) {
            Analytics.logEvent("MyWorks_Honor_show");
        }
    }

    /**
     * Binds every view and wires the screen, but only while the fragment is attached to an
     * activity. Later steps rely on the order. The pager and adapter come first, then the tab
     * headers and labels, then the initial tab selection, which reads those labels. Sync views and
     * the sync view model are bound only when sync is enabled. After that come the badge strip,
     * the buttons and the task and badge view models. Finally the pager moves to the page given in
     * the arguments and unused tabs are hidden.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.clContainer = (ViewGroup) view.findViewById(R.id.cl_container);
            // The widget view is looked up by resource name. A layout without view_widget gives
            // identifier 0 and leaves viewWidget null, which onResume then skips.
            if (FeatureFlags.isWidgetEnabled()) {
                int identifier = view.getResources().getIdentifier("view_widget", "id", activity.getPackageName());
                if (identifier != 0) {
                    View widget = view.findViewById(identifier);
                    this.viewWidget = widget;
                    if (widget != null) {
                        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                        widget.setVisibility(!sharedPreferences.getBoolean("prefIsOpenWidgetPage", false) ? View.VISIBLE : View.GONE);
                    }
                }
            }
            View view2 = view.findViewById(R.id.pager);
            Intrinsics.checkNotNullExpressionValue(view2, "view.findViewById(R.id.pager)");
            this.pager = (ViewPager) view2;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            // The child fragment manager makes the page fragments children of this fragment, so
            // they follow its lifecycle. BannerVisibilityListener is installed as the adapter's
            // onCollectChanged hook.
            this.pagerAdapter = new TaskListPagerAdapter(activity, childFragmentManager);
            this.pagerAdapter.onCollectChanged = new BannerVisibilityListener();
            // The page lists report scrolls here. z is false, so scrolling logs the show event
            // only when the button appears.
            LocalTaskListFragment.ScrollListener scrollListener = new LocalTaskListFragment.ScrollListener() {
                @Override
                public final void onScrolled() {
                    updateScrollToTopButton(false);
                }
            };
            TaskListPagerAdapter taskListPagerAdapter = this.pagerAdapter;
            if (taskListPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            taskListPagerAdapter.taskListListener = scrollListener;
            ViewPager viewPager = this.pager;
            if (viewPager != null) {
                viewPager.setAdapter(taskListPagerAdapter);
                ViewPager viewPager2 = this.pager;
                if (viewPager2 != null) {
                    // Only onPageSelected acts, and the other two callbacks are empty.
                    final class PageChangeListener implements ViewPager.OnPageChangeListener {
                        @Override
                        public final void onPageScrollStateChanged(int i) {
                        }

                        @Override
                        public final void onPageScrolled(int i, float f, int i2) {
                        }

                        @Override
                        public final void onPageSelected(int i) {
                            // Tabs are updated first, then the button with z true so its show
                            // event is logged for the new page. Page 0 logs
                            // MyWorks_InprogressPage_show and page 1 logs
                            // MyWorks_AchievePage_show. Page 2 logs MyWorks_CollectPage_onCreate
                            // instead, and any other index logs MyWorks_show.
                            updateTabSelection(i);
                            MyWorksFragment.this.updateScrollToTopButton(true);
                            String str = "";
                            if (i != 0) {
                                if (i == 1) {
                                    str = "_AchievePage";
                                } else if (i == 2) {
                                    str = "_CollectPage";
                                }
                            } else {
                                str = "_InprogressPage";
                            }
                            if (i == 2) {
                                Analytics.logEvent("MyWorks_CollectPage_onCreate");
                            } else {
                                Analytics.logEvent("MyWorks" + str + "_show");
                            }
                        }
                    }
                    viewPager2.addOnPageChangeListener(new PageChangeListener());
                    View view3 = view.findViewById(R.id.tab_in_progress);
                    Intrinsics.checkNotNullExpressionValue(view3, "view.findViewById(R.id.tab_in_progress)");
                    this.clTabInProgress = (ConstraintLayout) view3;
                    this.notHighlightArea = view.findViewById(R.id.not_highlight_area);
                    // Looked up by name rather than by a compiled id, so it may be null, and
                    // BannerVisibilityListener checks for that.
                    this.notHighlightAreaTab = ViewFinder.findViewByName(activity, getResources(), "not_highlight_area_tab", "id", view);
                    View view4 = view.findViewById(R.id.tab_done);
                    Intrinsics.checkNotNullExpressionValue(view4, "view.findViewById(R.id.tab_done)");
                    this.clTabDone = (ConstraintLayout) view4;
                    View view5 = view.findViewById(R.id.tab_collection);
                    Intrinsics.checkNotNullExpressionValue(view5, "view.findViewById(R.id.tab_collection)");
                    this.clTabCollection = (ConstraintLayout) view5;
                    View view6 = view.findViewById(R.id.tab_upload);
                    Intrinsics.checkNotNullExpressionValue(view6, "view.findViewById(R.id.tab_upload)");
                    this.clTabUpload = (ConstraintLayout) view6;
                    ConstraintLayout constraintLayout = this.clTabInProgress;
                    if (constraintLayout != null) {
                        // Headers 0, 1 and 3 use TabClickListener with their own index, while the
                        // collection header gets a ViewClickHandler.
                        constraintLayout.setOnClickListener(new TabClickListener(this, 0));
                        ConstraintLayout constraintLayout2 = this.clTabDone;
                        if (constraintLayout2 != null) {
                            constraintLayout2.setOnClickListener(new TabClickListener(this, 1));
                            // When collections are disabled, the collection header is hidden here
                            // and its label is hidden further down.
                            Boolean enableCollection = FeatureConfig.enableCollection;
                            if (!enableCollection.booleanValue()) {
                                this.clTabCollection.setVisibility(View.GONE);
                            }
                            this.clTabCollection.setOnClickListener(new ViewClickHandler(this, 24));
                            this.clTabUpload.setOnClickListener(new TabClickListener(this, 3));
                            View view7 = view.findViewById(R.id.tab_in_progress_label);
                            Intrinsics.checkNotNullExpressionValue(view7, "view.findViewById(R.id.tab_in_progress_label)");
                            this.tvTabInProgressLabel = (AppCompatTextView) view7;
                            View view8 = view.findViewById(R.id.tab_done_label);
                            Intrinsics.checkNotNullExpressionValue(view8, "view.findViewById(R.id.tab_done_label)");
                            this.tvTabDoneLabel = (AppCompatTextView) view8;
                            View view9 = view.findViewById(R.id.tab_done_count);
                            Intrinsics.checkNotNullExpressionValue(view9, "view.findViewById(R.id.tab_done_count)");
                            this.tvTabDoneCount = (AppCompatTextView) view9;
                            View view10 = view.findViewById(R.id.tab_collection_label);
                            Intrinsics.checkNotNullExpressionValue(view10, "view.findViewById(R.id.tab_collection_label)");
                            this.tvTabCollectionLabel = (AppCompatTextView) view10;
                            View view11 = view.findViewById(R.id.tab_upload_label);
                            Intrinsics.checkNotNullExpressionValue(view11, "view.findViewById(R.id.tab_upload_label)");
                            this.tvTabUploadLabel = (AppCompatTextView) view11;
                            this.tvTabCollectionLabel.setVisibility(enableCollection.booleanValue() ? View.VISIBLE : View.GONE);
                            // Sets the initial state. The done count shows 0, the pager jumps to
                            // page 0 without animation, the headers are synced to it and the
                            // in-progress show event is logged directly. The arguments may move
                            // the pager again near the end.
                            this.tvTabDoneCount.setText("0");
                            this.pager.setCurrentItem(0, false);
                            updateTabSelection(0);
                            Analytics.logEvent("MyWorks_InprogressPage_show");
                            View view12 = view.findViewById(R.id.iv_settings);
                            Intrinsics.checkNotNullExpressionValue(view12, "view.findViewById(R.id.iv_settings)");
                            ((AppCompatImageView) view12).setOnClickListener(new ActivityClickListener(activity, 0));
                            View view13 = view.findViewById(R.id.top_view);
                            Intrinsics.checkNotNullExpressionValue(view13, "view.findViewById(R.id.top_view)");
                            this.vTopView = view13;
                            View view14 = view.findViewById(R.id.top_space);
                            Intrinsics.checkNotNullExpressionValue(view14, "view.findViewById(R.id.top_space)");
                            this.vTopSpace = view14;
                            view14.setVisibility(View.GONE);
                            // With hideTopView on, the top view becomes INVISIBLE and keeps its
                            // space in normal layouts, but becomes GONE and gives up its space in
                            // compact or simple mode. With the flag off, it stays VISIBLE.
                            if ((Boolean) FeatureFlags.hideTopView.getValue()) {
                                if (!FeatureFlags.isCompactLayout() && !FeatureFlags.isSimpleMode()) {
                                    this.vTopView.setVisibility(View.INVISIBLE);
                                } else {
                                    this.vTopView.setVisibility(View.GONE);
                                }
                            } else {
                                this.vTopView.setVisibility(View.VISIBLE);
                            }
                            // Sync views are bound only when sync is enabled. Otherwise every
                            // account field stays null, and the show and load methods pass over
                            // them.
                            if (SyncManager.isSyncEnabled()) {
                                this.ivAccountImage = (AppCompatImageView) view.findViewById(R.id.iv_account_image);
                                AppCompatImageView appCompatImageView = this.ivAccountImage;
                                if (appCompatImageView != null) {
                                    appCompatImageView.setOnClickListener(new SignOutClickListener(activity));
                                }
                                this.tvClickToSync = (AppCompatTextView) view.findViewById(R.id.tv_click_to_sync);
                                this.llNotLogIn = (LinearLayout) view.findViewById(R.id.ll_not_log_in);
                                View findViewById = (AppCompatTextView) view.findViewById(R.id.tv_log_in_button);
                                if (findViewById != null) {
                                    findViewById.setOnClickListener(new MultiClickListener(7, this, activity));
                                }
                                AppCompatTextView tvNotLogInDescription = (AppCompatTextView) view.findViewById(R.id.tv_not_log_in_description);
                                this.llLogInSyncing = (LinearLayout) view.findViewById(R.id.ll_log_in_syncing);
                                this.tvSyncingAccountName = (AppCompatTextView) view.findViewById(R.id.tv_syncing_account_name);
                                this.tvSyncingDescription = (AppCompatTextView) view.findViewById(R.id.tv_syncing_description);
                                AppCompatTextView syncingDescription = this.tvSyncingDescription;
                                if (syncingDescription != null) {
                                    syncingDescription.setText(getString(R.string.log_in_syncing, 0));
                                }
                                this.clLogInSynced = (ConstraintLayout) view.findViewById(R.id.cl_log_in_synced);
                                this.tvSyncedAccountName = (AppCompatTextView) view.findViewById(R.id.tv_synced_account_name);
                                AppCompatTextView tvSyncedFinishedPictures = (AppCompatTextView) view.findViewById(R.id.tv_synced_finished_pictures);
                                this.tvSyncedFinishedPicturesValue = (AppCompatTextView) view.findViewById(R.id.tv_synced_finished_pictures_value);
                                this.tvSyncedBadgeCount = (AppCompatTextView) view.findViewById(R.id.tv_synced_badge_count);
                                this.tvSyncedBadgeCountValue = (AppCompatTextView) view.findViewById(R.id.tv_synced_badge_count_value);
                                // The badge count row is hidden when achievements are off or sync
                                // details are hidden. The last-sync row below depends only on
                                // hideSyncDetails.
                                if (!FeatureConfig.enableAchievement || FeatureFlags.hideSyncDetails()) {
                                    View badgeCount = this.tvSyncedBadgeCount;
                                    if (badgeCount != null) {
                                        badgeCount.setVisibility(View.GONE);
                                    }
                                    View badgeCountValue = this.tvSyncedBadgeCountValue;
                                    if (badgeCountValue != null) {
                                        badgeCountValue.setVisibility(View.GONE);
                                    }
                                }
                                this.tvSyncedLastSyncTime = (AppCompatTextView) view.findViewById(R.id.tv_synced_last_sync_time);
                                this.tvSyncedLastSyncTimeValue = (AppCompatTextView) view.findViewById(R.id.tv_synced_last_sync_time_value);
                                if (FeatureFlags.hideSyncDetails()) {
                                    View lastSyncTime = this.tvSyncedLastSyncTime;
                                    if (lastSyncTime != null) {
                                        lastSyncTime.setVisibility(View.GONE);
                                    }
                                    View lastSyncTimeValue = this.tvSyncedLastSyncTimeValue;
                                    if (lastSyncTimeValue != null) {
                                        lastSyncTimeValue.setVisibility(View.GONE);
                                    }
                                }
                                this.llLogInLoggingOut = (LinearLayout) view.findViewById(R.id.ll_log_in_logging_out);
                                this.tvLoggingOutAccountName = (AppCompatTextView) view.findViewById(R.id.tv_logging_out_account_name);
                                Application application = activity.getApplication();
                                Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                                SyncViewModelFactory syncViewModelFactory = new SyncViewModelFactory(application);
                                // The sync view model is scoped to this fragment's ViewModelStore.
                                // Both observers use the view lifecycle owner, so LiveData drops
                                // them when this view is destroyed, and a recreated view registers
                                // new ones.
                                this.syncViewModel = (SyncViewModel) new ViewModelProvider(getViewModelStore(), syncViewModelFactory).get(SyncViewModel.class);
                                LiveData mutableLiveData = (MutableLiveData) this.syncViewModel.syncState.getValue();
                                if (mutableLiveData != null) {
                                    mutableLiveData.observe(getViewLifecycleOwner(), new LoginFlowObserver(activity, this));
                                }
                                SyncViewModel syncViewModel2 = this.syncViewModel;
                                if (syncViewModel2 != null) {
                                    LiveData mutableLiveData2 = (MutableLiveData) syncViewModel2.syncProgress.getValue();
                                    if (mutableLiveData2 != null) {
                                        mutableLiveData2.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 7));
                                    }
                                }
                            }
                            this.clTopContainer = (ConstraintLayout) view.findViewById(R.id.cl_achievement_badge_list);
                            // The badge strip is hidden in simple mode or when achievements are
                            // off, but its adapter and click listeners are still set up below.
                            if (FeatureFlags.isSimpleMode() || !FeatureConfig.enableAchievement) {
                                View topContainer = this.clTopContainer;
                                if (topContainer != null) {
                                    topContainer.setVisibility(View.GONE);
                                }
                            }
                            View topContainer2 = this.clTopContainer;
                            if (topContainer2 != null) {
                                topContainer2.setOnClickListener(new MultiActionClickListener(3, this, activity));
                            }
                            this.achievementAdapter = new AchievementBadgeAdapter(activity);
                            this.achievementAdapter.listener = new AchievementClickListener(activity, this);
                            this.rvAchievementBadge = (RecyclerView) view.findViewById(R.id.rv_achievement_badge);
                            RecyclerView recyclerView = this.rvAchievementBadge;
                            if (recyclerView != null) {
                                recyclerView.setAdapter(this.achievementAdapter);
                            }
                            RecyclerView recyclerView2 = this.rvAchievementBadge;
                            if (recyclerView2 != null) {
                                FragmentActivity activity3 = getActivity();
                                // A span count of 1 with orientation 0 (horizontal) lays the
                                // badges out as one scrolling row.
                                LinearLayoutManager gridLayoutManager = new GridLayoutManager(activity3, 1);
                                gridLayoutManager.setOrientation(0);
                                recyclerView2.setLayoutManager(gridLayoutManager);
                            }
                            AppCompatTextView tvAchievementTitle = (AppCompatTextView) view.findViewById(R.id.tv_achievement_title);
                            View ivAchievementMore = (AppCompatImageView) view.findViewById(R.id.iv_achievement_more);
                            if (ivAchievementMore != null) {
                                ivAchievementMore.setOnClickListener(new MultiActionClickListener(3, this, activity));
                            }
                            View view15 = view.findViewById(R.id.iv_scroll_to_top);
                            Intrinsics.checkNotNullExpressionValue(view15, "view.findViewById(R.id.iv_scroll_to_top)");
                            this.ivScrollToTop = (AppCompatImageView) view15;
                            this.ivScrollToTop.setOnClickListener(new ScrollClickListener(this));
                            this.ivNew = (AppCompatImageView) view.findViewById(R.id.iv_new);
                            AppCompatImageView appCompatImageView2 = this.ivNew;
                            if (appCompatImageView2 != null) {
                                appCompatImageView2.setOnClickListener(new PairClickListener(this, activity));
                            }
                            Application application2 = activity.getApplication();
                            Intrinsics.checkNotNullExpressionValue(application2, "parentActivity.application");
                            TaskModelFactory modelViewModelFactory = new TaskModelFactory(application2, 1);
                            // model is set here, as onResume requires. Its task list is observed
                            // with the view lifecycle owner, and so is the badge list from
                            // BadgeViewModel.
                            this.model = (TaskModel) new ViewModelProvider(getViewModelStore(), modelViewModelFactory).get(TaskModel.class);
                            this.model.getTaskList().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
                            Application application3 = activity.getApplication();
                            Intrinsics.checkNotNullExpressionValue(application3, "parentActivity.application");
                            BadgeViewModelFactory badgeViewModelFactory = new BadgeViewModelFactory(application3);
                            ((LiveData) new ViewModelProvider(getViewModelStore(), badgeViewModelFactory).get(BadgeViewModel.class).badges.getValue()).observe(getViewLifecycleOwner(), new ValueObserver(this));
                            Bundle arguments = getArguments();
                            if (arguments != null) {
                                // Bundle.getInt gives 0 when key_move_to_subpage_int is absent, so
                                // arguments without the key keep page 0. The move happens without
                                // animation.
                                int intValue = Integer.valueOf(arguments.getInt("key_move_to_subpage_int")).intValue();
                                ViewPager viewPager3 = this.pager;
                                if (viewPager3 != null) {
                                    viewPager3.setCurrentItem(intValue, false);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                                    throw null;
                                }
                            }
                            // The pager has an upload page only in the upload flavor
                            // (TaskListPagerAdapter.tabs); elsewhere its tab is hidden too.
                            if (!FeatureFlags.isUploadFlavor()) {
                                this.clTabUpload.setVisibility(View.GONE);
                            }
                            // hideExtraTabs hides the collection and upload headers regardless of
                            // the earlier settings.
                            if (FeatureFlags.hideExtraTabs()) {
                                this.clTabCollection.setVisibility(View.GONE);
                                this.clTabUpload.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("clTabDone");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("clTabInProgress");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
    }
}

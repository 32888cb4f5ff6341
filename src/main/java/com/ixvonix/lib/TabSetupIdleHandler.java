/*
 * Runs when the message queue goes idle and builds the fragment's tab bar in one pass. It shows or
 * hides the tab container, then attaches or refreshes the pager adapter. It creates one custom tab
 * per adapter page, with a layout chosen from that page's indicator key, then styles every tab to
 * match the selection. It reads the fragment's tabContainer, tabLayout, pager and pagerAdapter
 * fields directly, and any of them being null ends the run with an exception. Each path that
 * completes returns false, so the queue removes the handler after one run.
 */
package com.ixvonix.lib;

import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.TaskPagerAdapter;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.view.GradientTextView;

import java.util.List;

public final class TabSetupIdleHandler implements MessageQueue.IdleHandler {
    /**
     * The fragment whose views, adapters and listeners this handler configures; the handler keeps
     * a reference to it until the queue removes the handler.
     */
    public final PaintingTaskListContainerFragment fragment;

    public TabSetupIdleHandler(PaintingTaskListContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean queueIdle() {
        PaintingTaskListContainerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.getActivity();
        // Without an activity (fragment not attached), nothing is set up and the handler is still
        // removed, so the tabs stay as they were.
        if (activity == null) {
            return false;
        }
        // A null libraryTaskList counts as zero entries. With zero or one entry the container is
        // hidden, unless FeatureFlags.isShowSingleTab() is on. For example, one entry with the
        // flag off gives GONE, while two entries give VISIBLE.
        if ((fragment.libraryTaskList != null ? fragment.libraryTaskList.size() : 0) <= 1 && !FeatureFlags.isShowSingleTab()) {
            View view = fragment.tabContainer;
            if (view != null) {
                // The hidden bar takes no space.
                view.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tabContainer");
                throw null;
            }
        } else {
            View view2 = fragment.tabContainer;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tabContainer");
                throw null;
            }
        }
        TabLayout tabLayout = fragment.tabLayout;
        if (tabLayout != null) {
            // The fragment's own selection listener is attached before the tabs are rebuilt, so it
            // also receives the selection that addTab makes below.
            tabLayout.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) fragment.getTabSelectedListener());
            TabLayout tabLayout2 = fragment.tabLayout;
            if (tabLayout2 != null) {
                // Old tabs are cleared first, so each run ends with one tab per adapter page
                // rather than appending to earlier ones.
                tabLayout2.removeAllTabs();
                ViewPager viewPager = fragment.pager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                } else if (viewPager.getAdapter() == null) {
                    ViewPager viewPager2 = fragment.pager;
                    if (viewPager2 != null) {
                        TaskPagerAdapter taskPagerAdapter = fragment.pagerAdapter;
                        if (taskPagerAdapter != null) {
                            viewPager2.setAdapter(taskPagerAdapter);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                } else {
                    PagerAdapter pagerAdapter = fragment.pagerAdapter;
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        throw null;
                    }
                }
                ViewPager viewPager3 = fragment.pager;
                if (viewPager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
                PagerAdapter adapter = viewPager3.getAdapter();
                // The tab count comes from whichever adapter the pager holds now. No adapter means
                // a count of 0, and no tabs are built.
                int count = adapter != null ? adapter.getCount() : 0;
                int i2 = 0;
                while (i2 < count) {
                    int i;
                    // With the indicator theme flag on, the layout is looked up by resource name
                    // at runtime through getIdentifier, which returns 0 when no layout of that
                    // name exists in the app package.
                    if (FeatureFlags.isIndicatorThemeEnabled()) {
                        TaskPagerAdapter taskPagerAdapter2 = fragment.pagerAdapter;
                        if (taskPagerAdapter2 != null) {
                            List<LibraryTaskData> taskDataList;
                            LibraryTaskData libraryTaskData;
                            String indicatorKey;
                            // The indicator key is read only when i2 is inside the adapter's count
                            // and taskDataList has an entry there; otherwise it stays null.
                            if (i2 >= 0 && i2 < taskPagerAdapter2.getCount() && (taskDataList = taskPagerAdapter2.taskDataList) != null
                                    && (libraryTaskData = (LibraryTaskData) ListUtils.getOrNull(i2, taskDataList)) != null) {
                                indicatorKey = libraryTaskData.getIndicatorKey();
                            } else {
                                indicatorKey = null;
                            }
                            // The key is compared against a chain of fixed strings, and each match
                            // resolves one layout name. A key that matches none, including null,
                            // takes the final branch.
                            i = Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_theme", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_independence", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_nfl", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : Intrinsics.areEqual(indicatorKey, "ra3KHGX2fm") ? fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName())
                                    : fragment.getResources().getIdentifier("view_tab_indicator_black_history", "layout", activity.getPackageName());
                            // A layout name that does not resolve falls back to the plain
                            // view_tab_indicator layout.
                            if (i == 0) {
                                i = R.layout.view_tab_indicator;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                            throw null;
                        }
                    } else {
                        // Without the theme flag, layouts are fixed R.layout references read the
                        // same way from the page's indicator key.
                        TaskPagerAdapter taskPagerAdapter3 = fragment.pagerAdapter;
                        if (taskPagerAdapter3 != null) {
                            List<LibraryTaskData> taskDataList2;
                            LibraryTaskData libraryTaskData2;
                            String indicatorKey2;
                            if (i2 >= 0 && i2 < taskPagerAdapter3.getCount() && (taskDataList2 = taskPagerAdapter3.taskDataList) != null
                                    && (libraryTaskData2 = (LibraryTaskData) ListUtils.getOrNull(i2, taskDataList2)) != null) {
                                indicatorKey2 = libraryTaskData2.getIndicatorKey();
                            } else {
                                indicatorKey2 = null;
                            }
                            // One key selects the push gift indicator and another the Halloween
                            // indicator. Any other key, including null, gets the default
                            // view_tab_indicator.
                            i = Intrinsics.areEqual(indicatorKey2, "ra3KHGX2fm") ? R.layout.view_tab_indicator_push_gift : Intrinsics.areEqual(indicatorKey2, "") ? R.layout.halloween_view_tab_indicator : R.layout.view_tab_indicator;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                            throw null;
                        }
                    }
                    TabLayout tabLayout3 = fragment.tabLayout;
                    if (tabLayout3 != null) {
                        TabLayout.Tab tab = tabLayout3.newTab();
                        // The chosen layout is inflated against tab.view for its layout parameters
                        // without being attached (attachToRoot is false); setCustomView then
                        // places it in the tab.
                        tab.setCustomView(LayoutInflater.from(tab.view.getContext()).inflate(i, tab.view, false));
                        // setCustomView has already refreshed tab.view.
                        ViewPager viewPager4 = fragment.pager;
                        if (viewPager4 != null) {
                            PagerAdapter adapter2 = viewPager4.getAdapter();
                            // Titles come from the pager's current adapter, page by page; a
                            // missing adapter gives a null title.
                            CharSequence title = adapter2 != null ? adapter2.getPageTitle(i2) : null;
                            // The title becomes the content description only if the tab has none
                            // yet and the title is non-empty, so a description set earlier is
                            // kept.
                            if (TextUtils.isEmpty(tab.getContentDescription()) && !TextUtils.isEmpty(title)) {
                                tab.view.setContentDescription(title);
                            }
                            tab.setText(title);
                            // setText has already refreshed tab.view.
                            // When the padding flag is on, all padding of tab.h is zeroed.
                            if (((Boolean) FeatureFlags.tabPaddingFlag.getValue()).booleanValue()) {
                                tab.view.setPadding(0, 0, 0, 0);
                            }
                            TabLayout tabLayout4 = fragment.tabLayout;
                            if (tabLayout4 != null) {
                                // Tabs are added in page order. The second argument selects a tab
                                // only while the layout is empty, so after removeAllTabs the first
                                // page's tab becomes the selected one.
                                tabLayout4.addTab(tab, tabLayout4.getTabCount() == 0);
                                i2++;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pager");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                }
                // Runs only after every page has a tab, so the style pass covers the whole rebuilt
                // set.
                fragment.updateTabStyle(true);
                TabLayout tabLayout5 = fragment.tabLayout;
                if (tabLayout5 != null) {
                    // This listener is added after the tabs exist, so it does not receive the
                    // initial selection that addTab made.
                    tabLayout5.addOnTabSelectedListener(new TabSelectionListener(activity, fragment));
                    TabLayout tabLayout6 = fragment.tabLayout;
                    if (tabLayout6 != null) {
                        // Each tab's look is set to match the current selection. The selected
                        // tab's GradientTextView in text1 shows its gradient, and the view
                        // returned by BundleUtils.getViewPhonology for "indicator" becomes
                        // VISIBLE. Every other tab hides both.
                        int tabCount = tabLayout6.getTabCount();
                        int i3 = 0;
                        while (i3 < tabCount) {
                            TabLayout tabLayout7 = fragment.tabLayout;
                            if (tabLayout7 != null) {
                                TabLayout.Tab tabAt = tabLayout7.getTabAt(i3);
                                // The loop stops at the first missing tab or tab without a custom
                                // view, leaving later tabs as they are.
                                if (tabAt != null) {
                                    TabLayout parent = tabAt.parent;
                                    if (parent == null) {
                                        // A tab returned by getTabAt is expected to belong to a
                                        // layout; a detached one raises IllegalArgumentException
                                        // instead of being styled.
                                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                                    }
                                    if (parent.getSelectedTabPosition() == tabAt.getPosition()) {
                                        View view2 = tabAt.getCustomView();
                                        if (view2 != null) {
                                            TextView textView = (TextView) view2.findViewById(android.R.id.text1);
                                            // A text1 view that is not a GradientTextView is
                                            // treated as absent, and only the indicator view is
                                            // updated.
                                            if (!(textView instanceof GradientTextView)) {
                                                textView = null;
                                            }
                                            GradientTextView gradientTextView = (GradientTextView) textView;
                                            if (gradientTextView != null) {
                                                gradientTextView.showGradient();
                                            }
                                            View findChildByName = BundleUtils.getViewPhonology(activity, fragment.getResources(), "indicator", "id", view2);
                                            if (findChildByName != null) {
                                                findChildByName.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            break;
                                        }
                                    } else {
                                        View view3 = tabAt.getCustomView();
                                        if (view3 != null) {
                                            TextView textView2 = (TextView) view3.findViewById(android.R.id.text1);
                                            if (!(textView2 instanceof GradientTextView)) {
                                                textView2 = null;
                                            }
                                            GradientTextView gradientTextView2 = (GradientTextView) textView2;
                                            if (gradientTextView2 != null) {
                                                gradientTextView2.hideGradient();
                                            }
                                            View findChildByName2 = BundleUtils.getViewPhonology(activity, fragment.getResources(), "indicator", "id", view3);
                                            if (findChildByName2 != null) {
                                                // INVISIBLE rather than GONE keeps the indicator's
                                                // space in the tab's layout.
                                                findChildByName2.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    i3++;
                                } else {
                                    break;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                                throw null;
                            }
                        }
                        TabLayout tabLayout8 = fragment.tabLayout;
                        if (tabLayout8 != null) {
                            // FragmentTask is posted to the tab layout, so it runs as a later
                            // message after this whole pass has finished.
                            tabLayout8.post(new FragmentTask(fragment, 13));
                            return false;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        throw null;
    }
}

/*
 * Builds the list and its adapter first, then wires taps and data only when the parent fragment is
 * an EventFragment. Shown under any other parent, it displays an empty list whose close button
 * still works. The event list's LiveData is observed with the view's lifecycle owner, so updates
 * stop when the view is destroyed and each new emission replaces all rows.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.EventViewModel;
import com.ixvonix.lib.WindowUtils;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

/**
 * All the theme events of the events page, shown from its "more" button on the page's child
 * fragment manager. Tapping one opens it the way the page does and closes the list.
 */
public final class ThemeEventHistoryDialog extends BaseDialogFragment {
    /**
     * Static holder of the factory, so callers write
     * ThemeEventHistoryDialog.Companion.newInstance.
     */
    public static final Companion Companion = new Companion();
    private static final String ARG_IS_THEME = "isTheme";

    public static final class Companion {
        private Companion() {
        }

        /** isTheme: whether the list is opened from the theme (puzzle) part of the page. */
        public ThemeEventHistoryDialog newInstance(boolean isTheme) {
            // The flag travels in the arguments, so it is still there when the system recreates
            // the dialog.
            ThemeEventHistoryDialog dialog = new ThemeEventHistoryDialog();
            Bundle args = new Bundle();
            args.putBoolean(ARG_IS_THEME, isTheme);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_event_history, container, false);
        // getDialog is null when the fragment is not shown as a dialog, and its window may be
        // missing; either case skips the window setup.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments read as false.
        boolean isTheme = getArguments() != null && getArguments().getBoolean(ARG_IS_THEME);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.theme_event_history_title);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView list = view.findViewById(R.id.rv_event_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // isTheme becomes the adapter's newEventUi flag, so a list opened from the theme part
        // hides each event's start date, while any other opening shows it.
        ThemeEventAdapter adapter = new ThemeEventAdapter(requireActivity(), isTheme);
        list.setAdapter(adapter);

        // Without an EventFragment parent neither taps nor data get wired, so the list stays
        // empty.
        Fragment parent = getParentFragment();
        if (!(parent instanceof EventFragment)) {
            return;
        }
        EventFragment page = (EventFragment) parent;
        adapter.setOnEventClickListener(new ThemeEventAdapter.OnEventClickListener() {
            @Override
            public void onEventClick(@NonNull EventItem item) {
                page.showEventWithAd(item, "history");
                // Dismissed after the hand-off, so the page has already started showing the event
                // when this list goes.
                dismissAllowingStateLoss();
            }
        });
        EventViewModel viewModel = page.getViewModel();
        // Both the view model and its LiveData may be absent; then no rows are ever loaded.
        if (viewModel != null && viewModel.getEventList() != null) {
            viewModel.getEventList().observe(getViewLifecycleOwner(), resource -> {
                // A null resource or null data is skipped, so the rows already shown stay as they
                // were.
                EventItemList items = resource != null ? resource.data : null;
                if (items != null) {
                    adapter.setData(items.getThemeEventList());
                }
            });
        }
    }
}

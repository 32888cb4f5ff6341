/*
 * A dialog fragment made through newInstance, which puts the badge key in the arguments so it
 * survives the fragment being recreated; onCreate reads it back into badgeKey before any view
 * exists. onViewCreated titles the dialog with the key, keeps the guide view in the view field and
 * routes the guide button's taps to ClickDispatcher. LoadBadgeCoroutine reads the dialog's context
 * and badgeKey only when its body runs, so it records nothing if the dialog has been detached by
 * then or was made without a key.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * One badge: its name, and a "how to get it" button that shows the guide (ClickDispatcher kind
 * 18) and records in the background that the guide of this badge was seen.
 */
public final class BadgeDetailDialog extends BaseDialogFragment {
    /**
     * The arguments key shared by newInstance and onCreate; if the two differ, badgeKey comes back
     * null.
     */
    private static final String ARG_BADGE_KEY = "badgeKey";

    public String badgeKey;
    /** The guide text, shown by the guide button. */
    public View view;

    public static BadgeDetailDialog newInstance(String badgeKey) {
        BadgeDetailDialog dialog = new BadgeDetailDialog();
        Bundle args = new Bundle();
        args.putString(ARG_BADGE_KEY, badgeKey);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
        // badgeKey is null when the dialog was made without newInstance; the title then shows
        // empty text and the coroutine writes nothing.
        badgeKey = getArguments() != null ? getArguments().getString(ARG_BADGE_KEY) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_badge_detail, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowUtils.setupDialogWindow(0, getDialog().getWindow(), 1);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        ((TextView) root.findViewById(R.id.tv_title)).setText(badgeKey);
        view = root.findViewById(R.id.tv_guide);
        root.findViewById(R.id.tv_guide_button).setOnClickListener(new ClickDispatcher(this, 18));
    }

    /** Records, off the main thread, that the guide of the dialog's badge was seen. */
    public static final class LoadBadgeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        private final BadgeDetailDialog dialog;

        public LoadBadgeCoroutine(BadgeDetailDialog dialog, Continuation<? super LoadBadgeCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.dialog = dialog;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // Makes a fresh copy bound to the given continuation and runs its body at once, which
            // is how Kotlin suspend lambdas are invoked; the scope argument is not passed on.
            return ((LoadBadgeCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @NonNull
        @Override
        public Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LoadBadgeCoroutine(dialog, (Continuation) continuation);
        }

        @Nullable
        @Override
        public Object invokeSuspend(@NonNull Object result) {
            kotlin.ResultKt.throwOnFailure(result);
            Context context = dialog.getContext();
            // With no context or no key there is nothing to record, so the body returns without
            // writing. For a key of gold, it sets prefBadgeGuideSeen_gold to true in misc_prefs;
            // apply writes to disk asynchronously.
            if (context != null && dialog.badgeKey != null) {
                context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        .edit().putBoolean("prefBadgeGuideSeen_" + dialog.badgeKey, true).apply();
            }
            return Unit.INSTANCE;
        }
    }
}

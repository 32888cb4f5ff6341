/*
 * Shows the lucky flop card dialog. onCreateView inflates the layout and builds the binding,
 * throwing if any expected child is absent. onViewCreated reads the task from the arguments, fills
 * in the cheer text, cover image and rare-odds tip, and chains the reveal: scale in for 500 ms,
 * start the flip at 1000 ms, swap cover images at 1500 ms, show results at 2000 ms.
 * CoverFlipRunnable, CoverRevealRunnable and FlipAnimationListener handle those later steps and
 * reach back through the public binding and viewModel$delegate fields. Close, cover and collect
 * clicks go to listeners that receive the task and this dialog.
 */
package com.norsalix.art.activity.fragment;

import kotlin.ranges.IntRange;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixvonix.lib.CoverClickListener;
import com.ixvonix.lib.FlopCloseClickListener;
import com.ixvonix.lib.DensityUtil;
import com.ixvonix.lib.DialogLuckyFlopBinding;
import com.ixvonix.lib.ContextUtil;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.ExhibitionViewModel;
import com.ixvonix.lib.MultiClickListener;
import com.ixvonix.lib.Provider;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.ViewModelUtils;
import com.paint.by.numbers.coloring.pages.blend.coloring.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LuckyFlopDialog extends BaseDialogFragment {
    public static final int DEFAULT_INDEX;

    /**
     * Assigned only in onCreateView. Every reader checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    public DialogLuckyFlopBinding binding;

    @NotNull
    public final Lazy viewModel$delegate;

    static {
        DEFAULT_INDEX = 0;
    }

    public LuckyFlopDialog() {
        super();

        // Looks up the view model scoped to the parent fragment, if there is one.
        final class ParentViewModelProvider extends Lambda implements Provider {
            ParentViewModelProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Fragment parentFragment = LuckyFlopDialog.this.getParentFragment();
                // Returns null when the dialog was shown without a parent fragment, so callers
                // must handle null.
                return parentFragment != null ? (ExhibitionViewModel) ViewModelUtils.get(ExhibitionViewModel.class, parentFragment) : null;
            }
        }
        // Only creates the lazy holder. No parent lookup happens until getValue() is first called,
        // which FlipAnimationListener does at the end of the flip.
        this.viewModel$delegate = LazyFactory.lazy(new ParentViewModelProvider());
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the transparent theme and then runs initDialog, both before onCreateView inflates
        // the layout.
        this.setStyle(1, R.style.TransparentTheme);
        this.initDialog();
    }

    @Override  // androidx.fragment.app.Fragment
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_lucky_flop_layout, container, false);
        // missingId always holds the ID being looked up, so when a lookup returns null, the
        // exception at the end names that first missing view.
        int missingId = R.id.fl_cover;
        ConstraintLayout coverLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.fl_cover);
        if(coverLayout != null) {
            missingId = R.id.gp_text;
            Group textGroup = (Group) ViewBindings.findChildViewById(view, R.id.gp_text);
            if(textGroup != null) {
                missingId = com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_close;
                ImageView closeView = (ImageView) ViewBindings.findChildViewById(view, com.paint.by.numbers.coloring.pages.blend.coloring.R.id.iv_close);
                if(closeView != null) {
                    missingId = R.id.iv_cover;
                    ImageView coverView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cover);
                    if(coverView != null) {
                        missingId = R.id.iv_cover_load_finish;
                        ImageView coverLoadFinishView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cover_load_finish);
                        if(coverLoadFinishView != null) {
                            missingId = R.id.iv_rare_tag;
                            ImageView rareTagView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_rare_tag);
                            if(rareTagView != null) {
                                missingId = R.id.iv_shadow_border;
                                ImageView shadowBorderView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_shadow_border);
                                if(shadowBorderView != null) {
                                    missingId = R.id.ll_title;
                                    // ll_title and tv_tip are required like the others: if either
                                    // is absent, the method throws.
                                    LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_title);
                                    if(llTitle != null) {
                                        missingId = R.id.loading;
                                        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.loading);
                                        if(loadingView != null) {
                                            missingId = R.id.tv_cheer;
                                            RobotoMediumTextView cheerView = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_cheer);
                                            if(cheerView != null) {
                                                missingId = R.id.tv_collect;
                                                RobotoMediumTextView collectView = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_collect);
                                                if(collectView != null) {
                                                    missingId = R.id.tv_rare_tip;
                                                    RobotoMediumTextView rareTipView = (RobotoMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_rare_tip);
                                                    if(rareTipView != null) {
                                                        missingId = R.id.tv_tip;
                                                        TextView tvTip = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                                                        if(tvTip != null) {
                                                            ConstraintLayout root = (ConstraintLayout)view;
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The root itself is cast to ConstraintLayout, so
                                                            // the layout's root must be one.
                                                            this.binding = new DialogLuckyFlopBinding(root, coverLayout, textGroup, closeView, coverView, coverLoadFinishView, rareTagView, shadowBorderView, loadingView, cheerView, collectView, rareTipView);
                                                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                            return root;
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
        }

        String resourceName = view.getResources().getResourceName(missingId);
        // For example, a layout lacking iv_rare_tag fails with a message naming that resource,
        // once all the earlier lookups have passed.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        PaintingTaskBrief task;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        Serializable preFilledTask = null;
        if(arguments != null) {
            // A missing bundle, a missing key or a value of another type all leave task null,
            // which later code treats as a non-rare card.
            preFilledTask = arguments.getSerializable("taskInfo");
        }

        if(preFilledTask instanceof PaintingTaskBrief) {
            task = (PaintingTaskBrief)preFilledTask;
        }
        else {
            task = null;
        }

        // onCreateView has run by now, so this check passes unless inflation threw.
        DialogLuckyFlopBinding binding = this.binding;
        String text = null;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView cheerView = binding.cheerView;
        // Picks the rare text only for a non-null rare task. If the fragment has no context, text
        // stays null and the view shows no text.
        if(!(task != null && task.isRare())) {
            Context context = this.getContext();
            if(context != null) {
                Resources resources = context.getResources();
                if(resources != null) {
                    text = resources.getString(R.string.lucky_flop_dialog_cheer_text);
                }
            }
        }
        else {
            Context context1 = this.getContext();
            if(context1 != null) {
                Resources resources1 = context1.getResources();
                if(resources1 != null) {
                    text = resources1.getString(R.string.lucky_flop_dialog_rare_text);
                }
            }
        }

        cheerView.setText(text);
        // The cover is loaded only while the fragment is attached, so Glide is never handed a
        // detached fragment.
        if(ContextUtil.isAttached(this)) {
            // Loads the preview into the finish view, which stays hidden until the flip reveal,
            // with 4 dp corners converted to pixels. The same placeholder drawable covers both
            // loading and error, including a null task, which gives a null model.
            RequestBuilder cover = Glide.with(this).load(task == null ? null : task.getPreview(false, false));
            RequestBuilder roundedCover = (RequestBuilder) cover.transform(new RoundedCorners(((int)DensityUtil.dpToPx(4f))));
            RequestBuilder placeholderCover = (RequestBuilder) roundedCover.placeholder(R.drawable.img_lucky_flop_placeholder);
            RequestBuilder errorCover = (RequestBuilder) placeholderCover.error(R.drawable.img_lucky_flop_placeholder);
            DialogLuckyFlopBinding coverBinding = this.binding;
            if(coverBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            errorCover.into(coverBinding.coverLoadFinishView);
        }

        DialogLuckyFlopBinding tipBinding = this.binding;
        if(tipBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView tvRareTip = tipBinding.rareTipView;
        // Built up as prefix, coloured percentage and suffix, then frozen into a SpannedString at
        // the end.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Context context2 = this.getContext();
        String rareTipText = null;
        if(context2 != null) {
            Resources resources2 = context2.getResources();
            if(resources2 != null) {
                rareTipText = resources2.getString(R.string.dialog_lucky_flop_rare_tip_text);
            }
        }

        if(rareTipText != null) {
            // The tip string is split at its %d marker into a prefix and a suffix. A coloured
            // random percentage goes where the marker was, and any missing piece becomes empty.
            List rareTipList = StringUtils.split(rareTipText, new String[]{"%d"});
            String prefix = (String)ListUtils.getOrNull(0, rareTipList);
            if(prefix == null) {
                prefix = "";
            }

            spannableStringBuilder.append(((CharSequence)prefix));
            Context context3 = this.getContext();
            // Without a context, the percentage and its span are skipped, but the prefix and
            // suffix are still appended.
            if(context3 != null) {
                Resources resources3 = context3.getResources();
                if(resources3 != null) {
                    ForegroundColorSpan span = new ForegroundColorSpan(resources3.getColor(R.color.dialog_lucky_flop_rare_number_color));
                    // spanStart is taken before the percentage is appended, so the colour span
                    // covers exactly the number and its percent sign.
                    int spanStart = spannableStringBuilder.length();
                    Object[] objArray = new Object[1];
                    // Random percentage between 0.1 and 3.0
                    objArray[0] = Float.valueOf(((float)RandomKt.nextInt(Random.Default, new IntRange(1, 30))) / 10f);
                    // For example, a draw of 17 gives 1.7f and the text 1.7%. The range is
                    // inclusive, so 1 and 30 give 0.1% and 3.0%. Formatting uses the default
                    // locale, so the decimal separator can differ.
                    String percentage = String.format("%.1f", Arrays.copyOf(objArray, 1));
                    Intrinsics.checkNotNullExpressionValue(percentage, "format(format, *args)");
                    spannableStringBuilder.append(percentage + "%");
                    spannableStringBuilder.setSpan(span, spanStart, spannableStringBuilder.length(), 17);
                }
            }

            String suffix = (String)ListUtils.getOrNull(1, rareTipList);
            spannableStringBuilder.append(suffix == null ? "" : suffix);
        }

        // If the tip string could not be read, the builder is empty and the tip view shows
        // nothing.
        tvRareTip.setText(new SpannedString(spannableStringBuilder));
        DialogLuckyFlopBinding closeBinding = this.binding;
        if(closeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Close, cover and collect clicks are wired from here on, and each listener holds the
        // task, which may be null, and this dialog.
        closeBinding.closeView.setOnClickListener(new FlopCloseClickListener(task, this));
        DialogLuckyFlopBinding coverLayoutBinding = this.binding;
        if(coverLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ConstraintLayout coverLayout = coverLayoutBinding.coverLayout;
        // Grows the cover from half to full size over 500 ms, and fillAfter keeps it at full size
        // once the animation is done.
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        coverLayout.startAnimation(((Animation)animation));
        // The flip starts 1000 ms after the scale began, leaving 500 ms at full size. It then runs
        // for 1000 ms and swaps the images at its midpoint.
        coverLayout.postDelayed(new CoverFlipRunnable(coverLayout, this, task), 1000);
        DialogLuckyFlopBinding coverClickBinding = this.binding;
        if(coverClickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Clicks on the loaded cover go to CoverClickListener. That view only becomes visible at
        // the reveal, about 1500 ms in.
        coverClickBinding.coverLoadFinishView.setOnClickListener(new CoverClickListener(task, this));
        DialogLuckyFlopBinding collectBinding = this.binding;
        if(collectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        collectBinding.collectView.setOnClickListener(new MultiClickListener(8, task, this));
    }
}

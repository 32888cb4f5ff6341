/*
 * Builds a free-VIP task row from an inflated layout holding a description, a button and a title.
 * The constructor checks that all three views exist, keeps the button and title in a
 * ViewPairBinding, and sets the title from the task_title attribute when one is given. Callers
 * then attach a click callback, switch the button between its enabled and received states, or
 * replace the title text.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvonix.lib.ClickListenerLambda;
import com.ixvonix.lib.TaskCallback;
import com.ixvonix.lib.ViewPairBinding;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FreeVipTaskItemView extends ConstraintLayout {
   public static final int STABILITY;
   public final Context context;
   public final ViewPairBinding binding;
   public int taskTitleResId;

   static {
      STABILITY = 0;
   }

   public FreeVipTaskItemView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      this.context = context;
      View rootView = LayoutInflater.from(context).inflate(R.layout.layout_free_vip_task, this, false);
      this.addView(rootView);
      // Holds the id of the view being looked up, for the error below
      int missingId = R.id.tv_description;
      // The description view is only checked for presence; it is not stored in the binding.
      if ((RobotoTextView)ViewBindings.findChildViewById(rootView, missingId) != null) {
         missingId = R.id.tv_task_button;
         RobotoTextView taskButton = (RobotoTextView)ViewBindings.findChildViewById(rootView, missingId);
         if (taskButton != null) {
            missingId = R.id.tv_task_title;
            RobotoMediumTextView taskTitle = (RobotoMediumTextView)ViewBindings.findChildViewById(rootView, missingId);
            if (taskTitle != null) {
               // The button becomes firstView and the title secondView; the other methods cast
               // them back by that order.
               this.binding = new ViewPairBinding((ConstraintLayout)rootView, taskButton, taskTitle, 16);
               int[] attrs = R.styleable.FreeVipTaskItemView;
               TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs, 0, 0);

               try {
                  // If reading fails the error goes to Crashlytics and taskTitleResId stays 0, so
                  // the inflated title is kept.
                  this.taskTitleResId = typedArray.getResourceId(R.styleable.FreeVipTaskItemView_task_title, 0);
               } catch (Exception e) {
                  FirebaseCrashlytics.getInstance().recordException(e);
               }

               if (this.taskTitleResId != 0) {
                  ((RobotoMediumTextView)this.binding.secondView).setText(this.context.getString(this.taskTitleResId));
               }

               // Recycled outside the try, so it happens on both paths.
               typedArray.recycle();
               return;
            }
         }
      }

      // Reached only when a lookup fails; missingId names the view that was not found.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void setButtonClickCallback(@NotNull TaskCallback callback) {
      ((RobotoTextView)this.binding.firstView).setOnClickListener(new ClickListenerLambda(0, callback));
   }

   /**
    * Enabled shows the "unfinished" string and disabled shows "received", so the label always
    * follows the enabled state.
    */
   public final void setButtonEnableState(boolean enabled) {
      ViewPairBinding binding = this.binding;
      ((RobotoTextView)binding.firstView).setEnabled(enabled);
      Context context = this.context;
      if (enabled) {
         ((RobotoTextView)binding.firstView).setText(context.getResources().getString(R.string.unfinished));
      } else {
         ((RobotoTextView)binding.firstView).setText(context.getResources().getString(R.string.received));
      }

   }

   /**
    * Replaces any title set from XML.
    */
   public final void setTaskTitle(@NotNull String taskTitle) {
      ((RobotoMediumTextView)this.binding.secondView).setText(taskTitle);
   }
}

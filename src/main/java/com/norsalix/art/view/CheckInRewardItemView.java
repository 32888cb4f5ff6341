/*
 * Builds one check-in reward tile from an inflated layout, fills it from XML attributes, then
 * switches which parts are shown as the check-in state changes. The constructor looks up every
 * child view and stops with an error naming the first missing one; it then reads icons, texts and
 * background ids from the styled attributes. Callers then drive the tile through setCheckInItemUI,
 * setCurrentDayBg, setGiftRewardDayState and setRewardState. These share the binding, the two
 * background ids and three lazily built animations, which startRewardAnimation starts and
 * setCheckInItemUI cancels.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.CheckInFlags;
import com.ixvonix.lib.Drawables;
import com.ixvonix.lib.InitializerLambda;
import com.ixvonix.lib.LayoutCheckInItemBinding;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.RewardType;
import com.ixvonix.lib.RunnableLambda;

import com.paint.by.numbers.coloring.pages.blend.coloring.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckInRewardItemView extends ConstraintLayout {
   public static final int STABILITY;
   /**
    * Holds every child view found in the constructor, so later methods never repeat the lookups.
    */
   public final LayoutCheckInItemBinding binding;
   /**
    * Drawable id for the current-day background, taken from the current_day_bg attribute or a
    * default drawable; only setCurrentDayBg applies it.
    */
   public int currentDayBg;
   /**
    * Drawable id for the future-day background; the constructor, status 9 and the CheckInFlags
    * branch all apply it.
    */
   public int futureDayBg;
   /**
    * Each animation is built on first use through its delegate, so a tile that never animates does
    * not create it.
    */
   public final Lazy rotateAnimation$delegate;
   public final Lazy scaleAnimation$delegate;
   public final Lazy alphaAnimation$delegate;

   static {
      STABILITY = 0;
   }

   public CheckInRewardItemView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      // Inflated with attachToRoot false and then added by hand, so rootView is the layout's own
      // root and can be cast to ConstraintLayout for the binding.
      View rootView = LayoutInflater.from(context).inflate(R.layout.layout_check_in_item, this, false);
      this.addView(rootView);
      // Holds the id of the view being looked up, for the error below
      int missingId = R.id.bg_view;
      // Each lookup is nested inside the previous one's null check. The first null falls through
      // to the throw at the end, with missingId still holding the id that failed.
      View bgView = ViewBindings.findChildViewById(rootView, missingId);
      if (bgView != null) {
         missingId = R.id.iv_checked;
         AppCompatImageView ivChecked = (AppCompatImageView)ViewBindings.findChildViewById(rootView, missingId);
         if (ivChecked != null) {
            missingId = R.id.iv_gift;
            AppCompatImageView ivGift = (AppCompatImageView)ViewBindings.findChildViewById(rootView, missingId);
            if (ivGift != null) {
               missingId = R.id.iv_reward_icon_1;
               AppCompatImageView ivRewardIcon1 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, missingId);
               if (ivRewardIcon1 != null) {
                  missingId = R.id.iv_reward_icon_2;
                  AppCompatImageView ivRewardIcon2 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, missingId);
                  if (ivRewardIcon2 != null) {
                     missingId = R.id.iv_reward_number;
                     AppCompatImageView ivRewardNumber = (AppCompatImageView)ViewBindings.findChildViewById(rootView, missingId);
                     if (ivRewardNumber != null) {
                        missingId = R.id.iv_reward_number2;
                        AppCompatImageView ivRewardNumber2 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, missingId);
                        if (ivRewardNumber2 != null) {
                           missingId = R.id.iv_star;
                           AppCompatImageView ivStar = (AppCompatImageView)ViewBindings.findChildViewById(rootView, missingId);
                           if (ivStar != null) {
                              missingId = R.id.tv_day_number;
                              AppCompatTextView tvDayNumber = (AppCompatTextView)ViewBindings.findChildViewById(rootView, missingId);
                              if (tvDayNumber != null) {
                                 missingId = R.id.tv_reward_number;
                                 AppCompatTextView tvRewardNumber = (AppCompatTextView)ViewBindings.findChildViewById(rootView, missingId);
                                 if (tvRewardNumber != null) {
                                    missingId = R.id.tv_reward_number2;
                                    AppCompatTextView tvRewardNumber2 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, missingId);
                                    if (tvRewardNumber2 != null) {
                                       missingId = R.id.view_mask;
                                       AppCompatImageView viewMask = (AppCompatImageView)ViewBindings.findChildViewById(rootView, missingId);
                                       if (viewMask != null) {
                                          // Reached only when all twelve lookups succeed; the
                                          // binding and delegates are assigned here, before any
                                          // method can use them.
                                          this.binding = new LayoutCheckInItemBinding((ConstraintLayout)rootView, bgView, ivChecked, ivGift, ivRewardIcon1, ivRewardIcon2, ivRewardNumber, ivRewardNumber2, ivStar, tvDayNumber, tvRewardNumber, tvRewardNumber2, viewMask);
                                          this.rotateAnimation$delegate = LazyFactory.lazy(new InitializerLambda(10));
                                          this.scaleAnimation$delegate = LazyFactory.lazy(new InitializerLambda(11));
                                          this.alphaAnimation$delegate = LazyFactory.lazy(new InitializerLambda(12));
                                          int[] attrs = R.styleable.CheckInRewardItemView;
                                          // Both default style arguments are 0, so only values
                                          // from the attribute set and the theme are read.
                                          TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs, 0, 0);

                                          // An exception while reading attributes is printed and
                                          // skipped, leaving the tile as inflated from that point
                                          // on; the array is still recycled below.
                                          try {
                                             int icon1ResId = typedArray.getResourceId(R.styleable.CheckInRewardItemView_reward_item_icon1, 0);
                                             int icon2ResId = typedArray.getResourceId(R.styleable.CheckInRewardItemView_reward_item_icon2, 0);
                                             int numberBgResId = typedArray.getResourceId(R.styleable.CheckInRewardItemView_reward_type_number, 0);
                                             int giftIconResId = typedArray.getResourceId(R.styleable.CheckInRewardItemView_reward_gift_icon, 0);
                                             typedArray.getBoolean(R.styleable.CheckInRewardItemView_reward_gift_day, false);
                                             String numberText = typedArray.getString(R.styleable.CheckInRewardItemView_reward_type_number_text);
                                             // Missing text attributes become empty strings, and
                                             // the length checks below then leave the inflated
                                             // text in place.
                                             String numberText2 = "";
                                             if (numberText == null) {
                                                numberText = "";
                                             }

                                             String text2 = typedArray.getString(R.styleable.CheckInRewardItemView_reward_type_number_text2);
                                             if (text2 != null) {
                                                numberText2 = text2;
                                             }

                                             String dayNumber = typedArray.getString(R.styleable.CheckInRewardItemView_reward_day_number);
                                             if (dayNumber == null) {
                                                // With no day attribute the label reads "Day 1"; a
                                                // value of "3" gives "Day 3".
                                                dayNumber = "1";
                                             }

                                             this.currentDayBg = typedArray.getResourceId(R.styleable.CheckInRewardItemView_current_day_bg, Drawables.bg_check_in_current_day);
                                             this.futureDayBg = typedArray.getResourceId(R.styleable.CheckInRewardItemView_future_day_bg, Drawables.bg_check_in_future_day);
                                             // A resource id of 0 means the attribute was absent,
                                             // so the inflated image is kept.
                                             if (icon1ResId != 0) {
                                                ivRewardIcon1.setImageResource(icon1ResId);
                                             }

                                             if (icon2ResId != 0) {
                                                // The second icon and its number
                                                // badge appear only when icon2 is set; otherwise
                                                // they keep their inflated visibility.
                                                ivRewardIcon2.setVisibility(View.VISIBLE);
                                                ivRewardNumber2.setVisibility(View.VISIBLE);
                                                ivRewardIcon2.setImageResource(icon2ResId);
                                             }

                                             if (numberText.length() > 0) {
                                                tvRewardNumber.setText(numberText);
                                             }

                                             if (numberText2.length() > 0) {
                                                tvRewardNumber2.setText(numberText2);
                                             }

                                             if (giftIconResId != 0) {
                                                ivGift.setImageResource(giftIconResId);
                                             }

                                             tvDayNumber.setText("Day " + dayNumber);
                                             // Applied even when the attribute is absent;
                                             // numberBgResId is then 0, which removes the
                                             // background.
                                             ivRewardNumber.setBackgroundResource(numberBgResId);
                                             // Every tile starts on the future-day background;
                                             // setCurrentDayBg replaces it later.
                                             bgView.setBackgroundResource(this.futureDayBg);
                                          } catch (Exception e) {
                                             e.printStackTrace();
                                          }

                                          // Recycled after the try, so the array is returned
                                          // whether or not reading failed.
                                          typedArray.recycle();
                                          // Returning here skips the error path below, which only
                                          // runs when a lookup fails.
                                          return;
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

      // Reads the resource name of the last id tried, so the message names exactly the view that
      // was not found.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   private final AlphaAnimation getAlphaAnimation() {
      // Each getter reads its delegate and casts the value to the animation type the matching
      // InitializerLambda is expected to build.
      return (AlphaAnimation)this.alphaAnimation$delegate.getValue();
   }

   private final RotateAnimation getRotateAnimation() {
      return (RotateAnimation)this.rotateAnimation$delegate.getValue();
   }

   private final ScaleAnimation getScaleAnimation() {
      return (ScaleAnimation)this.scaleAnimation$delegate.getValue();
   }

   /**
    * Picks the animation by the enum's position. Ordinal 0 rotates the first icon, 1 scales the
    * gift and fades the star, and 2 scales the first icon. Any other ordinal throws, so adding a
    * RewardType constant needs a branch here. The animation objects belong to the view, so the
    * cancel calls in setCheckInItemUI stop the same instances.
    */
   public static void startRewardAnimation(RewardType rewardType, CheckInRewardItemView view) {
      int ordinal = rewardType.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               throw new kotlin.NoWhenBranchMatchedException();
            } else {
               view.binding.ivRewardIcon1.startAnimation(view.getScaleAnimation());
            }
         } else {
            ((AppCompatImageView)view.binding.ivGift).startAnimation(view.getScaleAnimation());
            ((AppCompatImageView)view.binding.ivStar).startAnimation(view.getAlphaAnimation());
         }
      } else {
         view.binding.ivRewardIcon1.startAnimation(view.getRotateAnimation());
      }

   }

   // The status code picks which parts of the item are shown
   public final void setCheckInItemUI(int status) {
      // Status 6 shows the reward parts and hides gift and star, 9 resets the background to the
      // future day, and 13 shows the first icon and its number while hiding gift and star. Any
      // other value only cancels the rotation. Each branch also cancels the animations that belong
      // to it.
      LayoutCheckInItemBinding binding = this.binding;
      if (status != 6) {
         if (status != 9) {
            if (status != 13) {
               this.getRotateAnimation().cancel();
            } else {
               View ivRewardIcon1 = binding.ivRewardIcon1;
               ivRewardIcon1.setVisibility(View.VISIBLE);
               View ivRewardNumber = (AppCompatImageView)binding.ivRewardNumber;
               ivRewardNumber.setVisibility(View.VISIBLE);
               View ivGift = (AppCompatImageView)binding.ivGift;
               ivGift.setVisibility(View.GONE);
               View ivStar = (AppCompatImageView)binding.ivStar;
               ivStar.setVisibility(View.GONE);
               View tvRewardNumber = binding.tvRewardNumber;
               tvRewardNumber.setVisibility(View.VISIBLE);
               this.getScaleAnimation().cancel();
               this.getAlphaAnimation().cancel();
            }
         } else {
            binding.bgView.setBackgroundResource(this.futureDayBg);
            this.getScaleAnimation().cancel();
         }
      } else {
         this.setGiftRewardDayState(true);
         this.getScaleAnimation().cancel();
         this.getAlphaAnimation().cancel();
      }

      boolean flag = CheckInFlags.enabled;
      // This runs only when the flag is set, so the tile then ends on the future-day background,
      // replacing any current-day background set earlier.
      if (flag) {
         binding.bgView.setBackgroundResource(this.futureDayBg);
      }
   }

   /**
    * Switches to the current-day background at once, then after 1000 ms runs a posted task that
    * receives the reward type and this view.
    */
   public final void setCurrentDayBg(@NotNull RewardType rewardType) {
      LayoutCheckInItemBinding binding = this.binding;
      binding.bgView.setBackgroundResource(this.currentDayBg);
      binding.bgView.postDelayed(new RunnableLambda(8, rewardType, this), 1000L);
   }

   /**
    * Passing true shows both icons, both number badges and both number texts and hides the gift
    * and star; false gives the exact reverse. The literals 0 and 8 are View.VISIBLE and View.GONE.
    */
   public final void setGiftRewardDayState(boolean rewardVisible) {
      LayoutCheckInItemBinding binding = this.binding;
      View ivRewardIcon1 = binding.ivRewardIcon1;
      int visibility;
      if (rewardVisible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      ivRewardIcon1.setVisibility(visibility);
      View ivRewardIcon2 = (AppCompatImageView)binding.ivRewardIcon2;
      if (rewardVisible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      ivRewardIcon2.setVisibility(visibility);
      View ivRewardNumber = (AppCompatImageView)binding.ivRewardNumber;
      if (rewardVisible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      ivRewardNumber.setVisibility(visibility);
      View ivRewardNumber2 = (AppCompatImageView)binding.ivRewardNumber2;
      if (rewardVisible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      ivRewardNumber2.setVisibility(visibility);
      View ivGift = (AppCompatImageView)binding.ivGift;
      if (rewardVisible) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      ivGift.setVisibility(visibility);
      View tvRewardNumber = binding.tvRewardNumber;
      if (rewardVisible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      tvRewardNumber.setVisibility(visibility);
      View tvRewardNumber2 = binding.tvRewardNumber2;
      if (rewardVisible) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      tvRewardNumber2.setVisibility(visibility);
      View ivStar = (AppCompatImageView)binding.ivStar;
      if (rewardVisible) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      ivStar.setVisibility(visibility);
   }

   /**
    * Passing true shows the mask over the tile; false removes it from layout with GONE.
    */
   public final void setRewardState(boolean masked) {
      View viewMask = (AppCompatImageView)this.binding.viewMask;
      int visibility;
      if (masked) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      viewMask.setVisibility(visibility);
   }
}

/*
 * Holds free VIP task state that FreeVipDataInfo$$JsonObjectMapper fills and writes: three date
 * strings that start empty, two counters and a reward end time that start at zero, and a weekly
 * double-reward flag. equals, hashCode and toString each cover the same seven fields.
 */
package com.norsalix.art.activity.fragment;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.Checks;

@JsonObject
public final class FreeVipDataInfo {
   public String endDate = "";
   /**
    * Read from and written to the JSON key reward_end_time.
    */
   public long rewardEndDate;
   public String startDate = "";
   public String taskCurrentDate = "";
   public int todayPaintedNumber;
   public int vipNumber;
   public boolean weekDoubleReward;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FreeVipDataInfo)) {
         return false;
      } else {
         FreeVipDataInfo that = (FreeVipDataInfo)other;
         // Strings are compared first, then the two counters, then rewardEndDate and the flag; the
         // first difference returns false.
         if (!Checks.areEqual(this.startDate, that.startDate)) {
            return false;
         } else if (!Checks.areEqual(this.endDate, that.endDate)) {
            return false;
         } else if (!Checks.areEqual(this.taskCurrentDate, that.taskCurrentDate)) {
            return false;
         } else if (this.todayPaintedNumber != that.todayPaintedNumber) {
            return false;
         } else if (this.vipNumber != that.vipNumber) {
            return false;
         } else if (this.rewardEndDate != that.rewardEndDate) {
            return false;
         } else {
            return this.weekDoubleReward == that.weekDoubleReward;
         }
      }
   }

   @Override
   public final int hashCode() {
      // hashCode is called on each string directly, so all three string fields must be non-null
      // here.
      int startDateHash = this.startDate.hashCode();
      int endDateHash = this.endDate.hashCode();
      int taskCurrentDateHash = this.taskCurrentDate.hashCode();
      // Combines the fields in equals order with a factor of 31 at each step. Changing only
      // weekDoubleReward from false to true changes the result by 1231 - 1237 = -6.
      return (((((startDateHash * 31 + endDateHash) * 31 + taskCurrentDateHash) * 31 + Integer.hashCode(this.todayPaintedNumber)) * 31 + Integer.hashCode(this.vipNumber)) * 31 + Long.hashCode(this.rewardEndDate)) * 31 + Boolean.hashCode(this.weekDoubleReward);
   }

   @Override
   public final String toString() {
      String startDate = this.startDate;
      String endDate = this.endDate;
      String taskCurrentDate = this.taskCurrentDate;
      int todayPaintedNumber = this.todayPaintedNumber;
      int vipNumber = this.vipNumber;
      long rewardEndDate = this.rewardEndDate;
      boolean weekDoubleReward = this.weekDoubleReward;
      StringBuilder builder = new StringBuilder();
      builder.append("FreeVipDataInfo(startDate=");
      builder.append(startDate);
      builder.append(", endDate=");
      builder.append(endDate);
      builder.append(", taskCurrentDate=");
      builder.append(taskCurrentDate);
      builder.append(", todayPaintedNumber=");
      builder.append(todayPaintedNumber);
      builder.append(", vipNumber=");
      builder.append(vipNumber);
      builder.append(", rewardEndDate=");
      builder.append(rewardEndDate);
      builder.append(", weekDoubleReward=");
      builder.append(weekDoubleReward);
      builder.append(")");
      return builder.toString();
   }

   /**
    * The mapper's parse creates instances through this constructor; it delegates to the int form,
    * where the field initializers set every default.
    */
   public FreeVipDataInfo() {
      this(0);
   }

   public FreeVipDataInfo(int i) {
   }
}

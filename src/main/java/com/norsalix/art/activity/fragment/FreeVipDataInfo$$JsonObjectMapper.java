/*
 * Converts FreeVipDataInfo to and from JSON for LoganSquare over Jackson's streaming parser and
 * generator. parse walks one JSON object and passes each key to parseField with the parser already
 * on its value. parseField copies seven known snake_case keys into fields and ignores any other
 * key, and serialize writes the same seven keys back.
 */
package com.norsalix.art.activity.fragment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.Checks;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class FreeVipDataInfo$$JsonObjectMapper extends JsonMapper<FreeVipDataInfo> {
   @Override
   public FreeVipDataInfo parse(JsonParser jp) throws IOException {
      FreeVipDataInfo instance = new FreeVipDataInfo();
      // A parser that has not read anything yet has no current token, so it is advanced once; a
      // parser already placed on an object is used as is.
      if (jp.getCurrentToken() == null) {
         jp.nextToken();
      }

      // Input that is not an object, such as an array or a bare number, is skipped as a whole and
      // gives null rather than an empty instance.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
         jp.skipChildren();
         return null;
      } else {
         while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            this.parseField(instance, fieldName, jp);
            // When the value is an object or array, skipChildren jumps to its end, so nested or
            // unknown values never leave the loop inside them; for scalar values it does nothing.
            jp.skipChildren();
         }

         return instance;
      }
   }

   @Override
   public void parseField(FreeVipDataInfo instance, String fieldName, JsonParser jp) throws IOException {
      if ("end_date".equals(fieldName)) {
         // getValueAsString yields null for a JSON null, and that result reaches
         // Checks.checkNotNull before it can replace the empty-string default.
         String endDate = jp.getValueAsString();
         Checks.checkNotNull(endDate, "<set-?>");
         instance.endDate = endDate;
      } else if ("reward_end_time".equals(fieldName)) {
         // The key reward_end_time feeds rewardEndDate; getValueAsLong turns a numeric string such
         // as "120" into 120 and gives 0 when the value cannot be converted.
         instance.rewardEndDate = jp.getValueAsLong();
      } else if ("start_date".equals(fieldName)) {
         String startDate = jp.getValueAsString();
         Checks.checkNotNull(startDate, "<set-?>");
         instance.startDate = startDate;
      } else if ("task_current_date".equals(fieldName)) {
         String taskCurrentDate = jp.getValueAsString();
         Checks.checkNotNull(taskCurrentDate, "<set-?>");
         instance.taskCurrentDate = taskCurrentDate;
      } else if ("today_painted_number".equals(fieldName)) {
         instance.todayPaintedNumber = jp.getValueAsInt();
      } else if ("vip_number".equals(fieldName)) {
         instance.vipNumber = jp.getValueAsInt();
      } else if ("already_week_double_reward".equals(fieldName)) {
         // getValueAsBoolean treats an integer as true when it is non-zero, so 1 gives true and 0
         // gives false.
         instance.weekDoubleReward = jp.getValueAsBoolean();
      }

   }

   @Override
   public void serialize(FreeVipDataInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      // With writeStartAndEnd false, the fields go into an object that the caller has already
      // opened and will close.
      if (writeStartAndEnd) {
         generator.writeStartObject();
      }

      String endDate = object.endDate;
      // String fields are written only when non-null, so a null leaves its key out; the numbers
      // and the boolean are always written, even when zero or false.
      if (endDate != null) {
         generator.writeStringField("end_date", endDate);
      }

      generator.writeNumberField("reward_end_time", object.rewardEndDate);
      String startDate = object.startDate;
      if (startDate != null) {
         generator.writeStringField("start_date", startDate);
      }

      String taskCurrentDate = object.taskCurrentDate;
      if (taskCurrentDate != null) {
         generator.writeStringField("task_current_date", taskCurrentDate);
      }

      generator.writeNumberField("today_painted_number", object.todayPaintedNumber);
      generator.writeNumberField("vip_number", object.vipNumber);
      generator.writeBooleanField("already_week_double_reward", object.weekDoubleReward);
      if (writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}

/*
 * Converts SkinThemeData to and from JSON for LoganSquare with Jackson, in the same pattern as
 * FreeVipDataInfo$$JsonObjectMapper. parse loops over the keys of one object, and parseField
 * copies finish_count, has_new_theme and skin_theme_type and ignores any other key.
 */
package com.norsalix.art.activity.fragment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.Checks;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class SkinThemeData$$JsonObjectMapper extends JsonMapper<SkinThemeData> {
   @Override
   public SkinThemeData parse(JsonParser jp) throws IOException {
      SkinThemeData instance = new SkinThemeData();
      if (jp.getCurrentToken() == null) {
         jp.nextToken();
      }

      // A non-object value is skipped and returns null.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
         jp.skipChildren();
         return null;
      } else {
         while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            this.parseField(instance, fieldName, jp);
            // Skips any nested object or array left under the current key, so the next loop step
            // lands on a key.
            jp.skipChildren();
         }

         return instance;
      }
   }

   @Override
   public void parseField(SkinThemeData instance, String fieldName, JsonParser jp) throws IOException {
      if ("finish_count".equals(fieldName)) {
         instance.finishCount = jp.getValueAsInt();
      } else if ("has_new_theme".equals(fieldName)) {
         instance.hasNewTheme = jp.getValueAsBoolean();
      } else if ("skin_theme_type".equals(fieldName)) {
         String skinThemeType = jp.getValueAsString();
         // A JSON null yields null from getValueAsString and is passed to Checks.checkNotNull
         // before it can replace the default theme type.
         Checks.checkNotNull(skinThemeType, "<set-?>");
         instance.skinThemeType = skinThemeType;
      }

   }

   @Override
   public void serialize(SkinThemeData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         generator.writeStartObject();
      }

      generator.writeNumberField("finish_count", object.finishCount);
      generator.writeBooleanField("has_new_theme", object.hasNewTheme);
      String skinThemeType = object.skinThemeType;
      // A null skinThemeType drops its key; finish_count and has_new_theme are always written.
      if (skinThemeType != null) {
         generator.writeStringField("skin_theme_type", skinThemeType);
      }

      if (writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}

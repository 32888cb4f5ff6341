package com.norsalix.art.activity.fragment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.JsonTokenReader;
import com.ixvonix.lib.JsonTokenType;
import com.ixvonix.lib.JsonTokenWriter;

import java.io.IOException;

/**
 * Maps "finish_count", "has_new_theme" and "skin_theme_type". Non-object input returns null, as in
 * the other mapper.
 */
public final class SkinThemeData$$JsonObjectMapper extends JsonMapper<SkinThemeData> {
   @Override
   public SkinThemeData parse(JsonTokenReader jp) throws IOException {
      SkinThemeData instance = new SkinThemeData();
      if (jp.getCurrentToken() == null) {
         jp.nextToken();
      }

      if (jp.getCurrentToken() != JsonTokenType.START_OBJECT) {
         jp.skipChildren();
         return null;
      } else {
         // skipChildren after each value keeps the loop aligned on field names even when a value
         // is nested.
         while(jp.nextToken() != JsonTokenType.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            this.parseField(instance, fieldName, jp);
            jp.skipChildren();
         }

         return instance;
      }
   }

   @Override
   public void parseField(SkinThemeData instance, String fieldName, JsonTokenReader jp) throws IOException {
      if ("finish_count".equals(fieldName)) {
         instance.finishCount = jp.getValueAsInt();
      } else if ("has_new_theme".equals(fieldName)) {
         instance.hasNewTheme = jp.getValueAsBoolean();
      } else if ("skin_theme_type".equals(fieldName)) {
         String skinThemeType = jp.getValueAsString();
         Checks.checkNotNull(skinThemeType, "<set-?>");
         instance.skinThemeType = skinThemeType;
      }

   }

   @Override
   public void serialize(SkinThemeData object, JsonTokenWriter generator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         generator.writeStartObject();
      }

      // Value comes before name here, but the boolean and string writers below take the name
      // first.
      generator.writeIntField(object.finishCount, "finish_count");
      generator.writeBooleanField("has_new_theme", object.hasNewTheme);
      String skinThemeType = object.skinThemeType;
      // skinThemeType is written only when non-null. Its default is never null, so it is normally
      // present.
      if (skinThemeType != null) {
         generator.writeStringField("skin_theme_type", skinThemeType);
      }

      if (writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}

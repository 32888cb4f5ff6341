/*
 * Parses a JSON object of keyed entries into ConfigEntry records collected in a shared static set.
 * Each step is guarded by SafeGuard, so a disabled or failing class yields nothing instead of
 * throwing.
 */
package com.ixvonix.lib;

import androidx.annotation.RestrictTo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

@RestrictTo
public final class ConfigEntry {
   /**
    * ConfigEntry has no equals override, so repeated parses add new objects rather than replacing
    * old ones.
    */
   public static final HashSet<ConfigEntry> entries = new HashSet<>();
   public String key;
   public List<String> values;
   public String value;

   public ConfigEntry(String key, List<String> values, String value) {
      this.key = key;
      this.values = values;
      this.value = value;
   }

   public static void parseAll(JSONObject jsonObject) {
      String str = "k";
      if (!SafeGuard.isDisabled(ConfigEntry.class)) {
         try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
               String key = keys.next();
               JSONObject entry = jsonObject.optJSONObject(key);
               if (entry == null) {
                  continue;
               }
               String valuesStr = entry.optString(str);
               String value = entry.optString("v");
               // An entry without a k list is skipped; a missing v just becomes an empty string.
               if (valuesStr.isEmpty()) {
                  continue;
               }
               // split drops trailing empty pieces, so "a,b," yields [a, b].
               entries.add(new ConfigEntry(key, Arrays.asList(valuesStr.split(",")), value));
            }
         } catch (Throwable e) {
            // A throw stops the loop, but entries already added stay in the set.
            SafeGuard.handleThrowable(ConfigEntry.class, e);
         }

      }
   }

   public final String getKey() {
      if (SafeGuard.isDisabled(this)) {
         return null;
      } else {
         try {
            return this.key;
         } catch (Throwable e) {
            SafeGuard.handleThrowable(this, e);
            return null;
         }
      }
   }
}

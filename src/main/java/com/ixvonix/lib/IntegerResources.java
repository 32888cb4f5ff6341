/*
 * Holds integer resource identifiers as static final fields. Most are compile-time constants,
 * which Java copies into calling code at build time. The two fields assigned in the static block
 * are not constants, so callers read them at run time, and they cannot serve as switch case
 * labels.
 */
package com.ixvonix.lib;

public final class IntegerResources {
   public static final int abc_config_activityDefaultDur = 2131427328;
   public static final int abc_config_activityShortDur = 2131427329;
   /**
    * This is a blank final: its value is set in the static block below, so it is not a constant
    * expression.
    */
   public static final int app_bar_elevation_anim_duration;
   public static final int bottom_sheet_slide_duration = 2131427334;
   public static final int cancel_button_image_alpha = 2131427335;
   public static final int config_tooltipAnimTime = 2131427336;
   public static final int design_snackbar_text_max_lines = 2131427338;
   public static final int design_tab_indicator_anim_duration_ms = 2131427339;
   public static final int hide_password_duration = 2131427345;
   public static final int material_motion_duration_long_1 = 2131427351;
   public static final int material_motion_duration_long_2 = 2131427352;
   public static final int material_motion_duration_medium_1 = 2131427353;
   public static final int material_motion_duration_medium_2 = 2131427354;
   public static final int material_motion_duration_short_1 = 2131427355;
   public static final int material_motion_duration_short_2 = 2131427356;
   public static final int material_motion_path = 2131427357;
   public static final int mtrl_badge_max_character_count = 2131427358;
   public static final int mtrl_btn_anim_delay_ms = 2131427359;
   public static final int mtrl_btn_anim_duration_ms = 2131427360;
   public static final int mtrl_calendar_header_orientation = 2131427361;
   public static final int mtrl_calendar_selection_text_lines = 2131427362;
   /**
    * It is also assigned in the static block and read at run time, like
    * app_bar_elevation_anim_duration.
    */
   public static final int mtrl_calendar_year_selector_span;
   public static final int mtrl_card_anim_delay_ms = 2131427364;
   public static final int mtrl_card_anim_duration_ms = 2131427365;
   public static final int mtrl_chip_anim_duration = 2131427366;
   public static final int mtrl_tab_indicator_anim_duration_ms = 2131427367;
   public static final int show_password_duration = 2131427378;
   public static final int status_bar_notification_info_maxnum = 2131427380;

   static {
      // Runs once when the class is initialised, before any read of these two fields.
      app_bar_elevation_anim_duration = 2131427332;
      mtrl_calendar_year_selector_span = 2131427363;
   }
}

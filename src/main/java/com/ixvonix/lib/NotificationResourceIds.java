/*
 * Holds int constants for drawable resource identifiers, named for app icons and notification
 * backgrounds. Being static final primitives, they are inlined into the code that reads them, so
 * changing a value means recompiling those callers.
 */
package com.ixvonix.lib;

public final class NotificationResourceIds {
    public static final int ic_android_black = 2131231870;
    public static final int ic_app_icon = 2131231871;
    public static final int notify_panel_notification_icon_bg = 2131232976;
    public static final int notification_action_background = 2131232964;
    public static final int notification_bg = 2131232965;
    public static final int notification_bg_low = 2131232966;
    public static final int notification_bg_low_pressed = 2131232968;
    public static final int notification_bg_low_normal = 2131232967;
    public static final int notification_bg_normal = 2131232969;
    public static final int notification_bg_normal_pressed = 2131232970;
    public static final int notification_icon_background = 2131232971;
    public static final int notification_template_icon_bg = 2131232973;
    public static final int notification_template_icon_low_bg = 2131232974;
    public static final int notification_tile_bg = 2131232975;
}

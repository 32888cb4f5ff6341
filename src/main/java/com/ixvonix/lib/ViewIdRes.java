/*
 * Holds integer ids under view and tag names used for accessibility actions, notification layouts
 * and view tags, for lookup by code that needs them. The values rise in alphabetical order of the
 * names, not in numeric order of any suffix, and they are not contiguous. Code must therefore read
 * each constant by name rather than compute one from another.
 */
package com.ixvonix.lib;

public final class ViewIdRes {
    public static final int accessibility_action_clickable_span = 2131361863;
    public static final int accessibility_custom_action_0 = 2131361864;
    public static final int accessibility_custom_action_1 = 2131361865;
    public static final int accessibility_custom_action_10 = 2131361866;
    public static final int accessibility_custom_action_11 = 2131361867;
    public static final int accessibility_custom_action_12 = 2131361868;
    public static final int accessibility_custom_action_13 = 2131361869;
    public static final int accessibility_custom_action_14 = 2131361870;
    public static final int accessibility_custom_action_15 = 2131361871;
    public static final int accessibility_custom_action_16 = 2131361872;
    public static final int accessibility_custom_action_17 = 2131361873;
    public static final int accessibility_custom_action_18 = 2131361874;
    public static final int accessibility_custom_action_19 = 2131361875;
    /**
     * The numbered custom actions follow string order. _19 is 2131361875 and _2 comes right after
     * it at 2131361876, so action n is not a fixed base plus n.
     */
    public static final int accessibility_custom_action_2 = 2131361876;
    public static final int accessibility_custom_action_20 = 2131361877;
    public static final int accessibility_custom_action_21 = 2131361878;
    public static final int accessibility_custom_action_22 = 2131361879;
    public static final int accessibility_custom_action_23 = 2131361880;
    public static final int accessibility_custom_action_24 = 2131361881;
    public static final int accessibility_custom_action_25 = 2131361882;
    public static final int accessibility_custom_action_26 = 2131361883;
    public static final int accessibility_custom_action_27 = 2131361884;
    public static final int accessibility_custom_action_28 = 2131361885;
    public static final int accessibility_custom_action_29 = 2131361886;
    public static final int accessibility_custom_action_3 = 2131361887;
    public static final int accessibility_custom_action_30 = 2131361888;
    public static final int accessibility_custom_action_31 = 2131361889;
    public static final int accessibility_custom_action_4 = 2131361890;
    public static final int accessibility_custom_action_5 = 2131361891;
    public static final int accessibility_custom_action_6 = 2131361892;
    public static final int accessibility_custom_action_7 = 2131361893;
    public static final int accessibility_custom_action_8 = 2131361894;
    public static final int accessibility_custom_action_9 = 2131361895;
    public static final int action_container = 2131361910;
    public static final int action_divider = 2131361912;
    public static final int action_image = 2131361913;
    public static final int action_text = 2131361920;
    public static final int actions = 2131361921;
    public static final int async = 2131362038;
    public static final int blocking = 2131362082;
    public static final int chronometer = 2131362207;
    /**
     * Declared without an initializer and assigned in the static block. That makes it a final
     * field read at run time rather than a compile-time constant, so unlike the other fields it
     * cannot serve as a switch case label.
     */
    public static final int coil_request_manager;
    public static final int dialog_button = 2131362497;
    public static final int forever = 2131362643;
    public static final int icon = 2131362763;
    public static final int icon_group = 2131362773;
    public static final int info = 2131362806;
    public static final int italic = 2131362906;
    public static final int line1 = 2131363323;
    public static final int line3 = 2131363324;
    public static final int normal = 2131363684;
    public static final int notification_background = 2131363689;
    public static final int notification_main_column = 2131363690;
    public static final int notification_main_column_container = 2131363691;
    public static final int right_icon = 2131363839;
    public static final int right_side = 2131363840;
    public static final int tag_accessibility_actions = 2131364062;
    public static final int tag_accessibility_clickable_spans = 2131364063;
    public static final int tag_accessibility_heading = 2131364064;
    public static final int tag_accessibility_pane_title = 2131364065;
    public static final int tag_on_apply_window_listener = 2131364066;
    public static final int tag_on_receive_content_listener = 2131364067;
    public static final int tag_on_receive_content_mime_types = 2131364068;
    public static final int tag_screen_reader_focusable = 2131364069;
    public static final int tag_state_description = 2131364070;
    public static final int tag_transition_group = 2131364071;
    /**
     * The value between tag_transition_group and this field is skipped, one of several gaps, so no
     * id can be derived by adding one to a neighbour.
     */
    public static final int tag_unhandled_key_event_manager = 2131364073;
    public static final int tag_unhandled_key_listeners = 2131364074;
    public static final int tag_window_insets_animation_callback = 2131364075;
    public static final int text = 2131364094;
    public static final int text2 = 2131364095;
    public static final int time = 2131364119;
    public static final int title = 2131364122;
    public static final int view_tree_lifecycle_owner = 2131364750;

    static {
        // Runs once when the class is initialized, and it is the only assignment this blank final
        // may receive.
        coil_request_manager = 2131362399;
    }
}

/*
 * Gives 108 drawable names fixed int values, as public static final int constants with no methods
 * or other state. Like every compile-time constant, each value is copied into the classes that use
 * it, so a change needs those classes recompiled. Every value shares the high bits 0x7f07, which
 * differ from the 0x7f06 in DimenIds, so no drawable value equals a dimension value. Because both
 * are just int, the compiler still accepts one where the other is meant. The names are
 * alphabetical, with values rising in the same order.
 */
package app.resource;

/**
 * Drawable constants.
 */
public final class DrawableIds {

  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070001;
  public static final int abc_action_bar_item_background_material = 0x7f070002;
  public static final int abc_btn_borderless_material = 0x7f070003;
  public static final int abc_btn_check_material = 0x7f070004;
  /**
   * Takes the value right after abc_btn_check_material (0x7f070004 then 0x7f070005). Names that
   * differ only by a suffix such as _anim are separate constants with separate values.
   */
  public static final int abc_btn_check_material_anim = 0x7f070005;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070006;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070007;
  public static final int abc_btn_colored_material = 0x7f070008;
  public static final int abc_btn_default_mtrl_shape = 0x7f070009;
  public static final int abc_btn_radio_material = 0x7f07000a;
  public static final int abc_btn_radio_material_anim = 0x7f07000b;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000c;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000d;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000e;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000f;
  public static final int abc_cab_background_internal_bg = 0x7f070010;
  public static final int abc_cab_background_top_material = 0x7f070011;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070012;
  public static final int abc_control_background_material = 0x7f070013;
  public static final int abc_dialog_material_background = 0x7f070014;
  public static final int abc_edit_text_material = 0x7f070015;
  public static final int abc_ic_ab_back_material = 0x7f070016;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070017;
  public static final int abc_ic_clear_material = 0x7f070018;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070019;
  public static final int abc_ic_go_search_api_material = 0x7f07001a;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001b;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001c;
  public static final int abc_ic_menu_overflow_material = 0x7f07001d;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001e;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001f;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070020;
  public static final int abc_ic_search_api_material = 0x7f070021;
  public static final int abc_ic_star_black_16dp = 0x7f070022;
  public static final int abc_ic_star_black_36dp = 0x7f070023;
  public static final int abc_ic_star_black_48dp = 0x7f070024;
  public static final int abc_ic_star_half_black_16dp = 0x7f070025;
  public static final int abc_ic_star_half_black_36dp = 0x7f070026;
  public static final int abc_ic_star_half_black_48dp = 0x7f070027;
  public static final int abc_ic_voice_search_api_material = 0x7f070028;
  /**
   * Begins one of several dark/light pairs in the run. Each pair has adjacent values, dark first
   * because it sorts first, for example 0x7f070029 and 0x7f07002a.
   */
  public static final int abc_item_background_holo_dark = 0x7f070029;
  public static final int abc_item_background_holo_light = 0x7f07002a;
  public static final int abc_list_divider_material = 0x7f07002b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002c;
  public static final int abc_list_focused_holo = 0x7f07002d;
  public static final int abc_list_longpressed_holo = 0x7f07002e;
  public static final int abc_list_pressed_holo_dark = 0x7f07002f;
  public static final int abc_list_pressed_holo_light = 0x7f070030;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070031;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070032;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070033;
  public static final int abc_list_selector_disabled_holo_light = 0x7f070034;
  public static final int abc_list_selector_holo_dark = 0x7f070035;
  public static final int abc_list_selector_holo_light = 0x7f070036;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070037;
  public static final int abc_popup_background_mtrl_mult = 0x7f070038;
  public static final int abc_ratingbar_indicator_material = 0x7f070039;
  public static final int abc_ratingbar_material = 0x7f07003a;
  public static final int abc_ratingbar_small_material = 0x7f07003b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070040;
  public static final int abc_seekbar_thumb_material = 0x7f070041;
  public static final int abc_seekbar_tick_mark_material = 0x7f070042;
  public static final int abc_seekbar_track_material = 0x7f070043;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070044;
  public static final int abc_spinner_textfield_background_material = 0x7f070045;
  public static final int abc_switch_thumb_material = 0x7f070046;
  public static final int abc_switch_track_mtrl_alpha = 0x7f070047;
  public static final int abc_tab_indicator_material = 0x7f070048;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070049;
  /**
   * Sorts ahead of abc_textfield_ names because the underscore in abc_text_ comes before the
   * letter f in character order. That ordering keeps the rising values aligned with the names.
   */
  public static final int abc_text_cursor_material = 0x7f07004a;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004b;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004c;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004d;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004e;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004f;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070050;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070051;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070052;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070053;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070054;
  public static final int abc_textfield_search_material = 0x7f070055;
  /**
   * Holds the last value of the abc_ run, 0x7f070056.
   */
  public static final int abc_vector_test = 0x7f070056;
  public static final int btn_checkbox_checked_mtrl = 0x7f07006b;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006c;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f07006d;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006e;
  /**
   * Skips three values (0x7f07006f to 0x7f070071) before four consecutive radio values, 0x7f070072
   * to 0x7f070075.
   */
  public static final int btn_radio_off_mtrl = 0x7f070072;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070073;
  public static final int btn_radio_on_mtrl = 0x7f070074;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070075;
  public static final int notification_action_background = 0x7f0700df;
  public static final int notification_bg = 0x7f0700e0;
  public static final int notification_bg_low = 0x7f0700e1;
  public static final int notification_bg_low_normal = 0x7f0700e2;
  public static final int notification_bg_low_pressed = 0x7f0700e3;
  public static final int notification_bg_normal = 0x7f0700e4;
  public static final int notification_bg_normal_pressed = 0x7f0700e5;
  public static final int notification_icon_background = 0x7f0700e6;
  public static final int notification_template_icon_bg = 0x7f0700e7;
  public static final int notification_template_icon_low_bg = 0x7f0700e8;
  public static final int notification_tile_bg = 0x7f0700e9;
  public static final int notify_panel_notification_icon_bg = 0x7f0700ea;
  public static final int tooltip_frame_dark = 0x7f070103;
  public static final int tooltip_frame_light = 0x7f070104;
}

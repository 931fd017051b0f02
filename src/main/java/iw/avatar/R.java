package iw.avatar;

public final class R {
    public static final class anim {
        public static final int accelerate_interpolator=0x7f040000;
        public static final int cycle_7=0x7f040001;
        public static final int decelerate_interpolator=0x7f040002;
        public static final int exchange_push_down_out=0x7f040003;
        public static final int exchange_push_up_in=0x7f040004;
        public static final int exchange_push_up_out=0x7f040005;
        public static final int fade_in=0x7f040006;
        public static final int fade_out=0x7f040007;
        public static final int layout_top_to_bottom_slide=0x7f040008;
        public static final int push_down_in=0x7f040009;
        public static final int push_down_out=0x7f04000a;
        public static final int push_left=0x7f04000b;
        public static final int push_left_in=0x7f04000c;
        public static final int push_left_out=0x7f04000d;
        public static final int push_right_in=0x7f04000e;
        public static final int push_right_out=0x7f04000f;
        public static final int push_up_in=0x7f040010;
        public static final int push_up_out=0x7f040011;
        public static final int shake=0x7f040012;
        public static final int slide_in_left=0x7f040013;
        public static final int slide_in_right=0x7f040014;
        public static final int slide_out_left=0x7f040015;
        public static final int slide_out_right=0x7f040016;
    }
    public static final class array {
        public static final int groupon_city=0x7f070000;
        public static final int groupon_city_value=0x7f070001;
        public static final int groupon_type=0x7f070002;
        public static final int groupon_type_value=0x7f070003;
        public static final int groupon_order=0x7f070004;
        public static final int groupon_order_value=0x7f070005;
    }
    public static final class attr {
        public static final int intentUrl=0x7f010000;
        /**  TitleBar height with unit, such as "12.5pt" or "50px" 
         */
        public static final int titleBarHeight=0x7f010001;
        public static final int lineSpacingExtraSmall=0x7f010002;
        public static final int lineSpacingExtraMedium=0x7f010003;
        public static final int lineSpacingExtraLarge=0x7f010004;
        /**  Star image size 
         */
        public static final int starSize=0x7f010005;
        /**  Space between star, such as "12.5pt" or "50px" 
         */
        public static final int starInterval=0x7f010006;
        /**  Background of the left TitleBar button. 
         */
        public static final int leftBackground=0x7f010007;
        /**  Background of the right TitleBar button. 
         */
        public static final int rightBackground=0x7f010008;
        /**  Tag of the left TitleBar button. 
         */
        public static final int leftButtonTag=0x7f010009;
        /**  Tag of the right TitleBar button. 
         */
        public static final int rightButtonTag=0x7f01000a;
        /**  Text of title. 
         */
        public static final int titleText=0x7f01000b;
        /**  The content to draw. 
         */
        public static final int drawable=0x7f01000c;
        /**  The x coordinate of the pivot within the matte. 
         */
        public static final int pivotX=0x7f01000d;
        /**  The y coordinate of the pivot within the matte. 
         */
        public static final int pivotY=0x7f01000e;
        /**  How many frames are there in the animation. 
         */
        public static final int framesCount=0x7f01000f;
        /**  How much time to hold each frame before loading the next one. 
         */
        public static final int frameDuration=0x7f010010;
        /**  AsyncImageView's default bitmap. 
         */
        public static final int loadingBackground=0x7f010011;
        /**  AsyncImageView's network image url. 
         */
        public static final int imageUrl=0x7f010012;
        /**  Image scale type. 
         */
        public static final int scaleType=0x7f010013;
        /**  Whether it is checked. 
         */
        public static final int checked=0x7f010014;
    }
    public static final class color {
        public static final int green=0x7f090000;
        public static final int dark_green=0x7f090001;
        public static final int gray=0x7f090002;
        public static final int white=0x7f090003;
        public static final int black=0x7f090004;
        public static final int blue=0x7f090005;
        public static final int brown2=0x7f090006;
        public static final int orange=0x7f090007;
        public static final int my_blue=0x7f090008;
        public static final int my_pink=0x7f090009;
        public static final int my_green=0x7f09000a;
        public static final int my_orange=0x7f09000b;
        public static final int my_purple=0x7f09000c;
        public static final int transparent=0x7f09000d;
        public static final int translucent=0x7f09000e;
        public static final int translucent_background=0x7f09000f;
        public static final int text_gray=0x7f090010;
        public static final int text_green=0x7f090011;
        public static final int text_yellow=0x7f090012;
        public static final int text_red=0x7f090013;
        public static final int text_blue=0x7f090014;
        public static final int dialog_gray=0x7f090015;
        public static final int brown=0x7f090016;
        public static final int background_color=0x7f090017;
        public static final int title_color=0x7f090018;
        public static final int background_dark=0x7f090019;
        public static final int background_light=0x7f09001a;
        public static final int bright_foreground_dark=0x7f09001b;
        public static final int bright_foreground_dark_disabled=0x7f09001c;
        public static final int bright_foreground_dark_inverse=0x7f09001d;
        public static final int bright_foreground_light=0x7f09001e;
        public static final int bright_foreground_light_inverse=0x7f09001f;
        public static final int bright_foreground_light_disabled=0x7f090020;
        public static final int dim_foreground_dark=0x7f090021;
        public static final int dim_foreground_dark_disabled=0x7f090022;
        public static final int dim_foreground_dark_inverse=0x7f090023;
        public static final int dim_foreground_dark_inverse_disabled=0x7f090024;
        public static final int dim_foreground_light=0x7f090025;
        public static final int dim_foreground_light_disabled=0x7f090026;
        public static final int dim_foreground_light_inverse=0x7f090027;
        public static final int dim_foreground_light_inverse_disabled=0x7f090028;
        public static final int gloom_foreground_dark=0x7f090029;
        public static final int gloom_foreground_dark_disabled=0x7f09002a;
        public static final int gloom_foreground_light=0x7f09002b;
        public static final int gloom_foreground_light_disabled=0x7f09002c;
        public static final int btn_orange_toggle_text=0x7f09002d;
        public static final int purple_toggle_text=0x7f090034;
        public static final int primary_text_dark=0x7f09002e;
        public static final int primary_text_dark_disable_only=0x7f09002f;
        public static final int primary_text_dark_nodisable=0x7f090030;
        public static final int primary_text_light=0x7f090031;
        public static final int primary_text_light_disable_only=0x7f090032;
        public static final int primary_text_light_nodisable=0x7f090033;
        public static final int secondary_text_dark=0x7f090035;
        public static final int secondary_text_dark_nodisable=0x7f090036;
        public static final int secondary_text_light=0x7f090037;
        public static final int secondary_text_light_nodisable=0x7f090038;
        public static final int tab_indicator_text=0x7f090039;
        public static final int tab_indicator_text_inverse=0x7f09003a;
        public static final int tab_indicator_text_yellow=0x7f09003b;
        public static final int tertiary_text_dark=0x7f09003c;
        public static final int tertiary_text_light=0x7f09003d;
    }
    public static final class dimen {
        /**  Default font size. 
         */
        public static final int font_size=0x7f0a0000;
        /**  Default font size tiny. 
         */
        public static final int font_size_tiny=0x7f0a0001;
        /**  Default font size small. 
         */
        public static final int font_size_small=0x7f0a0002;
        /**  Default font size medium. 
         */
        public static final int font_size_medium=0x7f0a0003;
        /**  Default font size large. 
         */
        public static final int font_size_large=0x7f0a0004;
        /**  MTime movie icon size. 
         */
        public static final int height_movie=0x7f0a0005;
        /**  MTime movie icon size. 
         */
        public static final int width_movie=0x7f0a0006;
        /**  Damai list icon size. 
         */
        public static final int height_damai_list=0x7f0a0007;
        /**  Damai list icon size. 
         */
        public static final int width_damai_list=0x7f0a0008;
        /**  Damai slide icon size. 
         */
        public static final int height_damai_slide=0x7f0a0009;
        /**  Damai slide icon size. 
         */
        public static final int width_damai_slide=0x7f0a000a;
        /**  Dianping list icon size. 
         */
        public static final int height_dianpin_list=0x7f0a000b;
        /**  Dianping list icon size. 
         */
        public static final int width_dianpin_list=0x7f0a000c;
        /**  Dianping slide icon size. 
         */
        public static final int height_dianpin_slide=0x7f0a000d;
        /**  Dianping slide icon size. 
         */
        public static final int width_dianpin_slide=0x7f0a000e;
        /**  Douban list icon size. 
         */
        public static final int height_douban_list=0x7f0a000f;
        /**  Douban list icon size. 
         */
        public static final int width_douban_list=0x7f0a0010;
        /**  Douban slide icon size. 
         */
        public static final int height_douban_slide=0x7f0a0011;
        /**  Douban slide icon size. 
         */
        public static final int width_douban_slide=0x7f0a0012;
        /**  Groupon list icon size. 
         */
        public static final int height_groupon_list=0x7f0a0013;
        /**  Groupon list icon size. 
         */
        public static final int width_groupon_list=0x7f0a0014;
        /**  Groupon slide icon size. 
         */
        public static final int height_groupon_slide=0x7f0a0015;
        /**  Groupon slide icon size. 
         */
        public static final int width_groupon_slide=0x7f0a0016;
        public static final int width_fixed_btn=0x7f0a0017;
        public static final int width_checkbox_button=0x7f0a0018;
    }
    public static final class drawable {
        public static final int megaloscope=0x7f020102;
        public static final int avatar_man=0x7f020000;
        public static final int avatar_woman=0x7f020001;
        public static final int background_color_transluscent=0x7f020002;
        public static final int background_message=0x7f020003;
        public static final int background_stripe=0x7f020004;
        public static final int bkg_buding_toast1=0x7f020005;
        public static final int bkg_buding_toast2=0x7f020006;
        public static final int bkg_buding_toast3=0x7f020007;
        public static final int bkg_xdj_card=0x7f020008;
        public static final int bottom_bar=0x7f02000d;
        public static final int bottom_banner=0x7f02000b;
        public static final int bottom_banner_white=0x7f02000c;
        public static final int btn_check=0x7f02000e;
        public static final int btn_check_label_background=0x7f02000f;
        public static final int btn_check_off=0x7f020010;
        public static final int btn_check_off_disable=0x7f020011;
        public static final int btn_check_off_disable_focused=0x7f020012;
        public static final int btn_check_off_pressed=0x7f020013;
        public static final int btn_check_off_selected=0x7f020014;
        public static final int btn_check_on=0x7f020015;
        public static final int btn_check_on_disable=0x7f020016;
        public static final int btn_check_on_disable_focused=0x7f020017;
        public static final int btn_check_on_pressed=0x7f020018;
        public static final int btn_check_on_selected=0x7f020019;
        public static final int btn_close=0x7f02001a;
        public static final int btn_close_circle=0x7f02001b;
        public static final int btn_close_circle_normal=0x7f02001c;
        public static final int btn_close_circle_pressed=0x7f02001d;
        public static final int btn_close_normal=0x7f02001e;
        public static final int btn_close_pressed=0x7f02001f;
        public static final int btn_close_selected=0x7f020020;
        public static final int btn_default=0x7f020021;
        public static final int btn_default_left=0x7f020022;
        public static final int btn_default_left_checked=0x7f020023;
        public static final int btn_default_left_disable=0x7f020024;
        public static final int btn_default_left_normal=0x7f020025;
        public static final int btn_default_mid=0x7f020026;
        public static final int btn_default_mid_checked=0x7f020027;
        public static final int btn_default_mid_disable=0x7f020028;
        public static final int btn_default_mid_normal=0x7f020029;
        public static final int btn_default_normal=0x7f02002a;
        public static final int btn_default_normal_disable=0x7f02002b;
        public static final int btn_default_normal_disable_focused=0x7f02002c;
        public static final int btn_default_pressed=0x7f02002d;
        public static final int btn_default_right=0x7f02002e;
        public static final int btn_default_right_checked=0x7f02002f;
        public static final int btn_default_right_disable=0x7f020030;
        public static final int btn_default_right_normal=0x7f020031;
        public static final int btn_default_selected=0x7f020032;
        public static final int btn_default_small=0x7f020033;
        public static final int btn_default_small_left=0x7f020034;
        public static final int btn_default_small_left_checked=0x7f020035;
        public static final int btn_default_small_left_normal=0x7f020036;
        public static final int btn_default_small_normal=0x7f020037;
        public static final int btn_default_small_normal_disable=0x7f020038;
        public static final int btn_default_small_normal_disable_focused=0x7f020039;
        public static final int btn_default_small_pressed=0x7f02003a;
        public static final int btn_default_small_right=0x7f02003b;
        public static final int btn_default_small_right_checked=0x7f02003c;
        public static final int btn_default_small_right_normal=0x7f02003d;
        public static final int btn_default_small_selected=0x7f02003e;
        public static final int btn_details=0x7f02003f;
        public static final int btn_details_normal=0x7f020040;
        public static final int btn_details_pressed=0x7f020041;
        public static final int btn_discounts=0x7f020042;
        public static final int btn_discounts_normal=0x7f020043;
        public static final int btn_discounts_pressed=0x7f020044;
        public static final int btn_dropdown=0x7f020045;
        public static final int btn_dropdown_disabled=0x7f020046;
        public static final int btn_dropdown_disabled_focused=0x7f020047;
        public static final int btn_dropdown_normal=0x7f020048;
        public static final int btn_dropdown_pressed=0x7f020049;
        public static final int btn_dropdown_selected=0x7f02004a;
        public static final int btn_like=0x7f02004b;
        public static final int btn_like_off=0x7f02004c;
        public static final int btn_like_on=0x7f02004d;
        public static final int btn_menu_comment=0x7f02004e;
        public static final int btn_menu_comment_disable=0x7f02004f;
        public static final int btn_menu_comment_normal=0x7f020050;
        public static final int btn_menu_comment_pressed=0x7f020051;
        public static final int btn_menu_favor=0x7f020052;
        public static final int btn_menu_favor_disable=0x7f020053;
        public static final int btn_menu_favor_normal=0x7f020054;
        public static final int btn_menu_favor_pressed=0x7f020055;
        public static final int btn_menu_last=0x7f020056;
        public static final int btn_menu_last_disable=0x7f020057;
        public static final int btn_menu_last_normal=0x7f020058;
        public static final int btn_menu_last_pressed=0x7f020059;
        public static final int btn_menu_msg=0x7f02005a;
        public static final int btn_menu_msg_normal=0x7f02005b;
        public static final int btn_menu_msg_pressed=0x7f02005c;
        public static final int btn_menu_next=0x7f02005d;
        public static final int btn_menu_next_disable=0x7f02005e;
        public static final int btn_menu_next_normal=0x7f02005f;
        public static final int btn_menu_next_pressed=0x7f020060;
        public static final int btn_menu_refresh=0x7f020061;
        public static final int btn_menu_refresh_disable=0x7f020062;
        public static final int btn_menu_refresh_normal=0x7f020063;
        public static final int btn_menu_refresh_pressed=0x7f020064;
        public static final int btn_orange=0x7f020065;
        public static final int btn_orange2=0x7f020066;
        public static final int btn_orange_disable=0x7f020067;
        public static final int btn_orange_disable2=0x7f020068;
        public static final int btn_orange_normal=0x7f020069;
        public static final int btn_orange_pressed=0x7f02006a;
        public static final int btn_orange_toggle=0x7f02006b;
        public static final int btn_orange_unselected=0x7f02006c;
        public static final int btn_orange_unselected_pressed=0x7f02006d;
        public static final int btn_radio=0x7f02006e;
        public static final int btn_radio_label_background=0x7f02006f;
        public static final int btn_radio_off=0x7f020070;
        public static final int btn_radio_off_pressed=0x7f020071;
        public static final int btn_radio_off_selected=0x7f020072;
        public static final int btn_radio_on=0x7f020073;
        public static final int btn_radio_on_pressed=0x7f020074;
        public static final int btn_radio_on_selected=0x7f020075;
        public static final int btn_shake=0x7f020076;
        public static final int btn_shake_normal=0x7f020077;
        public static final int btn_shake_pressed=0x7f020078;
        public static final int btn_square=0x7f020079;
        public static final int btn_square_disable=0x7f02007a;
        public static final int btn_square_normal=0x7f02007b;
        public static final int btn_square_pressed=0x7f02007c;
        public static final int btn_tab_left=0x7f02007d;
        public static final int btn_tab_left_normal=0x7f02007e;
        public static final int btn_tab_left_selected=0x7f02007f;
        public static final int btn_tab_mid=0x7f020080;
        public static final int btn_tab_mid_normal=0x7f020081;
        public static final int btn_tab_mid_selected=0x7f020082;
        public static final int btn_tab_right=0x7f020083;
        public static final int btn_tab_right_normal=0x7f020084;
        public static final int btn_tab_right_selected=0x7f020085;
        public static final int btn_title=0x7f020086;
        public static final int btn_title_compose=0x7f020087;
        public static final int btn_title_compose_normal=0x7f020088;
        public static final int btn_title_compose_pressed=0x7f020089;
        public static final int btn_title_home=0x7f02008a;
        public static final int btn_title_home_normal=0x7f02008b;
        public static final int btn_title_home_pressed=0x7f02008c;
        public static final int btn_title_normal=0x7f02008d;
        public static final int btn_title_pressed=0x7f02008e;
        public static final int btn_title_search=0x7f02008f;
        public static final int btn_title_search_normal=0x7f020090;
        public static final int btn_title_search_pressed=0x7f020091;
        public static final int btn_up_default=0x7f020092;
        public static final int btn_up_default_checked=0x7f020093;
        public static final int btn_up_default_disable=0x7f020094;
        public static final int btn_up_default_normal=0x7f020095;
        public static final int btn_white=0x7f020096;
        public static final int btn_white_normal=0x7f020097;
        public static final int btn_white_pressed=0x7f020098;
        public static final int btn_xdj_backup=0x7f020099;
        public static final int btn_xdj_backup_cancel=0x7f02009a;
        public static final int btn_xdj_backup_normal=0x7f02009b;
        public static final int btn_xdj_backup_pressed=0x7f02009c;
        public static final int btn_xdj_cancel=0x7f02009d;
        public static final int btn_xdj_cancel_normal=0x7f02009e;
        public static final int btn_xdj_cancel_pressed=0x7f02009f;
        public static final int btn_xdj_remove=0x7f0200a0;
        public static final int btn_xdj_remove_normal=0x7f0200a1;
        public static final int btn_xdj_remove_pressed=0x7f0200a2;
        public static final int border=0x7f020009;
        public static final int border_gray=0x7f02000a;
        public static final int divider_horizontal=0x7f0200a3;
        public static final int dotted_line=0x7f0200a4;
        public static final int dotted_line_segment=0x7f0200a5;
        public static final int edit_text=0x7f0200a6;
        public static final int enter=0x7f0200a7;
        public static final int exchange_ban=0x7f0200a8;
        public static final int exchange_ban_bottom_reverse=0x7f0200a9;
        public static final int exchange_zhanwei=0x7f0200aa;
        public static final int expander_group=0x7f0200ab;
        public static final int expander_ic_maximized=0x7f0200ac;
        public static final int expander_ic_minimized=0x7f0200ad;
        public static final int expired=0x7f0200ae;
        public static final int flag_backup=0x7f0200af;
        public static final int flag_discount=0x7f0200b0;
        public static final int flag_discount_left=0x7f0200b1;
        public static final int flag_hot=0x7f0200b2;
        public static final int flag_soon=0x7f0200b3;
        public static final int guide_xdj_gallery=0x7f0200b4;
        public static final int guide_xdj_select_answer=0x7f0200b5;
        public static final int guide_xdj_select_question=0x7f0200b6;
        public static final int head_loading_image=0x7f0200b7;
        public static final int ic_array_down=0x7f0200b8;
        public static final int ic_array_right_red=0x7f0200b9;
        public static final int ic_array_up=0x7f0200ba;
        public static final int ic_ballon_orange=0x7f0200bb;
        public static final int ic_ballon_white=0x7f0200bc;
        public static final int ic_btn_activity=0x7f0200bd;
        public static final int ic_btn_activity_normal=0x7f0200be;
        public static final int ic_btn_activity_selected=0x7f0200bf;
        public static final int ic_btn_community=0x7f0200c0;
        public static final int ic_btn_community_normal=0x7f0200c1;
        public static final int ic_btn_community_selected=0x7f0200c2;
        public static final int ic_btn_me=0x7f0200c3;
        public static final int ic_btn_me_normal=0x7f0200c4;
        public static final int ic_btn_me_selected=0x7f0200c5;
        public static final int ic_btn_more=0x7f0200c6;
        public static final int ic_btn_more_normal=0x7f0200c7;
        public static final int ic_btn_more_selected=0x7f0200c8;
        public static final int ic_btn_recommend=0x7f0200c9;
        public static final int ic_btn_recommend_normal=0x7f0200ca;
        public static final int ic_btn_recommend_selected=0x7f0200cb;
        public static final int ic_buding_embarrass=0x7f0200cc;
        public static final int ic_dialog_menu_generic=0x7f0200cd;
        public static final int ic_mark_selected=0x7f0200ce;
        public static final int ic_play=0x7f0200cf;
        public static final int ic_play_disable=0x7f0200d0;
        public static final int ic_play_normal=0x7f0200d1;
        public static final int ic_search_down_normal=0x7f0200d2;
        public static final int ic_search_down_pressed=0x7f0200d3;
        public static final int ic_search_small=0x7f0200d4;
        public static final int ic_search_up_normal=0x7f0200d5;
        public static final int ic_search_up_pressed=0x7f0200d6;
        public static final int ic_search_updown=0x7f0200d7;
        public static final int ic_sns_kx=0x7f0200d8;
        public static final int ic_sns_kx_disable=0x7f0200d9;
        public static final int ic_sns_kx_normal=0x7f0200da;
        public static final int ic_sns_qq=0x7f0200db;
        public static final int ic_sns_qq_disable=0x7f0200dc;
        public static final int ic_sns_qq_normal=0x7f0200dd;
        public static final int ic_sns_rr=0x7f0200de;
        public static final int ic_sns_rr_disable=0x7f0200df;
        public static final int ic_sns_rr_normal=0x7f0200e0;
        public static final int ic_sns_sn=0x7f0200e1;
        public static final int ic_sns_sn_disable=0x7f0200e2;
        public static final int ic_sns_sn_normal=0x7f0200e3;
        public static final int ic_tel_white=0x7f0200e4;
        public static final int icon=0x7f0200e5;
        public static final int icon_array_small=0x7f0200e6;
        public static final int icon_ballon=0x7f0200e7;
        public static final int icon_city_activity=0x7f0200e8;
        public static final int icon_clock=0x7f0200e9;
        public static final int icon_collapse=0x7f0200ea;
        public static final int icon_collapse_expand=0x7f0200eb;
        public static final int icon_contact=0x7f0200ec;
        public static final int icon_expanded=0x7f0200ed;
        public static final int icon_food=0x7f0200ee;
        public static final int icon_groupon=0x7f0200ef;
        public static final int icon_money=0x7f0200f0;
        public static final int icon_movie=0x7f0200f1;
        public static final int icon_profile_disable=0x7f0200f2;
        public static final int icon_search=0x7f0200f3;
        public static final int icon_show=0x7f0200f4;
        public static final int icon_tel=0x7f0200f5;
        public static final int icon_topics=0x7f0200f6;
        public static final int light_header=0x7f0200f7;
        public static final int light_header_dither=0x7f0200f8;
        public static final int list_selector_background=0x7f0200f9;
        public static final int list_selector_background_disabled=0x7f0200fa;
        public static final int list_selector_background_focus=0x7f0200fb;
        public static final int list_selector_background_longpress=0x7f0200fc;
        public static final int list_selector_background_pressed=0x7f0200fd;
        public static final int list_selector_background_transition=0x7f0200fe;
        public static final int loading_image=0x7f0200ff;
        public static final int loc_tips_handle=0x7f020100;
        public static final int mactivities_background=0x7f020101;
        public static final int menu_background=0x7f020103;
        public static final int message_receiver_background=0x7f020104;
        public static final int message_sender_background=0x7f020105;
        public static final int mid_line=0x7f020106;
        public static final int none=0x7f020107;
        public static final int photo_background=0x7f020108;
        public static final int pic_indicator=0x7f020109;
        public static final int picture_disable=0x7f02010a;
        public static final int popup_bkg=0x7f02010b;
        public static final int popup_bottom_bright=0x7f02010c;
        public static final int popup_bottom_dark=0x7f02010d;
        public static final int popup_bottom_medium=0x7f02010e;
        public static final int popup_center_bright=0x7f02010f;
        public static final int popup_center_dark=0x7f020110;
        public static final int popup_center_medium=0x7f020111;
        public static final int popup_full_bright=0x7f020112;
        public static final int popup_full_dark=0x7f020113;
        public static final int popup_top_bright=0x7f020114;
        public static final int popup_top_dark=0x7f020115;
        public static final int qq_enter=0x7f020116;
        public static final int question_bkg1=0x7f020117;
        public static final int question_bkg1_normal=0x7f020118;
        public static final int question_bkg2=0x7f020119;
        public static final int question_bkg2_normal=0x7f02011a;
        public static final int question_bkg3=0x7f02011b;
        public static final int question_bkg3_normal=0x7f02011c;
        public static final int search_plate_global=0x7f02011d;
        public static final int spinner_black_20=0x7f02011e;
        public static final int spinner_dropdown_background=0x7f02011f;
        public static final int spinner_dropdown_background_down=0x7f020120;
        public static final int spinner_dropdown_background_up=0x7f020121;
        public static final int spinner_white_48=0x7f020122;
        public static final int spinner_white_76=0x7f020123;
        public static final int star_0=0x7f020124;
        public static final int star_1=0x7f020125;
        public static final int star_2=0x7f020126;
        public static final int stripe=0x7f020127;
        public static final int tab_background_white=0x7f020128;
        public static final int tab_bottom=0x7f020129;
        public static final int tab_bottom_normal=0x7f02012a;
        public static final int tab_bottom_selected=0x7f02012b;
        public static final int tab_brown_selected=0x7f02012c;
        public static final int tab_brown_unselected=0x7f02012d;
        public static final int tab_dark_selected=0x7f02012e;
        public static final int tab_dark_unselected=0x7f02012f;
        public static final int tab_indicator_brown=0x7f020130;
        public static final int tab_indicator_dark=0x7f020131;
        public static final int textfield_default=0x7f020132;
        public static final int textfield_disabled=0x7f020133;
        public static final int textfield_disabled_selected=0x7f020134;
        public static final int textfield_pressed=0x7f020135;
        public static final int textfield_selected=0x7f020136;
        public static final int textframe_background_blur=0x7f020137;
        public static final int textframe_background_white=0x7f020138;
        public static final int textframe_background_white_pressed=0x7f020139;
        public static final int textframe_background_white_state=0x7f02013a;
        public static final int textframe_card_background=0x7f02013b;
        public static final int textframe_yellow_background=0x7f02013c;
        public static final int textview_background=0x7f02013d;
        public static final int tips_background=0x7f02013e;
        public static final int tips_close=0x7f02013f;
        public static final int title=0x7f020140;
        public static final int titlebar_background=0x7f020141;
        public static final int toast_background=0x7f020142;
        public static final int update_number_bkg=0x7f020143;
        public static final int wood=0x7f020144;
        public static final int wood_segment=0x7f020145;
    }
    public static final class id {
        public static final int matrix=0x7f080000;
        public static final int fitXY=0x7f080001;
        public static final int fitStart=0x7f080002;
        public static final int fitCenter=0x7f080003;
        public static final int fitEnd=0x7f080004;
        public static final int center=0x7f080005;
        public static final int centerCrop=0x7f080006;
        public static final int centerInside=0x7f080007;
        public static final int titlebar=0x7f080008;
        public static final int tv_version=0x7f080009;
        public static final int ll_qq=0x7f08000a;
        public static final int tv_qq=0x7f08000b;
        public static final int process_bar=0x7f08000c;
        public static final int iv_0=0x7f08000d;
        public static final int iv_1=0x7f08000e;
        public static final int rb_matype=0x7f08000f;
        public static final int rb_community=0x7f080010;
        public static final int rb_profile=0x7f080011;
        public static final int tv_new_msg=0x7f080012;
        public static final int rb_more=0x7f080013;
        public static final int listview=0x7f080014;
        public static final int et_name=0x7f080015;
        public static final int et_desc=0x7f080016;
        public static final int bt_comment=0x7f080017;
        public static final int tv_count=0x7f080018;
        public static final int lv_sns=0x7f080019;
        public static final int et_search=0x7f08001a;
        public static final int bt_confirm=0x7f08001b;
        public static final int bt_cancel=0x7f08001c;
        public static final int bt_custom_back=0x7f08001d;
        public static final int tv_desc=0x7f08001e;
        public static final int ll_yyh=0x7f08001f;
        public static final int cb_1=0x7f080020;
        public static final int tv_1=0x7f080021;
        public static final int tv_title=0x7f080022;
        public static final int ll_subtitle=0x7f080023;
        public static final int btn_confirm=0x7f080024;
        public static final int btn_cancel=0x7f080025;
        public static final int bt_search=0x7f080026;
        public static final int ll_search=0x7f080027;
        public static final int ll_location=0x7f080028;
        public static final int et_location=0x7f080029;
        public static final int lv_search=0x7f08002a;
        public static final int lv_location=0x7f08002b;
        public static final int bt_area=0x7f08002c;
        public static final int bt_cookstyle=0x7f08002d;
        public static final int bt_orderby=0x7f08002e;
        public static final int aiv_1=0x7f08002f;
        public static final int tv_2=0x7f080030;
        public static final int progressbar=0x7f080031;
        public static final int tv_id=0x7f080032;
        public static final int btn_name=0x7f080033;
        public static final int iv_head=0x7f080034;
        public static final int btn_head=0x7f080035;
        public static final int es_sex=0x7f080036;
        public static final int es_status=0x7f080037;
        public static final int es_constellation=0x7f080038;
        public static final int es_age=0x7f080039;
        public static final int btn_commit=0x7f08003a;
        public static final int exchange_panelHeight=0x7f08003b;
        public static final int exchange_display=0x7f08003c;
        public static final int top_ban=0x7f08003d;
        public static final int exchange_banner_bg=0x7f08003e;
        public static final int exchange_appIcon0=0x7f08003f;
        public static final int exchange_flipper=0x7f080040;
        public static final int exchange_titleContainer=0x7f080041;
        public static final int exchange_name0=0x7f080042;
        public static final int exchange_size0=0x7f080043;
        public static final int exchange_content0=0x7f080044;
        public static final int exchange_bottom=0x7f080045;
        public static final int exchange_back=0x7f080046;
        public static final int exchange_more=0x7f080047;
        public static final int exchange_detail0=0x7f080048;
        public static final int exchange_download=0x7f080049;
        public static final int exchange_appname=0x7f08004a;
        public static final int exchange_dev=0x7f08004b;
        public static final int exchange_ScrollView=0x7f08004c;
        public static final int exchange_des0=0x7f08004d;
        public static final int dlCon=0x7f08004e;
        public static final int exchange_pb=0x7f08004f;
        public static final int exchange_message=0x7f080050;
        public static final int exchange_notice_img=0x7f080051;
        public static final int exchange_notice_txt=0x7f080052;
        public static final int exchange_dlCon=0x7f080053;
        public static final int exchange_photo=0x7f080054;
        public static final int exchange_size=0x7f080055;
        public static final int exchange_ok=0x7f080056;
        public static final int exchange_cancel=0x7f080057;
        public static final int exchange_app=0x7f080058;
        public static final int exchange_appIcon=0x7f080059;
        public static final int exchange_progress_text=0x7f08005a;
        public static final int exchange_notification=0x7f08005b;
        public static final int exchange_title=0x7f08005c;
        public static final int exchange_description=0x7f08005d;
        public static final int exchange_progress_bar=0x7f08005e;
        public static final int exchange_rootId=0x7f08005f;
        public static final int exchange_shadow=0x7f080060;
        public static final int exchange_list=0x7f080061;
        public static final int exchange_footer=0x7f080062;
        public static final int exchange_banner=0x7f080063;
        public static final int exchange_background=0x7f080064;
        public static final int exchange_icon=0x7f080065;
        public static final int exchange_name=0x7f080066;
        public static final int exchange_des=0x7f080067;
        public static final int ex_listview=0x7f080068;
        public static final int et_1=0x7f080069;
        public static final int bt_send=0x7f08006a;
        public static final int async_iv=0x7f08006b;
        public static final int tv_name=0x7f08006c;
        public static final int tv_detail=0x7f08006d;
        public static final int cb_follow=0x7f08006e;
        public static final int ll_fans=0x7f08006f;
        public static final int tv_fans=0x7f080070;
        public static final int ll_follow=0x7f080071;
        public static final int tv_follow=0x7f080072;
        public static final int ll_status=0x7f080073;
        public static final int tv_status=0x7f080074;
        public static final int btn_sayhello=0x7f080075;
        public static final int btn_sendmessage=0x7f080076;
        public static final int btn_blacklist=0x7f080077;
        public static final int ll_1=0x7f080078;
        public static final int sp_category=0x7f080079;
        public static final int sp_sort=0x7f08007a;
        public static final int pscrollview=0x7f08007b;
        public static final int ll_content=0x7f08007c;
        public static final int rb_1=0x7f08007d;
        public static final int rb_2=0x7f08007e;
        public static final int cl_2=0x7f08007f;
        public static final int listview2=0x7f080080;
        public static final int cl_3=0x7f080081;
        public static final int listview3=0x7f080082;
        public static final int ll_2=0x7f080083;
        public static final int rb_distance=0x7f080084;
        public static final int rb_area=0x7f080085;
        public static final int bt_movie=0x7f080086;
        public static final int bt_cinema=0x7f080087;
        public static final int cl_showing=0x7f080088;
        public static final int listview_showing=0x7f080089;
        public static final int cl_coming=0x7f08008a;
        public static final int listview_coming=0x7f08008b;
        public static final int ll_list=0x7f08008c;
        public static final int pb_refresh=0x7f08008d;
        public static final int tv_refresh=0x7f08008e;
        public static final int ll_profile=0x7f08008f;
        public static final int async_iv_head=0x7f080090;
        public static final int tv_details=0x7f080091;
        public static final int iv_array=0x7f080092;
        public static final int async_iv_status=0x7f080093;
        public static final int bt_details=0x7f080094;
        public static final int tv_date=0x7f080095;
        public static final int tv_comment_count=0x7f080096;
        public static final int tv_no_comment=0x7f080097;
        public static final int tv_distance=0x7f080098;
        public static final int tv_score=0x7f080099;
        public static final int tv_address=0x7f08009a;
        public static final int tv_hour=0x7f08009b;
        public static final int tv_0=0x7f08009c;
        public static final int tv_time=0x7f08009d;
        public static final int tv_comment=0x7f08009e;
        public static final int tv_3=0x7f08009f;
        public static final int rl_1=0x7f0800a0;
        public static final int my_rating_bar=0x7f0800a1;
        public static final int tv_4=0x7f0800a2;
        public static final int iv_discount=0x7f0800a3;
        public static final int bt_delete=0x7f0800a4;
        public static final int tv_dis=0x7f0800a5;
        public static final int tv_tel=0x7f0800a6;
        public static final int ll_group=0x7f0800a7;
        public static final int tv_group=0x7f0800a8;
        public static final int description=0x7f0800a9;
        public static final int image_expired=0x7f0800aa;
        public static final int new_price=0x7f0800ab;
        public static final int old_price=0x7f0800ac;
        public static final int discount=0x7f0800ad;
        public static final int deadline=0x7f0800ae;
        public static final int radiobutton=0x7f0800af;
        public static final int textview=0x7f0800b0;
        public static final int iv_hot=0x7f0800b1;
        public static final int iv_soon=0x7f0800b2;
        public static final int tv_type=0x7f0800b3;
        public static final int tv_director=0x7f0800b4;
        public static final int tv_actor=0x7f0800b5;
        public static final int tv_cinema_counts=0x7f0800b6;
        public static final int tv_new=0x7f0800b7;
        public static final int tv_my_comment=0x7f0800b8;
        public static final int bt_1=0x7f0800b9;
        public static final int tv_snsname=0x7f0800ba;
        public static final int cb_bind=0x7f0800bb;
        public static final int cb_check=0x7f0800bc;
        public static final int iv_2=0x7f0800bd;
        public static final int switcher=0x7f0800be;
        public static final int progress_bar=0x7f0800bf;
        public static final int text=0x7f0800c0;
        public static final int rl_main=0x7f0800c1;
        public static final int imageswitcher=0x7f0800c2;
        public static final int iv_loading=0x7f0800c3;
        public static final int tv_label=0x7f0800c4;
        public static final int map_view=0x7f0800c5;
        public static final int bottom_tabs=0x7f0800c6;
        public static final int tv_5=0x7f0800c7;
        public static final int rl_content=0x7f0800c8;
        public static final int scrollview=0x7f0800c9;
        public static final int tv_alliance=0x7f0800ca;
        public static final int tv_switch_city=0x7f0800cb;
        public static final int tv_city=0x7f0800cc;
        public static final int tv_about=0x7f0800cd;
        public static final int tv_setting=0x7f0800ce;
        public static final int tv_feedback=0x7f0800cf;
        public static final int tv_faq=0x7f0800d0;
        public static final int body=0x7f0800d1;
        public static final int progress=0x7f0800d2;
        public static final int message=0x7f0800d3;
        public static final int ll_center=0x7f0800d4;
        public static final int tv_sns=0x7f0800d5;
        public static final int tv_sms=0x7f0800d6;
        public static final int tv_text=0x7f0800d7;
        public static final int ll_sns=0x7f0800d8;
        public static final int btn_editprofile=0x7f0800d9;
        public static final int tv_new_fans_count=0x7f0800da;
        public static final int tv_new_follow_count=0x7f0800db;
        public static final int ll_blacklist=0x7f0800dc;
        public static final int tv_blacklist=0x7f0800dd;
        public static final int ll_comment=0x7f0800de;
        public static final int tv_new_comment_count=0x7f0800df;
        public static final int ll_message=0x7f0800e0;
        public static final int tv_message=0x7f0800e1;
        public static final int tv_new_message_count=0x7f0800e2;
        public static final int ll_favor=0x7f0800e3;
        public static final int tv_favor=0x7f0800e4;
        public static final int ll_my_sns=0x7f0800e5;
        public static final int iv_rr=0x7f0800e6;
        public static final int iv_sn=0x7f0800e7;
        public static final int iv_qq=0x7f0800e8;
        public static final int iv_kx=0x7f0800e9;
        public static final int tv_my_sns=0x7f0800ea;
        public static final int ll_switchuser=0x7f0800eb;
        public static final int tv_switch=0x7f0800ec;
        public static final int et_contact=0x7f0800ed;
        public static final int ib_contact=0x7f0800ee;
        public static final int et_content=0x7f0800ef;
        public static final int bt_switch_temp=0x7f0800f0;
        public static final int gallery=0x7f0800f1;
        public static final int cl_comment=0x7f0800f2;
        public static final int cb_comment_label=0x7f0800f3;
        public static final int label_time=0x7f0800f4;
        public static final int label_price=0x7f0800f5;
        public static final int tv_price=0x7f0800f6;
        public static final int label_time_detail=0x7f0800f7;
        public static final int tv_time_detail=0x7f0800f8;
        public static final int divider_time_detail=0x7f0800f9;
        public static final int label_price_detail=0x7f0800fa;
        public static final int tv_price_detail=0x7f0800fb;
        public static final int tv_avgcost=0x7f0800fc;
        public static final int tv_cookstyle=0x7f0800fd;
        public static final int tv_area=0x7f0800fe;
        public static final int tv_score1=0x7f0800ff;
        public static final int tv_score2=0x7f080100;
        public static final int tv_score3=0x7f080101;
        public static final int bt_discount=0x7f080102;
        public static final int tv_desc_label=0x7f080103;
        public static final int label_recommend=0x7f080104;
        public static final int tv_recommend=0x7f080105;
        public static final int label_desc=0x7f080106;
        public static final int label_businfo=0x7f080107;
        public static final int tv_businfo=0x7f080108;
        public static final int cl_loc=0x7f080109;
        public static final int iv_address=0x7f08010a;
        public static final int label_address=0x7f08010b;
        public static final int label_distance=0x7f08010c;
        public static final int divider_address=0x7f08010d;
        public static final int label_tel=0x7f08010e;
        public static final int iv_tel=0x7f08010f;
        public static final int divider_tel=0x7f080110;
        public static final int btn_preview=0x7f080111;
        public static final int label_type=0x7f080112;
        public static final int label_director=0x7f080113;
        public static final int label_actor=0x7f080114;
        public static final int label_duration=0x7f080115;
        public static final int tv_duration=0x7f080116;
        public static final int label_issue=0x7f080117;
        public static final int tv_issue=0x7f080118;
        public static final int bt_cinemas=0x7f080119;
        public static final int bt_schedule=0x7f08011a;
        public static final int tv_intro=0x7f08011b;
        public static final int cl_best_comment=0x7f08011c;
        public static final int tv_best_comment=0x7f08011d;
        public static final int cl_worst_comment=0x7f08011e;
        public static final int tv_worst_comment=0x7f08011f;
        public static final int cb_like=0x7f080120;
        public static final int ll_menu=0x7f080121;
        public static final int bt_last=0x7f080122;
        public static final int btn_tofriends=0x7f080123;
        public static final int bt_favor=0x7f080124;
        public static final int bt_next=0x7f080125;
        public static final int rb_movies=0x7f080126;
        public static final int rb_cinema=0x7f080127;
        public static final int ll_cur_movies=0x7f080128;
        public static final int ll_cinema_info=0x7f080129;
        public static final int label_hour=0x7f08012a;
        public static final int cl_discount=0x7f08012b;
        public static final int tv_discount=0x7f08012c;
        public static final int cl_description=0x7f08012d;
        public static final int tv_description=0x7f08012e;
        public static final int cl_route=0x7f08012f;
        public static final int tv_route=0x7f080130;
        public static final int tv_cinema_name=0x7f080131;
        public static final int ll_day=0x7f080132;
        public static final int rb_day_1=0x7f080133;
        public static final int rb_day_2=0x7f080134;
        public static final int ll_fee=0x7f080135;
        public static final int tv_fee=0x7f080136;
        public static final int ll_time=0x7f080137;
        public static final int bt_share=0x7f080138;
        public static final int bt_order=0x7f080139;
        public static final int et_email=0x7f08013a;
        public static final int et_password=0x7f08013b;
        public static final int bt_refresh=0x7f08013c;
        public static final int bt_compose=0x7f08013d;
        public static final int rb_friends=0x7f08013e;
        public static final int rb_same_city=0x7f08013f;
        public static final int rb_hall=0x7f080140;
        public static final int ll_edit=0x7f080141;
        public static final int btn_add_image=0x7f080142;
        public static final int btn_upload=0x7f080143;
        public static final int ll_img=0x7f080144;
        public static final int iv_img=0x7f080145;
        public static final int ll_selected=0x7f080146;
        public static final int ll_selected_city=0x7f080147;
        public static final int tv_selected_city=0x7f080148;
        public static final int tv_selected_city_data=0x7f080149;
        public static final int ll_located=0x7f08014a;
        public static final int textView1=0x7f08014b;
        public static final int ll_located_city=0x7f08014c;
        public static final int tv_located_city=0x7f08014d;
        public static final int tv_located_city_data=0x7f08014e;
        public static final int sliding=0x7f08014f;
        public static final int handle=0x7f080150;
        public static final int content=0x7f080151;
        public static final int bt_retry=0x7f080152;
        public static final int rr_main=0x7f080153;
        public static final int close=0x7f080154;
        public static final int bt_title_left=0x7f080155;
        public static final int bt_title_right=0x7f080156;
        public static final int videoview=0x7f080157;
        public static final int tv_tips=0x7f080158;
        public static final int scroll_layout=0x7f080159;
        public static final int rl_buttons=0x7f08015a;
        public static final int cb_backup=0x7f08015b;
        public static final int bt_remove=0x7f08015c;
        public static final int bt_shake=0x7f08015d;
        public static final int bt_more=0x7f08015e;
        public static final int iv_backup=0x7f08015f;
        public static final int tv_recommend_food=0x7f080160;
        public static final int questionset=0x7f080161;
        public static final int q1=0x7f080162;
        public static final int q2=0x7f080163;
        public static final int q3=0x7f080164;
        public static final int tv_tip=0x7f080165;
        public static final int bt_xdj=0x7f080166;
        public static final int bt_close=0x7f080167;
    }
    public static final class layout {
        public static final int about_activity=0x7f030000;
        public static final int async_imageview=0x7f030001;
        public static final int bottom_radio_group=0x7f030002;
        public static final int bottom_tab_host=0x7f030003;
        public static final int changehead_dialog=0x7f030004;
        public static final int changename_dialog=0x7f030005;
        public static final int comment_activity=0x7f030006;
        public static final int contact_selector=0x7f030007;
        public static final int custom_ids=0x7f030008;
        public static final int dialog_new_version=0x7f030009;
        public static final int dialog_share=0x7f03000a;
        public static final int dianping_search_activity=0x7f03000b;
        public static final int dianping_search_result=0x7f03000c;
        public static final int download_progress=0x7f03000d;
        public static final int editprofile_activity=0x7f03000e;
        public static final int exchange_big_handler_bottom_content=0x7f03000f;
        public static final int exchange_big_handler_bottom_handler=0x7f030010;
        public static final int exchange_big_handler_flipper_content=0x7f030011;
        public static final int exchange_component_back_bottom=0x7f030012;
        public static final int exchange_component_foucused_app=0x7f030013;
        public static final int exchange_download_dialog=0x7f030014;
        public static final int exchange_download_notification=0x7f030015;
        public static final int exchange_full_screen_list=0x7f030016;
        public static final int exchange_highlight_banner=0x7f030017;
        public static final int expandlist_choice_activity=0x7f030018;
        public static final int favor_activity=0x7f030019;
        public static final int feed_back_activity=0x7f03001a;
        public static final int friendsprofile_activity=0x7f03001b;
        public static final int front_dianping_tab_all=0x7f03001c;
        public static final int front_groupon_tab_list=0x7f03001d;
        public static final int front_guide=0x7f03001e;
        public static final int front_mtime_activity=0x7f03001f;
        public static final int front_mtime_tab_cinemas=0x7f030020;
        public static final int front_mtime_tab_host=0x7f030021;
        public static final int front_mtime_tab_movies=0x7f030022;
        public static final int front_tab_activity=0x7f030023;
        public static final int front_tab_host=0x7f030024;
        public static final int front_topics_activity=0x7f030025;
        public static final int list_header_refresh=0x7f030026;
        public static final int list_header_status_activity=0x7f030027;
        public static final int listitem_alliance=0x7f030028;
        public static final int listitem_cinema=0x7f030029;
        public static final int listitem_city=0x7f03002a;
        public static final int listitem_comment=0x7f03002b;
        public static final int listitem_damai=0x7f03002c;
        public static final int listitem_dianpin=0x7f03002d;
        public static final int listitem_douban=0x7f03002e;
        public static final int listitem_favorite=0x7f03002f;
        public static final int listitem_grouploc=0x7f030030;
        public static final int listitem_groupon=0x7f030031;
        public static final int listitem_head=0x7f030032;
        public static final int listitem_message_box=0x7f030033;
        public static final int listitem_message_view=0x7f030034;
        public static final int listitem_message_view_right=0x7f030035;
        public static final int listitem_mtime=0x7f030036;
        public static final int listitem_my_comment=0x7f030037;
        public static final int listitem_name=0x7f030038;
        public static final int listitem_profile=0x7f030039;
        public static final int listitem_profile_with_status=0x7f03003a;
        public static final int listitem_sns=0x7f03003b;
        public static final int listitem_sns_choose=0x7f03003c;
        public static final int listitem_status=0x7f03003d;
        public static final int listitem_topic=0x7f03003e;
        public static final int location_layout=0x7f03003f;
        public static final int main=0x7f030040;
        public static final int map_nearby_activity=0x7f030041;
        public static final int matypes_activity=0x7f030042;
        public static final int message_box=0x7f030043;
        public static final int message_delete=0x7f030044;
        public static final int message_view=0x7f030045;
        public static final int more_activity=0x7f030046;
        public static final int my_progress_dialog=0x7f030047;
        public static final int my_sns_activity=0x7f030048;
        public static final int new_msg_text=0x7f030049;
        public static final int picture_operate=0x7f03004a;
        public static final int popup_share=0x7f03004b;
        public static final int popup_text=0x7f03004c;
        public static final int profile_activity=0x7f03004d;
        public static final int send_sms=0x7f03004e;
        public static final int share_to_sns=0x7f03004f;
        public static final int simple_asyncimage_with_text=0x7f030050;
        public static final int simple_asyncimageview=0x7f030051;
        public static final int simple_checkbox=0x7f030052;
        public static final int simple_dropdown_item_1line=0x7f030053;
        public static final int simple_expandable_list_item=0x7f030054;
        public static final int simple_expandable_list_item_big_black=0x7f030055;
        public static final int simple_expandable_list_item_child=0x7f030056;
        public static final int simple_list_item_multiple_choice=0x7f030057;
        public static final int simple_listview=0x7f030058;
        public static final int slide_activity=0x7f030059;
        public static final int slide_base_activity=0x7f03005a;
        public static final int slide_comments=0x7f03005b;
        public static final int slide_dianping_discounts=0x7f03005c;
        public static final int slide_header_daimai=0x7f03005d;
        public static final int slide_header_dianpin=0x7f03005e;
        public static final int slide_header_douban=0x7f03005f;
        public static final int slide_header_groupon=0x7f030060;
        public static final int slide_header_map_tel=0x7f030061;
        public static final int slide_header_mtime=0x7f030062;
        public static final int slide_header_title=0x7f030063;
        public static final int slide_menu=0x7f030064;
        public static final int slide_mtime_cinema=0x7f030065;
        public static final int slide_mtime_cur_cinemas=0x7f030066;
        public static final int slide_mtime_schedule=0x7f030067;
        public static final int slide_mtime_schedule_radiobutton=0x7f030068;
        public static final int sns_login=0x7f030069;
        public static final int status_activity=0x7f03006a;
        public static final int status_comment_activity=0x7f03006b;
        public static final int status_friends_activity=0x7f03006c;
        public static final int status_hall_activity=0x7f03006d;
        public static final int status_same_city_activity=0x7f03006e;
        public static final int status_someone_activity=0x7f03006f;
        public static final int status_tab_host=0x7f030070;
        public static final int status_title_bar=0x7f030071;
        public static final int status_upload_activity=0x7f030072;
        public static final int switch_city_activity=0x7f030073;
        public static final int switch_user_activity=0x7f030074;
        public static final int tab_empty_activity=0x7f030075;
        public static final int tab_indicator=0x7f030076;
        public static final int tab_indicator_text=0x7f030077;
        public static final int test=0x7f030078;
        public static final int tips_layout=0x7f030079;
        public static final int titlebar=0x7f03007a;
        public static final int toast_view=0x7f03007b;
        public static final int video_activity=0x7f03007c;
        public static final int xdj_gallery=0x7f03007d;
        public static final int xdj_gallery_end=0x7f03007e;
        public static final int xdj_gallery_result=0x7f03007f;
        public static final int xdj_gallery_result_content=0x7f030080;
        public static final int xdj_recommend=0x7f030081;
        public static final int xdj_shake_result=0x7f030082;
    }
    public static final class raw {
        public static final int citylist=0x7f060000;
        public static final int properties=0x7f060001;
        public static final int questions_v1=0x7f060002;
        public static final int share_sns_templete=0x7f060003;
        public static final int share_templete=0x7f060004;
    }
    public static final class string {
        public static final int app_name=0x7f0c0000;
        public static final int buding_doyen=0x7f0c0001;
        public static final int username=0x7f0c0003;
        public static final int password=0x7f0c0004;
        public static final int confirm=0x7f0c0005;
        public static final int cancel=0x7f0c0002;
        public static final int important=0x7f0c0006;
        public static final int confirm_quit=0x7f0c0007;
        public static final int current=0x7f0c0008;
        public static final int this_week=0x7f0c0009;
        public static final int theme=0x7f0c000a;
        public static final int address=0x7f0c000c;
        public static final int date=0x7f0c000b;
        public static final int distance=0x7f0c000d;
        public static final int refresh=0x7f0c000e;
        public static final int warning=0x7f0c000f;
        public static final int remind=0x7f0c0010;
        public static final int delete=0x7f0c0011;
        public static final int commit=0x7f0c0012;
        public static final int setting=0x7f0c0014;
        public static final int about=0x7f0c0013;
        public static final int follow=0x7f0c0015;
        public static final int nearby=0x7f0c0016;
        public static final int message=0x7f0c0017;
        public static final int activity=0x7f0c0018;
        public static final int more=0x7f0c001a;
        public static final int me=0x7f0c0019;
        public static final int comment=0x7f0c001b;
        public static final int user_comment=0x7f0c001c;
        public static final int more_can_see=0x7f0c001d;
        public static final int data_loading=0x7f0c001e;
        public static final int reach_bottom=0x7f0c001f;
        public static final int average_cost=0x7f0c0020;
        public static final int taste=0x7f0c0021;
        public static final int environment=0x7f0c0022;
        public static final int service=0x7f0c0023;
        public static final int score=0x7f0c0024;
        public static final int find_food=0x7f0c0025;
        public static final int change_near=0x7f0c0026;
        public static final int change_cheaper=0x7f0c0027;
        public static final int change_environment_better=0x7f0c0028;
        public static final int click_to_see_details=0x7f0c0029;
        public static final int download_discount=0x7f0c002a;
        public static final int dianping_search_label=0x7f0c002b;
        public static final int movie_schedule=0x7f0c002d;
        public static final int show_time=0x7f0c002e;
        public static final int watch_show=0x7f0c002c;
        public static final int deadline=0x7f0c003e;
        public static final int no_discount=0x7f0c0031;
        public static final int movie=0x7f0c0030;
        public static final int discount=0x7f0c002f;
        public static final int message_box=0x7f0c0032;
        public static final int message_sync=0x7f0c0033;
        public static final int message_sync_alert=0x7f0c0034;
        public static final int unbound=0x7f0c0035;
        public static final int myfeeds_empty=0x7f0c0036;
        public static final int friendsfeeds_empty=0x7f0c0037;
        public static final int confirm_unbind=0x7f0c0038;
        public static final int message_handle=0x7f0c0039;
        public static final int access_service=0x7f0c003a;
        public static final int abolish=0x7f0c003d;
        public static final int new_price=0x7f0c003b;
        public static final int old_price=0x7f0c003c;
        public static final int tv_detail=0x7f0c0048;
        public static final int tv_name=0x7f0c0047;
        public static final int btn_buy=0x7f0c0046;
        public static final int btn_del_expired=0x7f0c0045;
        public static final int btn_sort=0x7f0c0044;
        public static final int btn_category=0x7f0c0043;
        public static final int btn_city=0x7f0c0042;
        public static final int tab_purchase=0x7f0c0040;
        public static final int tab_localgroup=0x7f0c0041;
        public static final int group_options_title=0x7f0c003f;
        public static final int off=0x7f0c0049;
        public static final int yuan=0x7f0c004a;
        public static final int profile_is_not_seted=0x7f0c004b;
        public static final int profile_is_not_seted_details=0x7f0c004c;
        public static final int favorite_empty=0x7f0c004f;
        public static final int no_follow=0x7f0c0051;
        public static final int friend_status_empty=0x7f0c0050;
        public static final int for_more_restaurant=0x7f0c0052;
        public static final int already_last=0x7f0c004d;
        public static final int add_to_favorite=0x7f0c004e;
        public static final int new_year_step1=0x7f0c0066;
        public static final int new_year_step2=0x7f0c0067;
        public static final int new_year_step3=0x7f0c0068;
        public static final int new_year_step4=0x7f0c0069;
        public static final int preference_image_access=0x7f0c0063;
        public static final int preference_new_msg_service=0x7f0c0064;
        public static final int APIKEY=0x7f0c0065;
        public static final int login_success=0x7f0c005f;
        public static final int login_success_net_unconnected=0x7f0c0060;
        public static final int login_fail=0x7f0c0061;
        public static final int login_fail_net_unconnected=0x7f0c0062;
        public static final int net_connect_error=0x7f0c005e;
        public static final int error_no_info=0x7f0c005d;
        public static final int error_no_cheaper=0x7f0c005b;
        public static final int error_no_environment_better=0x7f0c005c;
        public static final int error_no_more_near=0x7f0c005a;
        public static final int currently_not_available=0x7f0c0059;
        public static final int net_unconnected=0x7f0c0056;
        public static final int unknown_error=0x7f0c0058;
        public static final int unable_to_location=0x7f0c0057;
        public static final int server_no_content=0x7f0c0055;
        public static final int server_code_error=0x7f0c0054;
        public static final int server_format_error=0x7f0c0053;
    }
    public static final class style {
        public static final int AlertDialog=0x7f0b0029;
        public static final int TextAppearance=0x7f0b002a;
        public static final int TextAppearance_Inverse=0x7f0b002b;
        public static final int TextAppearance_Small=0x7f0b002c;
        public static final int TextAppearance_Small_Inverse=0x7f0b002d;
        public static final int TextAppearance_Medium=0x7f0b002e;
        public static final int TextAppearance_Medium_Inverse=0x7f0b002f;
        public static final int TextAppearance_Large=0x7f0b0030;
        public static final int TextAppearance_Large_Inverse=0x7f0b0031;
        public static final int TextAppearance_Widget=0x7f0b0032;
        public static final int TextAppearance_Widget_TextView=0x7f0b0033;
        public static final int TextAppearance_Widget_TextView_UpdateUum=0x7f0b0034;
        public static final int Animation=0x7f0b0035;
        public static final int Animation_Activity=0x7f0b0036;
        public static final int Animation_Tips=0x7f0b0037;
        public static final int DialogWindowTitle=0x7f0b0038;
        public static final int ButtonBar=0x7f0b0039;
        public static final int ProfileOrangeText=0x7f0b003a;
        public static final int ProfileLabelText=0x7f0b003b;
        public static final int ProfileLayout=0x7f0b003c;
        public static final int QFieldTitle=0x7f0b003d;
        public static final int QFieldContent=0x7f0b003e;
        public static final int QFieldList=0x7f0b003f;
        public static final int Theme=0x7f0b0040;
        public static final int Theme_Black=0x7f0b0041;
        public static final int Theme_Dialog=0x7f0b0042;
        public static final int Theme_Dialog_Alert=0x7f0b0043;
        public static final int Theme_Translucent=0x7f0b0044;
        public static final int Widget=0x7f0b0004;
        public static final int Widget_AbsListView=0x7f0b0005;
        public static final int Widget_AutoCompleteTextView=0x7f0b0006;
        public static final int Widget_AsyncImageView=0x7f0b0007;
        public static final int Widget_AsyncImageView_Default=0x7f0b0008;
        public static final int Widget_AsyncImageView_Head=0x7f0b0009;
        public static final int Widget_AsyncImageView_Head_Large=0x7f0b000a;
        public static final int Widget_Button=0x7f0b000b;
        public static final int Widget_Button_Menu=0x7f0b000c;
        public static final int Widget_Button_Small=0x7f0b000d;
        public static final int Widget_Button_Orange=0x7f0b000e;
        public static final int Widget_Button_Fixed=0x7f0b000f;
        public static final int Widget_CompoundButton=0x7f0b0010;
        public static final int Widget_CompoundButton_CheckBox=0x7f0b0011;
        public static final int Widget_CompoundButton_CheckBox_Button=0x7f0b0012;
        public static final int Widget_CompoundButton_CheckBox_Button_Orange=0x7f0b0013;
        public static final int Widget_CompoundButton_CheckBox_Collapse=0x7f0b0014;
        public static final int Widget_CompoundButton_RadioButton=0x7f0b0015;
        public static final int Widget_CompoundButton_RadioButton_TabWidget=0x7f0b0016;
        public static final int Widget_CompoundButton_RadioButton_TabWidget_BottomBar=0x7f0b0017;
        public static final int Widget_CompoundButton_RadioButton_TabWidget_Inverse=0x7f0b0018;
        public static final int Widget_DropDownItem=0x7f0b0019;
        public static final int Widget_DropDownItem_Spinner=0x7f0b001a;
        public static final int Widget_EditText=0x7f0b001b;
        public static final int Widget_ExpandableListView=0x7f0b001c;
        public static final int Widget_ImageButton=0x7f0b001d;
        public static final int Widget_ListView=0x7f0b001e;
        public static final int Widget_ProgressBar=0x7f0b001f;
        public static final int Widget_ProgressBar_Small=0x7f0b0020;
        public static final int Widget_ProgressBar_Large=0x7f0b0021;
        public static final int Widget_Spinner=0x7f0b0022;
        public static final int Widget_TabWidget=0x7f0b0023;
        public static final int Widget_TextView=0x7f0b0024;
        public static final int Widget_TextView_TextArrow=0x7f0b0025;
        public static final int Widget_TextView_ListSeparator=0x7f0b0026;
        public static final int Widget_TextView_UpdateNum=0x7f0b0027;
        public static final int Widget_TextView_SpinnerItem=0x7f0b0028;
        public static final int exchange_grad_but=0x7f0b0000;
        public static final int exchange_download_but=0x7f0b0001;
        public static final int exchange_more_but=0x7f0b0002;
        public static final int exchange_dialog_but=0x7f0b0003;
    }
    public static final class styleable {
        /**  Attributes that can be used with an AsyncImageView. 
         */
        public static final int[] AsyncImageView={
        	0x7f010011, 0x7f010012, 0x7f010013
        };
        /**  Default background image of AsyncImageView. 
         */
        public static final int AsyncImageView_loadingBackground=0;
        /**  AsyncImageView's network image url. 
         */
        public static final int AsyncImageView_imageUrl=1;
        /**  Image scale type. 
         */
        public static final int AsyncImageView_scaleType=2;
        /////////////////////////////////////////////////////////////////////////

        /**  Attributes that can be used with a MyProgressBar. 
         */
        public static final int[] MyProgressBar={
        	0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
        /**  Animation content. 
         */
        public static final int MyProgressBar_drawable=0;
        /**  The x coordinate of the pivot within the matte. 
         */
        public static final int MyProgressBar_pivotX=1;
        /**  The y coordinate of the pivot within the matte. 
         */
        public static final int MyProgressBar_pivotY=2;
        /**  How many frames are there in the animation. 
         */
        public static final int MyProgressBar_framesCount=3;
        /**  How much time to hold each frame before loading the next one. 
         */
        public static final int MyProgressBar_frameDuration=4;
        /////////////////////////////////////////////////////////////////////////
        
        /**  Attributes that can be used with a MyRatingBar. 
         */
        public static final int[] MyRatingBar={
        	0x7f010005, 0x7f010006
        };
        /**  Image size of star. 
         */
        public static final int MyRatingBar_starSize=0;
        /**  Space between stars. 
         */
        public static final int MyRatingBar_starInterval=1;
        /////////////////////////////////////////////////////////////////////////
        
        /**  Attributes that can be used with a View. 
         */
        public static final int[] CompoundView={
        	0x7f010014
        };
        /**  Whether it is checked. 
         */
        public static final int CompoundView_checked=0;
        /////////////////////////////////////////////////////////////////////////
        
        /**  Attributes that can be used with a View. 
         */
        public static final int[] TitleBar={
        	0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**  Background of the left button. 
         */
        public static final int TitleBar_leftBackground=0;
        /**  Background of the right button. 
         */
        public static final int TitleBar_rightBackground=1;
        /**  Tag of the left button. 
         */
        public static final int TitleBar_leftButtonTag=2;
        /**  Tag of the right button. 
         */
        public static final int TitleBar_rightButtonTag=3;
        /**  Text of title. 
         */
        public static final int TitleBar_titleText=4;
        /////////////////////////////////////////////////////////////////////////
    };
    public static final class xml {
        public static final int dianping_searchable=0x7f050000;
        public static final int preferences=0x7f050001;
    }
}

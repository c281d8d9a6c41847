package com.evrovan.paparazzi;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int loading=0x7f040002;
        public static final int push_down_in=0x7f040003;
        public static final int push_down_out=0x7f040004;
        public static final int slide_in_from_bottom=0x7f040005;
        public static final int slide_in_from_top=0x7f040006;
        public static final int slide_out_to_bottom=0x7f040007;
        public static final int slide_out_to_top=0x7f040008;
    }
    public static final class attr {
        /**  Options specific to the Fresco XML DSL. 
         */
        public static final int actualImageScaleType=0x7f010021;
        public static final int backgroundImage=0x7f010022;
        /**  Fresco Drawable attributes 
         */
        public static final int fadeDuration=0x7f010016;
        public static final int failureImage=0x7f01001c;
        public static final int failureImageScaleType=0x7f01001d;
        public static final int overlayImage=0x7f010023;
        public static final int placeholderImage=0x7f010018;
        public static final int placeholderImageScaleType=0x7f010019;
        public static final int pressedStateOverlayImage=0x7f010024;
        public static final int progressBarAutoRotateInterval=0x7f010020;
        public static final int progressBarImage=0x7f01001e;
        public static final int progressBarImageScaleType=0x7f01001f;
        /**  AdapterView Style 
         */
        public static final int ptrAdapterViewBackground=0x7f010013;
        /**  Animation 
         */
        public static final int ptrAnimationStyle=0x7f01000f;
        /**  Drawable Stuff 
         */
        public static final int ptrDrawable=0x7f010009;
        public static final int ptrDrawableBottom=0x7f010015;
        public static final int ptrDrawableEnd=0x7f01000b;
        public static final int ptrDrawableStart=0x7f01000a;
        public static final int ptrDrawableTop=0x7f010014;
        /**  Header 
         */
        public static final int ptrHeaderBackground=0x7f010004;
        public static final int ptrHeaderSubTextColor=0x7f010006;
        public static final int ptrHeaderTextAppearance=0x7f01000d;
        public static final int ptrHeaderTextColor=0x7f010005;
        /**  Misc 
         */
        public static final int ptrListViewExtrasEnabled=0x7f010011;
        public static final int ptrMode=0x7f010007;
        public static final int ptrOverScroll=0x7f01000c;
        /**  Refreshable View Style 
         */
        public static final int ptrRefreshableViewBackground=0x7f010003;
        public static final int ptrRotateDrawableWhilePulling=0x7f010012;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010010;
        public static final int ptrShowIndicator=0x7f010008;
        public static final int ptrSubHeaderTextAppearance=0x7f01000e;
        public static final int retryImage=0x7f01001a;
        public static final int retryImageScaleType=0x7f01001b;
        public static final int roundAsCircle=0x7f010025;
        public static final int roundBottomLeft=0x7f01002a;
        public static final int roundBottomRight=0x7f010029;
        public static final int roundTopLeft=0x7f010027;
        public static final int roundTopRight=0x7f010028;
        public static final int roundWithOverlayColor=0x7f01002b;
        public static final int roundedCornerRadius=0x7f010026;
        public static final int roundingBorderColor=0x7f01002d;
        public static final int roundingBorderWidth=0x7f01002c;
        /**  TitleView Style 
         */
        public static final int showLeft=0x7f010000;
        public static final int showRight=0x7f010001;
        public static final int titleText=0x7f010002;
        public static final int viewAspectRatio=0x7f010017;
    }
    public static final class color {
        public static final int bar_blue=0x7f050000;
        public static final int bar_green=0x7f050001;
        public static final int bar_orange=0x7f050002;
        public static final int bar_red=0x7f050003;
        public static final int default_bg=0x7f050008;
        public static final int list_divider=0x7f050007;
        public static final int list_line=0x7f050006;
        public static final int title_bg=0x7f050004;
        public static final int title_text=0x7f050005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int title_view_height=0x7f060002;
        public static final int list_item_padding=0x7f060003;
        public static final int list_item_margin_top=0x7f060004;
        public static final int list_item_contenttype_size=0x7f060005;
        public static final int indicator_internal_padding=0x7f060006;
        public static final int indicator_corner_radius=0x7f060007;
        public static final int indicator_right_padding=0x7f060008;
        public static final int header_footer_left_right_padding=0x7f060009;
        public static final int header_footer_top_bottom_padding=0x7f06000a;
        public static final int padding_none=0x7f06000b;
        public static final int padding_small=0x7f06000c;
        public static final int padding_medium=0x7f06000d;
        public static final int padding_extra_large=0x7f06000e;
        public static final int media_controller_text_size=0x7f06000f;
        public static final int media_controller_seekbar_width=0x7f060010;
        public static final int media_controller_seekbar_height=0x7f060011;
        public static final int media_controller_top_margin=0x7f060012;
        public static final int media_controller_bottom_margin=0x7f060013;
        public static final int media_controller_button_height=0x7f060014;
        public static final int media_controller_button_width=0x7f060015;
    }
    public static final class drawable {
        public static final int anim_line=0x7f020000;
        public static final int baby_1=0x7f020001;
        public static final int baby_2=0x7f020002;
        public static final int baby_3=0x7f020003;
        public static final int baby_4=0x7f020004;
        public static final int baby_5=0x7f020005;
        public static final int baby_6=0x7f020006;
        public static final int baby_7=0x7f020007;
        public static final int baby_8=0x7f020008;
        public static final int btn_all=0x7f020009;
        public static final int btn_default=0x7f02000a;
        public static final int btn_normal=0x7f02000b;
        public static final int btn_pressed=0x7f02000c;
        public static final int btn_selector=0x7f02000d;
        public static final int close=0x7f02000e;
        public static final int custom_toast=0x7f02000f;
        public static final int default_img_bg=0x7f020054;
        public static final int guide1=0x7f020010;
        public static final int guide2=0x7f020011;
        public static final int ic_action_bulb=0x7f020012;
        public static final int ic_action_music_2=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int ic_media_pause=0x7f020015;
        public static final int ic_media_play=0x7f020016;
        public static final int ic_nchor=0x7f020017;
        public static final int icon_agree_selected=0x7f020018;
        public static final int icon_agree_unselect=0x7f020019;
        public static final int icon_cate_01=0x7f02001a;
        public static final int icon_cate_02=0x7f02001b;
        public static final int icon_cate_03=0x7f02001c;
        public static final int icon_cate_04=0x7f02001d;
        public static final int icon_cate_05=0x7f02001e;
        public static final int icon_cate_1=0x7f02001f;
        public static final int icon_cate_2=0x7f020020;
        public static final int icon_cate_3=0x7f020021;
        public static final int icon_cate_4=0x7f020022;
        public static final int icon_cate_5=0x7f020023;
        public static final int icon_cate_dashiyouliao=0x7f020024;
        public static final int icon_cate_gaoxiaoshipin=0x7f020025;
        public static final int icon_cate_shenbajiemi=0x7f020026;
        public static final int icon_cate_zhichuoxiaodian=0x7f020027;
        public static final int icon_collect_selected=0x7f020028;
        public static final int icon_collect_unselect=0x7f020029;
        public static final int icon_content_type=0x7f02002a;
        public static final int icon_gif_tip=0x7f02002b;
        public static final int icon_hate_selected=0x7f02002c;
        public static final int icon_hate_unselect=0x7f02002d;
        public static final int icon_open_detail=0x7f02002e;
        public static final int icon_personal_center=0x7f02002f;
        public static final int icon_return=0x7f020030;
        public static final int icon_select_cate=0x7f020031;
        public static final int icon_select_cate1=0x7f020032;
        public static final int icon_select_refresh=0x7f020033;
        public static final int icon_share=0x7f020034;
        public static final int icon_share_circle=0x7f020035;
        public static final int icon_share_qq=0x7f020036;
        public static final int icon_share_weibo=0x7f020037;
        public static final int icon_share_weixin=0x7f020038;
        public static final int icon_title_1=0x7f020039;
        public static final int icon_title_2=0x7f02003a;
        public static final int icon_title_3=0x7f02003b;
        public static final int icon_title_4=0x7f02003c;
        public static final int icon_title_5=0x7f02003d;
        public static final int icon_video_play=0x7f02003e;
        public static final int image_cover=0x7f02003f;
        public static final int indicator_bg_bottom=0x7f020040;
        public static final int indicator_bg_top=0x7f020041;
        public static final int line=0x7f020042;
        public static final int list_item_normal=0x7f020043;
        public static final int list_item_pressed=0x7f020044;
        public static final int list_item_selector=0x7f020045;
        public static final int loading_img=0x7f020046;
        public static final int loading_more=0x7f020047;
        public static final int main_title_logo=0x7f020048;
        public static final int mloading=0x7f020049;
        public static final int no_network_bg=0x7f02004a;
        public static final int po_seekbar=0x7f02004b;
        public static final int shoucang_line=0x7f02004c;
        public static final int splash=0x7f02004d;
        public static final int tip_img=0x7f02004e;
        public static final int title_back=0x7f02004f;
        public static final int title_search=0x7f020050;
        public static final int video1=0x7f020051;
        public static final int wode=0x7f020052;
        public static final int yellow_cover=0x7f020053;
    }
    public static final class id {
        public static final int both=0x7f090000;
        public static final int disabled=0x7f090001;
        public static final int manualOnly=0x7f090002;
        public static final int pullDownFromTop=0x7f090003;
        public static final int pullFromEnd=0x7f090004;
        public static final int pullFromStart=0x7f090005;
        public static final int pullUpFromBottom=0x7f090006;
        public static final int flip=0x7f090007;
        public static final int rotate=0x7f090008;
        /**  For <code>ScalingUtils.ScaleType</code> 
         */
        public static final int center=0x7f090009;
        public static final int centerCrop=0x7f09000a;
        public static final int centerInside=0x7f09000b;
        public static final int fitCenter=0x7f09000c;
        public static final int fitEnd=0x7f09000d;
        public static final int fitStart=0x7f09000e;
        public static final int fitXY=0x7f09000f;
        public static final int focusCrop=0x7f090010;
        public static final int none=0x7f090011;
        public static final int welcome_page=0x7f090014;
        public static final int main_page=0x7f090012;
        public static final int iv_return=0x7f090013;
        public static final int title_view=0x7f090015;
        public static final int main_list=0x7f090016;
        public static final int iv_select_cate=0x7f090017;
        public static final int iv_refresh=0x7f090018;
        public static final int select_gate_root=0x7f090019;
        public static final int share_all=0x7f09001a;
        public static final int share_content=0x7f09001b;
        public static final int share_to_circle=0x7f09001c;
        public static final int share_to_firends=0x7f09001d;
        public static final int share_to_qq=0x7f09001e;
        public static final int cancel_share=0x7f09001f;
        public static final int main_box=0x7f090020;
        public static final int sdv_big_image=0x7f090021;
        public static final int btn_show=0x7f090023;
        public static final int rl_video=0x7f090024;
        public static final int play_video_texture=0x7f090025;
        public static final int play_video_controller=0x7f090026;
        public static final int progressBar=0x7f090027;
        public static final int toast_text=0x7f090028;
        public static final int load_more_progressBar=0x7f090022;
        public static final int op_root=0x7f090029;
        public static final int ll_agree_root=0x7f09002a;
        public static final int iv_agree_icon=0x7f09002b;
        public static final int tv_agree_count=0x7f09002c;
        public static final int ll_hate_root=0x7f09002d;
        public static final int iv_hate_icon=0x7f09002e;
        public static final int tv_hate_count=0x7f09002f;
        public static final int iv_collect=0x7f090030;
        public static final int iv_share=0x7f090031;
        public static final int error=0x7f090032;
        public static final int img=0x7f090033;
        public static final int txt=0x7f090034;
        public static final int reload=0x7f090035;
        public static final int play_gesture_controller=0x7f090036;
        public static final int play_gesture_horizontal_seekbar=0x7f090037;
        public static final int play_gesture_vertical_seekbar=0x7f090038;
        public static final int play_video_loading=0x7f090039;
        public static final int guide_image=0x7f09003a;
        public static final int load_more_footer=0x7f09003b;
        public static final int load_more_lab_view=0x7f09003c;
        public static final int loading_layout=0x7f09003d;
        public static final int tv_content_type=0x7f09003e;
        public static final int tv_text_1=0x7f09003f;
        public static final int tv_text_2=0x7f090040;
        public static final int sdv_thumbnail=0x7f090041;
        public static final int iv_open_detail_cover=0x7f090042;
        public static final int iv_gif_tip=0x7f090043;
        public static final int iv_open_detail=0x7f090044;
        public static final int video_img=0x7f090045;
        public static final int iv_video_play=0x7f090046;
        public static final int tv_power=0x7f090047;
        public static final int tv_percent=0x7f090048;
        public static final int v_sep=0x7f090049;
        public static final int tv_share_count=0x7f09004a;
        public static final int tv_weiguan_count=0x7f09004b;
        public static final int tv_shoucang=0x7f09004c;
        public static final int fl_inner=0x7f09004d;
        public static final int animationLayout=0x7f09004e;
        public static final int pull_to_refresh_image=0x7f09004f;
        public static final int pull_to_refresh_progress=0x7f090050;
        public static final int pull_to_refresh_text=0x7f090051;
        public static final int pull_to_refresh_sub_text=0x7f090052;
        public static final int title_text=0x7f090053;
        public static final int title_img=0x7f090054;
        public static final int btn_left=0x7f090055;
        public static final int btn_right=0x7f090056;
        public static final int btn_all=0x7f09005d;
        public static final int iv_black=0x7f090057;
        public static final int iv_loading=0x7f090058;
        public static final int media_controller_touch_root=0x7f090059;
        public static final int media_controller_bottom_area=0x7f09005a;
        public static final int media_controller_pause=0x7f09005b;
        public static final int media_controller_time_current=0x7f09005c;
        public static final int media_controller_time=0x7f09005e;
        public static final int media_controller_progress=0x7f09005f;
        public static final int media_controller_loading_view=0x7f090060;
        public static final int media_controller_gestures_area=0x7f090062;
        public static final int media_controller_root=0x7f090061;
        public static final int media_controller_controls=0x7f090064;
        public static final int media_controller_bottom_root=0x7f090063;
        public static final int media_controller_brightness=0x7f090065;
        public static final int media_controller_previous=0x7f090066;
        public static final int media_controller_next=0x7f090067;
        public static final int media_controller_volume=0x7f090068;
        public static final int main_web=0x7f090069;
        public static final int loading=0x7f09006a;
    }
    public static final class layout {
        public static final int activity_detail=0x7f030000;
        public static final int activity_guide=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_personal_center=0x7f030003;
        public static final int activity_personal_empty=0x7f030004;
        public static final int activity_select_cate=0x7f030005;
        public static final int activity_share=0x7f030006;
        public static final int activity_show_big_image=0x7f030007;
        public static final int activity_splash=0x7f030008;
        public static final int activity_test=0x7f030009;
        public static final int activity_video_play=0x7f03000a;
        public static final int custom_toast=0x7f03000b;
        public static final int detail_op_bar=0x7f03000c;
        public static final int error_layout=0x7f03000d;
        public static final int fragment_fenster_gesture=0x7f03000e;
        public static final int fragment_fenster_video=0x7f03000f;
        public static final int guide_page=0x7f030010;
        public static final int load_more_footer=0x7f030011;
        public static final int loading_layout=0x7f030012;
        public static final int main_list_item_longtext_image=0x7f030013;
        public static final int main_list_item_op_bar=0x7f030014;
        public static final int main_list_item_text_only=0x7f030015;
        public static final int main_list_item_video=0x7f030016;
        public static final int person_list_header=0x7f030017;
        public static final int pull_to_refresh_header_vertical=0x7f030018;
        public static final int title_view_layout=0x7f030019;
        public static final int video_view=0x7f03001a;
        public static final int video_view_controller=0x7f03001b;
        public static final int view_loading=0x7f03001c;
        public static final int view_media_controller=0x7f03001d;
        public static final int webview_layout=0x7f03001e;
    }
    public static final class string {
        /**  Default 
         */
        public static final int app_name=0x7f070006;
        public static final int hello_world=0x7f070007;
        public static final int activity_show_big_image=0x7f070008;
        public static final int activity_detail=0x7f070009;
        public static final int play_error_message=0x7f07000a;
        public static final int play_progressive_error_message=0x7f07000b;
        public static final int video_network_error=0x7f07000c;
        public static final int person_yinxiang=0x7f07000d;
        public static final int person_shoucang=0x7f07000e;
        public static final int person_share=0x7f07000f;
        public static final int person_empty_text=0x7f070011;
        public static final int person_weiguan=0x7f070010;
        public static final int share_default_text=0x7f070012;
        public static final int main_page=0x7f070013;
        public static final int person_page=0x7f070014;
        public static final int detail_page=0x7f070015;
        public static final int category_page=0x7f070016;
        public static final int share_page=0x7f070017;
        public static final int stat_agree=0x7f070018;
        public static final int stat_hate=0x7f070019;
        public static final int stat_share=0x7f07001a;
        public static final int stat_collect=0x7f07001b;
        public static final int stat_reload=0x7f07001c;
        public static final int stat_refresh=0x7f07001d;
        public static final int stat_category=0x7f07001e;
        public static final int stat_image=0x7f07001f;
        public static final int stat_video=0x7f070020;
        public static final int stat_return=0x7f070021;
        public static final int stat_back=0x7f070022;
        public static final int stat_jinxuan=0x7f070023;
        public static final int stat_redian=0x7f070024;
        public static final int stat_shiping=0x7f070025;
        public static final int stat_duanzi=0x7f070026;
        public static final int stat_jiemi=0x7f070027;
        public static final int stat_quit=0x7f070028;
        public static final int stat_friend=0x7f070029;
        public static final int stat_circle=0x7f07002a;
        public static final int share_success=0x7f07002b;
        public static final int share_cancel=0x7f07002c;
        public static final int share_refuse=0x7f07002d;
        public static final int share_fail_uninstall=0x7f07002f;
        public static final int share_fail_unknow=0x7f07002e;
        public static final int share_fail_low=0x7f070030;
        /**  For Pull-To-Refresh 
         */
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
    }
    public static final class style {
        /**  [BEGIN PULL-TO-REFRESH] 
         */
        public static final int ListView=0x7f080000;
        public static final int MediaButton=0x7f080001;
        /**  Media control buttons 
         */
        public static final int MediaButton_Previous=0x7f080002;
        public static final int MediaButton_Play=0x7f080003;
        public static final int MediaButton_Next=0x7f080004;
        /**  Media text  
         */
        public static final int MediaText=0x7f080005;
    }
    public static final class styleable {
        /** Attributes for a GenericDraweeView.
         */
        public static final int[] GenericDraweeView = {
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d
        };
        public static final int GenericDraweeView_roundedCornerRadius = 0x00000010;
        public static final int GenericDraweeView_actualImageScaleType = 0x0000000b;
        public static final int GenericDraweeView_backgroundImage = 0x0000000c;
        public static final int GenericDraweeView_overlayImage = 0x0000000d;
        public static final int GenericDraweeView_failureImage = 0x00000006;
        public static final int GenericDraweeView_failureImageScaleType = 0x00000007;
        public static final int GenericDraweeView_progressBarImage = 0x00000008;
        public static final int GenericDraweeView_progressBarImageScaleType = 0x00000009;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 0x0000000a;
        public static final int GenericDraweeView_fadeDuration = 0x00000000;
        public static final int GenericDraweeView_placeholderImage = 0x00000002;
        public static final int GenericDraweeView_placeholderImageScaleType = 0x00000003;
        public static final int GenericDraweeView_retryImage = 0x00000004;
        public static final int GenericDraweeView_retryImageScaleType = 0x00000005;
        public static final int GenericDraweeView_pressedStateOverlayImage = 0x0000000e;
        public static final int GenericDraweeView_roundAsCircle = 0x0000000f;
        public static final int GenericDraweeView_roundTopLeft = 0x00000011;
        public static final int GenericDraweeView_roundTopRight = 0x00000012;
        public static final int GenericDraweeView_roundBottomRight = 0x00000013;
        public static final int GenericDraweeView_roundBottomLeft = 0x00000014;
        public static final int GenericDraweeView_roundWithOverlayColor = 0x00000015;
        public static final int GenericDraweeView_roundingBorderWidth = 0x00000016;
        public static final int GenericDraweeView_roundingBorderColor = 0x00000017;
        public static final int GenericDraweeView_viewAspectRatio = 0x00000001;
        /** Attributes for a Pull-to-Refresh view.
         */
        public static final int[] PullToRefresh = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015
        };
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;
        /**
         * Used to set the header background.
         */
        public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
        /**
         * Used to set the header text color.
         */
        public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
        /**
         * Whether the Pull-To-Refresh View is 'Pull from start' or 'Pull from end' or 'Both'.
         */
        public static final int PullToRefresh_ptrMode = 0x00000004;
        /**
         * Whether the Indicator overlay(s) should be used
         */
        public static final int PullToRefresh_ptrShowIndicator = 0x00000005;
        /**
         * Drawable to use as Loading Indicator.
         */
        public static final int PullToRefresh_ptrDrawable = 0x00000006;
        public static final int PullToRefresh_ptrDrawableStart = 0x00000007;
        public static final int PullToRefresh_ptrDrawableEnd = 0x00000008;
        public static final int PullToRefresh_ptrOverScroll = 0x00000009;
        /**
         * Base text appearance for Header and Footer Loading Views
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000a;
        /**
         * Base text appearance for Header and Footer Loading Views Sub Header
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000b;
        /**
         * Style of Animation displayed when pulling.
         */
        public static final int PullToRefresh_ptrAnimationStyle = 0x0000000c;
        /**
         * Whether the user can scroll while the View is Refreshing
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000d;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x0000000e;
        /**
         * Whether the Drawable should be continually rotated as you pull.
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x0000000f;
        /**
         * BGColor of ListView
         */
        public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000010;
        public static final int PullToRefresh_ptrDrawableTop = 0x00000011;
        public static final int PullToRefresh_ptrDrawableBottom = 0x00000012;
        /** 
         * TitleView
         */
        public static final int[] TitleView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int TitleView_showLeft = 0;
        public static final int TitleView_showRight = 1;
        public static final int TitleView_titleText = 2;
    };
}

package com.privaria.project.ime_zn;

public final class R {
    public static final class anim {
        public static final int audio_dealing_anim=0x7f040000;
        public static final int browser_del_done=0x7f040001;
        public static final int browser_gd_grow_from_bottom=0x7f040002;
        public static final int browser_gd_grow_from_bottomleft_to_topright=0x7f040003;
        public static final int browser_gd_grow_from_bottomright_to_topleft=0x7f040004;
        public static final int browser_gd_grow_from_top=0x7f040005;
        public static final int browser_gd_grow_from_topleft_to_bottomright=0x7f040006;
        public static final int browser_gd_grow_from_topright_to_bottomleft=0x7f040007;
        public static final int browser_gd_shrink_from_bottom=0x7f040008;
        public static final int browser_gd_shrink_from_bottomleft_to_topright=0x7f040009;
        public static final int browser_gd_shrink_from_bottomright_to_topleft=0x7f04000a;
        public static final int browser_gd_shrink_from_top=0x7f04000b;
        public static final int browser_gd_shrink_from_topleft_to_bottomright=0x7f04000c;
        public static final int browser_gd_shrink_from_topright_to_bottomleft=0x7f04000d;
        public static final int browser_out=0x7f04000e;
        public static final int browser_push_left_in=0x7f04000f;
        public static final int browser_push_left_out=0x7f040010;
        public static final int browser_removeview=0x7f040011;
        public static final int browser_wave_scale=0x7f040012;
        public static final int easygame_alpha_d=0x7f040013;
        public static final int easygame_alpha_z=0x7f040014;
        public static final int easygame_cycle_7=0x7f040015;
        public static final int easygame_list_anim=0x7f040016;
        public static final int easygame_list_anim_layout=0x7f040017;
        public static final int easygame_push_down_in=0x7f040018;
        public static final int easygame_push_down_out=0x7f040019;
        public static final int easygame_push_left_in=0x7f04001a;
        public static final int easygame_push_left_out=0x7f04001b;
        public static final int easygame_push_right_in=0x7f04001c;
        public static final int easygame_push_right_out=0x7f04001d;
        public static final int easygame_push_up_in=0x7f04001e;
        public static final int easygame_push_up_out=0x7f04001f;
        public static final int easygame_round=0x7f040020;
        public static final int easygame_shake=0x7f040021;
        public static final int easygame_zoom_hotwords=0x7f040022;
        public static final int easygame_zoomin=0x7f040023;
        public static final int easygame_zoomin_l=0x7f040024;
        public static final int easygame_zoomout=0x7f040025;
        public static final int easygame_zoomout_l=0x7f040026;
        public static final int loading_l=0x7f040027;
        public static final int popup_enter=0x7f040028;
        public static final int popup_exit=0x7f040029;
        public static final int pulllist_rotate_down=0x7f04002a;
        public static final int pulllist_rotate_up=0x7f04002b;
        public static final int voice_anim=0x7f04002c;
        public static final int zoom_enter=0x7f04002d;
        public static final int zoom_exit=0x7f04002e;
    }
    public static final class array {
        public static final int array_asr_error=0x7f0c0013;
        public static final int browser_BarDurationEntries=0x7f0c0000;
        public static final int browser_BarDurationValues=0x7f0c0001;
        public static final int browser_BookmarksDatabaseEntries=0x7f0c0010;
        public static final int browser_BookmarksDatabaseValues=0x7f0c0011;
        public static final int browser_BubblePositionEntries=0x7f0c0002;
        public static final int browser_BubblePositionValues=0x7f0c0003;
        public static final int browser_DefaultZoomEntries=0x7f0c0004;
        public static final int browser_DefaultZoomValues=0x7f0c0005;
        public static final int browser_HomepageValues=0x7f0c0006;
        public static final int browser_PluginsEntries=0x7f0c0009;
        public static final int browser_PluginsValues=0x7f0c000a;
        public static final int browser_SearchUrlValues=0x7f0c0007;
        public static final int browser_SwitchTabsMethodEntries=0x7f0c000d;
        public static final int browser_SwitchTabsMethodValues=0x7f0c000e;
        public static final int browser_UserAgentValues=0x7f0c0008;
        public static final int browser_VolumeKeysActionEntries=0x7f0c000b;
        public static final int browser_VolumeKeysActionValues=0x7f0c000c;
        public static final int browser_WeaveServerValues=0x7f0c000f;
        public static final int easygame_menu_str=0x7f0c0012;
    }
    public static final class attr {
        public static final int gravity=0x7f010002;
        public static final int entries=0x7f010003;
        public static final int animationDuration=0x7f010004;
        public static final int spacing=0x7f010005;
        public static final int headerLeftBtn=0x7f010008;
        public static final int unselectedAlpha=0x7f010006;
        public static final int headerText=0x7f010007;
        public static final int headerRightBtn=0x7f010009;
        public static final int galleryStyle=0x7f010000;
        public static final int spinnerStyle=0x7f010001;
    }
    public static final class bool {
        public static final int browser_runfirst=0x7f0e0000;
        public static final int im_is_default=0x7f0e0001;
    }
    public static final class color {
        public static final int browser_dark_background=0x7f080004;
        public static final int browser_dialog_title_background=0x7f080000;
        public static final int browser_layer_middle_border=0x7f080001;
        public static final int browser_layer_bottom_border=0x7f080002;
        public static final int browser_window_background=0x7f080003;
        public static final int browser_bubble_dark_background=0x7f080005;
        public static final int browser_delete_color_filter=0x7f080006;
        public static final int browser_appwidget_error_color=0x7f080007;
        public static final int browser_snag_callout_color=0x7f080008;
        public static final int browser_gesture_color=0x7f080009;
        public static final int browser_uncertain_gesture_color=0x7f08000a;
        public static final int browser_white=0x7f08000b;
        public static final int browser_black=0x7f08000c;
        public static final int browser_usercenter_white=0x7f08000d;
        public static final int browser_usercenter_personal_usercolor=0x7f08000e;
        public static final int browser_usercenter_personal_itemcolor=0x7f08000f;
        public static final int browser_usercenter_personal_usercolorcar=0x7f080010;
        public static final int browser_usercenter_personal_itemcolorcar=0x7f080011;
        public static final int browser_bulehard=0x7f080012;
        public static final int browser_gray_middle=0x7f080013;
        public static final int browser_gray_light=0x7f080014;
        public static final int browser_acqruire_titlec=0x7f080015;
        public static final int browser_introducebg=0x7f080016;
        public static final int browser_gray_hard=0x7f080017;
        public static final int browser_bk_item=0x7f080018;
        public static final int browser_background=0x7f080019;
        public static final int browser_control_back=0x7f08001a;
        public static final int browser_dialog_back=0x7f08001b;
        public static final int browser_easygame_gray_middle=0x7f08001d;
        public static final int browser_easygame_lay1_bg=0x7f08001e;
        public static final int browser_transparent=0x7f08001c;
        public static final int active_candidate_color=0x7f0800a1;
        public static final int asr_skb_bgcolor=0x7f0800ab;
        public static final int balloon_color=0x7f08009f;
        public static final int candidate_color=0x7f0800a0;
        public static final int candidate_pop_color=0x7f0800aa;
        public static final int composing_color=0x7f0800a4;
        public static final int composing_color_hl=0x7f0800a5;
        public static final int composing_color_idle=0x7f0800a6;
        public static final int easygame_acqruire_bg=0x7f080058;
        public static final int easygame_acqruire_btnc=0x7f08005d;
        public static final int easygame_acqruire_info=0x7f080059;
        public static final int easygame_acqruire_info1=0x7f08005a;
        public static final int easygame_acqruire_introducec=0x7f08005e;
        public static final int easygame_acqruire_titlec=0x7f08005b;
        public static final int easygame_acqruire_validity=0x7f08005c;
        public static final int easygame_acqruire_view1=0x7f08005f;
        public static final int easygame_activity_no=0x7f080057;
        public static final int easygame_activity_tab=0x7f080055;
        public static final int easygame_activity_tab_false=0x7f080056;
        public static final int easygame_activitylist_content=0x7f080067;
        public static final int easygame_activitylist_other=0x7f080065;
        public static final int easygame_activitylist_states=0x7f080066;
        public static final int easygame_activitylist_title=0x7f080064;
        public static final int easygame_backcolor=0x7f08001f;
        public static final int easygame_bk=0x7f08003a;
        public static final int easygame_bk_item=0x7f08003d;
        public static final int easygame_black=0x7f080037;
        public static final int easygame_blackt=0x7f080038;
        public static final int easygame_blue=0x7f080033;
        public static final int easygame_bluetext=0x7f08003c;
        public static final int easygame_bulehard=0x7f080088;
        public static final int easygame_color_radiobutton=0x7f0800b6;
        public static final int easygame_color_tabselector=0x7f0800b7;
        public static final int easygame_cyan=0x7f080036;
        public static final int easygame_darkgray=0x7f08002d;
        public static final int easygame_ding_desk_name=0x7f080094;
        public static final int easygame_frame=0x7f080021;
        public static final int easygame_gamedetailactivity=0x7f080079;
        public static final int easygame_gray=0x7f080034;
        public static final int easygame_gray_hard=0x7f080086;
        public static final int easygame_gray_light=0x7f080084;
        public static final int easygame_gray_middle=0x7f080085;
        public static final int easygame_graytext=0x7f08003b;
        public static final int easygame_green=0x7f08002f;
        public static final int easygame_homepageadvbg1=0x7f080082;
        public static final int easygame_homepageadvbg2=0x7f080083;
        public static final int easygame_hotword1=0x7f08003e;
        public static final int easygame_hotword2=0x7f08003f;
        public static final int easygame_hotword3=0x7f080040;
        public static final int easygame_hotword4=0x7f080041;
        public static final int easygame_hotword5=0x7f080042;
        public static final int easygame_hotword6=0x7f080043;
        public static final int easygame_hotword7=0x7f080044;
        public static final int easygame_hotword8=0x7f080045;
        public static final int easygame_hotword_index=0x7f080047;
        public static final int easygame_introducebg=0x7f080087;
        public static final int easygame_item_bg=0x7f080080;
        public static final int easygame_item_line=0x7f080081;
        public static final int easygame_lightbk=0x7f080039;
        public static final int easygame_lightgray=0x7f080030;
        public static final int easygame_line_dark=0x7f08002b;
        public static final int easygame_line_light=0x7f08002c;
        public static final int easygame_listbackcolor=0x7f080020;
        public static final int easygame_listhiback=0x7f080026;
        public static final int easygame_listsubtext=0x7f080025;
        public static final int easygame_listtext=0x7f080024;
        public static final int easygame_magenta=0x7f080035;
        public static final int easygame_mainactivity=0x7f080078;
        public static final int easygame_mainbg=0x7f08007f;
        public static final int easygame_myactivity_bg=0x7f08006f;
        public static final int easygame_myactivity_history=0x7f080073;
        public static final int easygame_myactivity_nearly=0x7f080070;
        public static final int easygame_myactivity_nearlyactivity=0x7f080071;
        public static final int easygame_myactivity_titlec=0x7f080072;
        public static final int easygame_nexttitlec=0x7f080089;
        public static final int easygame_nosetting=0x7f08007c;
        public static final int easygame_personal_contentbg=0x7f08006c;
        public static final int easygame_personal_itemcolor=0x7f08006a;
        public static final int easygame_personal_itemtitlebg=0x7f08006d;
        public static final int easygame_personal_mainusercolor=0x7f08006b;
        public static final int easygame_personal_pointcolor=0x7f080068;
        public static final int easygame_personal_usercolor=0x7f080069;
        public static final int easygame_ppitemcontent=0x7f080077;
        public static final int easygame_pptitle=0x7f080076;
        public static final int easygame_prize_item_name=0x7f080063;
        public static final int easygame_prize_item_prize=0x7f080062;
        public static final int easygame_prizeresultname=0x7f080075;
        public static final int easygame_red=0x7f08002e;
        public static final int easygame_sharebg=0x7f080048;
        public static final int easygame_sharetext=0x7f080046;
        public static final int easygame_skintextcolor1=0x7f08008a;
        public static final int easygame_skintextcolor2=0x7f08008b;
        public static final int easygame_skintextcolor3=0x7f08008c;
        public static final int easygame_skintextcolor4=0x7f08008d;
        public static final int easygame_skintextcolor5=0x7f08008e;
        public static final int easygame_skintextcolor6=0x7f08008f;
        public static final int easygame_skintextcolor7=0x7f080090;
        public static final int easygame_skintextcolor8=0x7f080091;
        public static final int easygame_skintextcolor9=0x7f080092;
        public static final int easygame_sysinfo_unread=0x7f080093;
        public static final int easygame_text=0x7f080022;
        public static final int easygame_textback=0x7f080023;
        public static final int easygame_titleback=0x7f080027;
        public static final int easygame_titlesubback=0x7f080028;
        public static final int easygame_titlesubback_local=0x7f080029;
        public static final int easygame_titletext=0x7f08002a;
        public static final int easygame_transparent=0x7f08007e;
        public static final int easygame_user_background=0x7f08006e;
        public static final int easygame_view1=0x7f08007a;
        public static final int easygame_view2=0x7f08007b;
        public static final int easygame_view3=0x7f08007d;
        public static final int easygame_white=0x7f080031;
        public static final int easygame_winner_item_name=0x7f080060;
        public static final int easygame_winner_item_prize=0x7f080061;
        public static final int easygame_yaoyao=0x7f080074;
        public static final int easygame_yellow=0x7f080032;
        public static final int footnote_color=0x7f0800a3;
        public static final int guide_step_title_color=0x7f0800a9;
        public static final int ime_colorback=0x7f0800b1;
        public static final int keyswitch_color=0x7f0800a7;
        public static final int label_color=0x7f08009d;
        public static final int label_color_hl0=0x7f08009e;
        public static final int listTitle=0x7f0800b3;
        public static final int possible_result_points=0x7f08009c;
        public static final int recommended_candidate_color=0x7f0800a2;
        public static final int region=0x7f0800b2;
        public static final int result_view=0x7f08009b;
        public static final int safe_alldelete=0x7f080053;
        public static final int safe_cutchanfe=0x7f08004b;
        public static final int safe_cutdefault=0x7f080049;
        public static final int safe_cutdefault1=0x7f08004a;
        public static final int safe_handlenumber=0x7f080051;
        public static final int safe_list_bg=0x7f080054;
        public static final int safe_listviewview=0x7f08004f;
        public static final int safe_settingitem=0x7f080052;
        public static final int safe_smsdelete=0x7f080050;
        public static final int safe_smslistbg=0x7f08004e;
        public static final int safe_smsnumber=0x7f08004c;
        public static final int safe_smstime=0x7f08004d;
        public static final int text=0x7f0800b4;
        public static final int text_color_big_title=0x7f080095;
        public static final int text_color_item_info=0x7f080096;
        public static final int transparent=0x7f080097;
        public static final int usercenter_personal_itemcolor=0x7f0800af;
        public static final int usercenter_personal_itemcolorcar=0x7f0800b0;
        public static final int usercenter_personal_usercolor=0x7f0800ad;
        public static final int usercenter_personal_usercolorcar=0x7f0800ae;
        public static final int usercenter_white=0x7f0800ac;
        public static final int viewfinder_frame=0x7f080098;
        public static final int viewfinder_laser=0x7f080099;
        public static final int viewfinder_mask=0x7f08009a;
        public static final int voice_result_textcolor=0x7f0800a8;
        public static final int write=0x7f0800b5;
        public static final int usercenter_personal_hintcolor=0x7f0800b8;
    }
    public static final class dimen {
        public static final int candidate_margin_left_right=0x7f090019;
        public static final int browser_gd_arrow_offset=0x7f090006;
        public static final int browser_ic_game_imgheight=0x7f090001;
        public static final int browser_ic_game_imgwidth=0x7f090002;
        public static final int browser_image_detail_pager_margin=0x7f090005;
        public static final int browser_image_thumbnail_size=0x7f090003;
        public static final int browser_image_thumbnail_spacing=0x7f090004;
        public static final int browser_main_body_grid=0x7f090000;
        public static final int candview_background_padding=0x7f090018;
        public static final int composing_height=0x7f09001a;
        public static final int easygame_bottom_tab_font_size=0x7f090008;
        public static final int easygame_bottom_tab_padding_drawable=0x7f09000a;
        public static final int easygame_bottom_tab_padding_up=0x7f090009;
        public static final int easygame_button_height=0x7f090007;
        public static final int easygame_radiogroup_text_size=0x7f090014;
        public static final int easygame_splash_test_center_margin_right=0x7f090013;
        public static final int easygame_splash_test_top_margin_top=0x7f090012;
        public static final int easygame_switch_logo_bottom_padding=0x7f09000b;
        public static final int easygame_title_height=0x7f090011;
        public static final int easygame_widget_content_margin_left=0x7f09000f;
        public static final int easygame_widget_content_margin_top=0x7f09000e;
        public static final int easygame_widget_logo_size=0x7f090010;
        public static final int easygame_widget_write_margin_left=0x7f09000d;
        public static final int easygame_widget_write_margin_top=0x7f09000c;
        public static final int updatebar_content_height=0x7f090016;
        public static final int updatebar_height=0x7f090015;
        public static final int updatebar_padding=0x7f090017;
    }
    public static final class drawable {
        public static final int activity_tab_selector=0x7f020000;
        public static final int aime_word_item=0x7f020001;
        public static final int app_icon=0x7f020002;
        public static final int arrow_bg=0x7f020003;
        public static final int arrow_left=0x7f020004;
        public static final int arrow_right=0x7f020005;
        public static final int back_icon=0x7f020006;
        public static final int bg=0x7f020007;
        public static final int blackMask=0x7f0203b7;
        public static final int browser_aaaaa=0x7f020008;
        public static final int browser_add=0x7f020009;
        public static final int browser_appname=0x7f02000a;
        public static final int browser_bg_12306=0x7f02000b;
        public static final int browser_bg_1haodian=0x7f02000c;
        public static final int browser_bg_39=0x7f02000d;
        public static final int browser_bg_3g=0x7f02000e;
        public static final int browser_bg_51job=0x7f02000f;
        public static final int browser_bg_add=0x7f020010;
        public static final int browser_bg_autohome=0x7f020011;
        public static final int browser_bg_baidu=0x7f020012;
        public static final int browser_bg_baidutieba=0x7f020013;
        public static final int browser_bg_bmadd=0x7f020014;
        public static final int browser_bg_book=0x7f020015;
        public static final int browser_bg_bookmark=0x7f020016;
        public static final int browser_bg_btn_normal=0x7f020017;
        public static final int browser_bg_btn_pressed=0x7f020018;
        public static final int browser_bg_cctv=0x7f020019;
        public static final int browser_bg_changeskin=0x7f02001a;
        public static final int browser_bg_chinanews=0x7f02001b;
        public static final int browser_bg_cubes_bamboo=0x7f02001c;
        public static final int browser_bg_cubes_blue=0x7f02001d;
        public static final int browser_bg_cubes_default=0x7f02001e;
        public static final int browser_bg_cubes_dreamcity=0x7f02001f;
        public static final int browser_bg_cubes_ink=0x7f020020;
        public static final int browser_bg_cubes_newyear=0x7f020021;
        public static final int browser_bg_cubes_pink=0x7f020022;
        public static final int browser_bg_cubes_somedays=0x7f020023;
        public static final int browser_bg_cubes_wood=0x7f020024;
        public static final int browser_skin_preview_default=0x7f021500;
        public static final int browser_skin_preview_bamboo=0x7f021501;
        public static final int browser_skin_preview_blue=0x7f021502;
        public static final int browser_skin_preview_dreamcity=0x7f021503;
        public static final int browser_skin_preview_ink=0x7f021504;
        public static final int browser_skin_preview_newyear=0x7f021505;
        public static final int browser_skin_preview_pink=0x7f021506;
        public static final int browser_skin_preview_somedays=0x7f021507;
        public static final int browser_skin_preview_wood=0x7f021508;
        public static final int browser_bg_dangdang=0x7f020025;
        public static final int browser_bg_daqi=0x7f020026;
        public static final int browser_bg_dazhongdianping=0x7f020027;
        public static final int browser_bg_disney=0x7f020028;
        public static final int browser_bg_douban=0x7f020029;
        public static final int browser_bg_download=0x7f02002a;
        public static final int browser_bg_duomi=0x7f02002b;
        public static final int browser_bg_duowan=0x7f02002c;
        public static final int browser_bg_easou=0x7f02002d;
        public static final int browser_bg_eastmoney=0x7f02002e;
        public static final int browser_bg_easygame=0x7f02002f;
        public static final int browser_bg_ellechina=0x7f020030;
        public static final int browser_bg_exit=0x7f020031;
        public static final int browser_bg_face_sel=0x7f020032;
        public static final int browser_bg_ganji=0x7f020033;
        public static final int browser_bg_go_normal=0x7f020034;
        public static final int browser_bg_go_pressed=0x7f020035;
        public static final int browser_bg_huanqiu=0x7f020036;
        public static final int browser_bg_hupu=0x7f020037;
        public static final int browser_bg_ifeng=0x7f020038;
        public static final int browser_bg_jingdong=0x7f020039;
        public static final int browser_bg_jingpinyingyong=0x7f02003a;
        public static final int browser_bg_jinrongjie=0x7f02003b;
        public static final int browser_bg_jiuyou=0x7f02003c;
        public static final int browser_bg_kaixin=0x7f02003d;
        public static final int browser_bg_kuaidi100=0x7f02003e;
        public static final int browser_bg_kuxun=0x7f02003f;
        public static final int browser_bg_lashouwang=0x7f020040;
        public static final int browser_bg_logo=0x7f020041;
        public static final int browser_bg_lvmama=0x7f020042;
        public static final int browser_bg_mafengwo=0x7f020043;
        public static final int browser_bg_mail=0x7f020044;
        public static final int browser_bg_mainpage_bamboo=0x7f020045;
        public static final int browser_bg_mainpage_blue=0x7f020046;
        public static final int browser_bg_mainpage_default=0x7f020047;
        public static final int browser_bg_mainpage_dreamcity=0x7f020048;
        public static final int browser_bg_mainpage_ink=0x7f020049;
        public static final int browser_bg_mainpage_newyear=0x7f02004a;
        public static final int browser_bg_mainpage_pink=0x7f02004b;
        public static final int browser_bg_mainpage_somedays=0x7f02004c;
        public static final int browser_bg_mainpage_wood=0x7f02004d;
        public static final int browser_bg_meilishuo=0x7f02004e;
        public static final int browser_bg_meishichina=0x7f02004f;
        public static final int browser_bg_menu=0x7f020050;
        public static final int browser_bg_mogujie=0x7f020051;
        public static final int browser_bg_moko=0x7f020052;
        public static final int browser_bg_mop=0x7f020053;
        public static final int browser_bg_nav=0x7f020054;
        public static final int browser_bg_newegg=0x7f020055;
        public static final int browser_bg_people=0x7f020056;
        public static final int browser_bg_photonews=0x7f020057;
        public static final int browser_bg_qiyi=0x7f020058;
        public static final int browser_bg_qunar=0x7f020059;
        public static final int browser_bg_qyer=0x7f02005a;
        public static final int browser_bg_qzone=0x7f02005b;
        public static final int browser_bg_redbaby=0x7f02005c;
        public static final int browser_bg_refresh=0x7f02005d;
        public static final int browser_bg_renren=0x7f02005e;
        public static final int browser_bg_setting=0x7f02005f;
        public static final int browser_bg_shijijiayuan=0x7f020060;
        public static final int browser_bg_sina=0x7f020061;
        public static final int browser_bg_sinasports=0x7f020062;
        public static final int browser_bg_skin=0x7f020063;
        public static final int browser_bg_sns=0x7f020064;
        public static final int browser_bg_soufang=0x7f020065;
        public static final int browser_bg_src_day=0x7f020066;
        public static final int browser_bg_src_evening=0x7f020067;
    

        public static final int easygame_activity_guizi = 0x7f0201e2;

        public static final int easygame_activity_imgoto = 0x7f0201e3;

        public static final int easygame_activity_imkuang = 0x7f0201e4;

        public static final int easygame_activity_integral150 = 0x7f0201e5;

        public static final int easygame_activity_integral50 = 0x7f0201e6;

        public static final int easygame_activity_jifenchouj = 0x7f0201e7;

        public static final int easygame_activity_jifenchouj1 = 0x7f0201e8;

        public static final int easygame_activity_kuangzi = 0x7f0201e9;

        public static final int easygame_activity_list_bg = 0x7f0201ea;

        public static final int easygame_activity_news_icon = 0x7f0201eb;

        public static final int easygame_activity_shouqi = 0x7f0201ec;

        public static final int easygame_activity_tab1 = 0x7f0201ed;

        public static final int easygame_activity_tab2 = 0x7f0201ee;

        public static final int easygame_activity_tablerowbg = 0x7f0201ef;

        public static final int easygame_activity_taiz = 0x7f0201f0;

        public static final int easygame_activity_xiayibu = 0x7f0201f1;

        public static final int easygame_activity_xiayibu1 = 0x7f0201f2;

        public static final int easygame_activity_youjiant = 0x7f0201f3;

        public static final int easygame_activity_youjiantou = 0x7f0201f4;

        public static final int easygame_activity_youjiantou1 = 0x7f0201f5;

        public static final int easygame_activity_zhankai = 0x7f0201f6;

        public static final int easygame_activity_zhogn = 0x7f0201f7;

        public static final int easygame_activity_zuojiant = 0x7f0201f8;

        public static final int easygame_activity_zuojiant1 = 0x7f0201f9;

        public static final int easygame_activity_zuojiantou = 0x7f0201fa;

        public static final int easygame_activitydefault = 0x7f0201fb;

        public static final int easygame_ad_def_1 = 0x7f0201fc;

        public static final int easygame_app_news_icon = 0x7f0201fd;

        public static final int easygame_bgshadow = 0x7f0201fe;

        public static final int easygame_black = 0x7f0203a9;

        public static final int easygame_blue_3 = 0x7f0201ff;

        public static final int easygame_by_bd = 0x7f020200;

        public static final int easygame_comment_news_icon = 0x7f020201;

        public static final int easygame_defaultbg = 0x7f020202;

        public static final int easygame_defaultbg1 = 0x7f020203;

        public static final int easygame_defaultbg2 = 0x7f020204;

        public static final int easygame_desk_act = 0x7f020205;

        public static final int easygame_desk_act_pressed = 0x7f020206;

        public static final int easygame_desk_bg = 0x7f020207;

        public static final int easygame_desk_commend = 0x7f020208;

        public static final int easygame_desk_content_bg = 0x7f020209;

        public static final int easygame_desk_ding_bottom_btnbg = 0x7f02020a;

        public static final int easygame_desk_ding_bottom_btnpressed = 0x7f02020b;

        public static final int easygame_desk_ding_bottom_ding = 0x7f02020c;

        public static final int easygame_desk_ding_bottom_ding_down = 0x7f02020d;

        public static final int easygame_desk_ding_bottom_fankui = 0x7f02020e;

        public static final int easygame_desk_ding_bottom_fankui_down = 0x7f02020f;

        public static final int easygame_desk_ding_bottom_pinglun = 0x7f020210;

        public static final int easygame_desk_ding_bottom_pinglun_down = 0x7f020211;

        public static final int easygame_desk_ding_bottom_wan = 0x7f020212;

        public static final int easygame_desk_ding_bottom_xian = 0x7f020213;

        public static final int easygame_desk_ding_btn = 0x7f020214;

        public static final int easygame_desk_ding_btn_pressed = 0x7f020215;

        public static final int easygame_desk_ding_btnbg = 0x7f020216;

        public static final int easygame_desk_ding_contentbg = 0x7f020217;

        public static final int easygame_desk_ding_logo = 0x7f020218;

        public static final int easygame_desk_ding_titlebg = 0x7f020219;

        public static final int easygame_desk_icon = 0x7f02021a;

        public static final int easygame_desk_more = 0x7f02021b;

        public static final int easygame_desk_more_pressed = 0x7f02021c;

        public static final int easygame_desk_news = 0x7f02021d;

        public static final int easygame_desk_news_pressed = 0x7f02021e;

        public static final int easygame_desk_person = 0x7f02021f;

        public static final int easygame_desk_person_pressed = 0x7f020220;

        public static final int easygame_desk_quit = 0x7f020221;

        public static final int easygame_desk_quit_pressed = 0x7f020222;

        public static final int easygame_desk_refresh = 0x7f020223;

        public static final int easygame_desk_refresh_pressed = 0x7f020224;

        public static final int easygame_desk_ssw = 0x7f020225;

        public static final int easygame_desk_ssw_pressed = 0x7f020226;

        public static final int easygame_detail_cancel = 0x7f020227;

        public static final int easygame_detail_down = 0x7f020228;

        public static final int easygame_detail_rest = 0x7f020229;

        public static final int easygame_dialog_bg = 0x7f02022a;

        public static final int easygame_dialog_cancel = 0x7f02022b;

        public static final int easygame_dialog_cancel_pressed = 0x7f02022c;

        public static final int easygame_dialog_ok = 0x7f02022d;

        public static final int easygame_dialog_ok_pressed = 0x7f02022e;

        public static final int easygame_dialog_quit = 0x7f02022f;

        public static final int easygame_ding = 0x7f020230;

        public static final int easygame_ding_bg = 0x7f020231;

        public static final int easygame_ding_pressed = 0x7f020232;

        public static final int easygame_download_state1 = 0x7f020233;

        public static final int easygame_download_state2 = 0x7f020234;

        public static final int easygame_download_state3 = 0x7f020235;

        public static final int easygame_download_state4 = 0x7f020236;

        public static final int easygame_download_state5 = 0x7f020237;

        public static final int easygame_download_state6 = 0x7f020238;

        public static final int easygame_downloadbtn_selector = 0x7f020239;

        public static final int easygame_downloadingpro1 = 0x7f02023a;

        public static final int easygame_downloadingpro10 = 0x7f02023b;

        public static final int easygame_downloadingpro2 = 0x7f02023c;

        public static final int easygame_downloadingpro3 = 0x7f02023d;

        public static final int easygame_downloadingpro4 = 0x7f02023e;

        public static final int easygame_downloadingpro5 = 0x7f02023f;

        public static final int easygame_downloadingpro6 = 0x7f020240;

        public static final int easygame_downloadingpro7 = 0x7f020241;

        public static final int easygame_downloadingpro8 = 0x7f020242;

        public static final int easygame_downloadingpro9 = 0x7f020243;

        public static final int easygame_feedbackedittextbg = 0x7f020244;

        public static final int easygame_game_detail_bk = 0x7f020245;

        public static final int easygame_gh = 0x7f020246;

        public static final int easygame_gobtn = 0x7f020247;

        public static final int easygame_goright = 0x7f020248;

        public static final int easygame_head_1 = 0x7f020249;

        public static final int easygame_head_2 = 0x7f02024a;

        public static final int easygame_head_3 = 0x7f02024b;

        public static final int easygame_head_4 = 0x7f02024c;

        public static final int easygame_head_5 = 0x7f02024d;

        public static final int easygame_head_6 = 0x7f02024e;

        public static final int easygame_head_bg = 0x7f02024f;

        public static final int easygame_head_gridbg = 0x7f020250;

        public static final int easygame_head_sanj = 0x7f020251;

        public static final int easygame_head_setting = 0x7f020252;

        public static final int easygame_header_back_blue_selector = 0x7f020253;

        public static final int easygame_header_back_button_selector = 0x7f020254;

        public static final int easygame_header_info_button_selector = 0x7f020255;

        public static final int easygame_header_news_filter = 0x7f020256;

        public static final int easygame_header_setting_button_selector = 0x7f020257;

        public static final int easygame_header_share_button_selector = 0x7f020258;

        public static final int easygame_home_btn_sn = 0x7f020259;

        public static final int easygame_homepagenew = 0x7f02025a;

        public static final int easygame_icon = 0x7f02025b;

        public static final int easygame_indicator_bar_focused = 0x7f02025c;

        public static final int easygame_indicator_bar_normal = 0x7f02025d;

        public static final int easygame_infor_background = 0x7f02025e;

        public static final int easygame_infor_background_press = 0x7f02025f;

        public static final int easygame_itemextend_bg = 0x7f020260;

        public static final int easygame_itemextend_delete = 0x7f020261;

        public static final int easygame_itemextend_deleteall = 0x7f020262;

        public static final int easygame_itemextend_downloadall = 0x7f020263;

        public static final int easygame_itemextend_sanj = 0x7f020264;

        public static final int easygame_jb = 0x7f020265;

        public static final int easygame_list_background = 0x7f0203ad;

        public static final int easygame_list_corner_round = 0x7f020266;

        public static final int easygame_list_corner_round_bottom = 0x7f020267;

        public static final int easygame_list_corner_round_top = 0x7f020268;

        public static final int easygame_list_corner_shape = 0x7f020269;

        public static final int easygame_listitem_bg = 0x7f02026a;

        public static final int easygame_listitemdefault = 0x7f02026b;

        public static final int easygame_listitempress = 0x7f02026c;

        public static final int easygame_logo_bg = 0x7f02026d;

        public static final int easygame_logo_center = 0x7f02026e;

        public static final int easygame_logo_text = 0x7f02026f;

        public static final int easygame_logo_vee = 0x7f020270;

        public static final int easygame_ltgray = 0x7f0203a7;

        public static final int easygame_ltyellow = 0x7f0203a8;

        public static final int easygame_main_blueline = 0x7f020271;

        public static final int easygame_main_download1 = 0x7f020272;

        public static final int easygame_main_download2 = 0x7f020273;

        public static final int easygame_main_foxhead = 0x7f020274;

        public static final int easygame_main_item_pressed = 0x7f020275;

        public static final int easygame_main_personal1 = 0x7f020276;

        public static final int easygame_main_personal2 = 0x7f020277;

        public static final int easygame_main_search1 = 0x7f020278;

        public static final int easygame_main_search2 = 0x7f020279;

        public static final int easygame_main_setting1 = 0x7f02027a;

        public static final int easygame_main_setting2 = 0x7f02027b;

        public static final int easygame_main_tab1 = 0x7f02027c;

        public static final int easygame_main_tab2 = 0x7f02027d;

        public static final int easygame_msgcountsbg = 0x7f02027e;

        public static final int easygame_mygame_item_bg = 0x7f02027f;

        public static final int easygame_news_filter_radio_selector = 0x7f020280;

        public static final int easygame_news_goto = 0x7f020281;

        public static final int easygame_news_menu = 0x7f020282;

        public static final int easygame_news_menu_press = 0x7f020283;

        public static final int easygame_news_menu_small = 0x7f020284;

        public static final int easygame_news_radio = 0x7f020285;

        public static final int easygame_news_radio_select = 0x7f020286;

        public static final int easygame_news_user_head_shadow = 0x7f020287;

        public static final int easygame_personal_boy = 0x7f020288;

        public static final int easygame_personal_btnlogin = 0x7f020289;

        public static final int easygame_personal_btnpoint = 0x7f02028a;

        public static final int easygame_personal_btnpointnone = 0x7f02028b;

        public static final int easygame_personal_comments = 0x7f02028c;

        public static final int easygame_personal_contentbg = 0x7f02028d;

        public static final int easygame_personal_desk = 0x7f02028e;

        public static final int easygame_personal_girl = 0x7f02028f;

        public static final int easygame_personal_info_selector = 0x7f020290;

        public static final int easygame_personal_item = 0x7f020291;

        public static final int easygame_personal_msg = 0x7f020292;

        public static final int easygame_personal_point = 0x7f020293;

        public static final int easygame_personal_pointar = 0x7f020294;

        public static final int easygame_personal_smile = 0x7f020295;

        public static final int easygame_personal_somebg = 0x7f020296;

        public static final int easygame_personal_titlebg = 0x7f020297;

        public static final int easygame_plan1 = 0x7f020298;

        public static final int easygame_plan2 = 0x7f020299;

        public static final int easygame_ppexit = 0x7f02029a;

        public static final int easygame_ppgb = 0x7f02029b;

        public static final int easygame_progressbar = 0x7f02029c;

        public static final int easygame_progressbar_bg = 0x7f02029d;

        public static final int easygame_progressbar_th = 0x7f02029e;

        public static final int easygame_qqicon = 0x7f02029f;

        public static final int easygame_refresh = 0x7f0202a0;

        public static final int easygame_refresh_press = 0x7f0202a1;

        public static final int easygame_refresh_top = 0x7f0202a2;

        public static final int easygame_register_btnbg = 0x7f0202a3;

        public static final int easygame_register_btnbg1 = 0x7f0202a4;

        public static final int easygame_register_success = 0x7f0202a5;

        public static final int easygame_round_1 = 0x7f0202a6;

        public static final int easygame_round_10 = 0x7f0202a7;

        public static final int easygame_round_2 = 0x7f0202a8;

        public static final int easygame_round_3 = 0x7f0202a9;

        public static final int easygame_round_4 = 0x7f0202aa;

        public static final int easygame_round_5 = 0x7f0202ab;

        public static final int easygame_round_6 = 0x7f0202ac;

        public static final int easygame_round_7 = 0x7f0202ad;

        public static final int easygame_round_8 = 0x7f0202ae;

        public static final int easygame_round_9 = 0x7f0202af;

        public static final int easygame_search_bg = 0x7f0202b0;

        public static final int easygame_search_delete = 0x7f0202b1;

        public static final int easygame_search_icon = 0x7f0202b2;

        public static final int easygame_search_kuang = 0x7f0202b3;

        public static final int easygame_search_mic = 0x7f0202b4;

        public static final int easygame_search_refresh_btn = 0x7f0202b5;

        public static final int easygame_serviceicon = 0x7f0202b6;

        public static final int easygame_settings_about = 0x7f0202b7;

        public static final int easygame_settings_msg = 0x7f0202b8;

        public static final int easygame_settings_no = 0x7f0202b9;

        public static final int easygame_settings_recharge = 0x7f0202ba;

        public static final int easygame_settings_recomment = 0x7f0202bb;

        public static final int easygame_settings_remove = 0x7f0202bc;

        public static final int easygame_settings_shortcut = 0x7f0202bd;

        public static final int easygame_settings_update = 0x7f0202be;

        public static final int easygame_settings_yes = 0x7f0202bf;

        public static final int easygame_shape_bg_listview = 0x7f0202c0;

        public static final int easygame_skin_selected = 0x7f0202c1;

        public static final int easygame_title_back = 0x7f0202c2;

        public static final int easygame_title_back_blue = 0x7f0202c3;

        public static final int easygame_title_back_blue_pressed = 0x7f0202c4;

        public static final int easygame_title_back_pressed = 0x7f0202c5;

        public static final int easygame_title_info = 0x7f0202c6;

        public static final int easygame_title_info_pressed = 0x7f0202c7;

        public static final int easygame_title_setting = 0x7f0202c8;

        public static final int easygame_title_setting_pressed = 0x7f0202c9;

        public static final int easygame_title_share = 0x7f0202ca;

        public static final int easygame_title_share_pressed = 0x7f0202cb;

        public static final int easygame_transparent = 0x7f0203aa;

        public static final int easygame_transparent_background = 0x7f0203ac;

        public static final int easygame_tvbg = 0x7f0202cc;

        public static final int easygame_widget_edit_block_bg_normal = 0x7f0203ab;

        public static final int easygame_yao = 0x7f0202cd;

        public static final int easygame_yao1 = 0x7f0202ce;

        public static final int easygame_yun1 = 0x7f0202cf;

        public static final int easygame_yun2 = 0x7f0202d0;

        public static final int editinfo_bg_car_norm = 0x7f0202d1;

        public static final int editinfo_bg_car_selector = 0x7f0202d2;

        public static final int editinfo_bg_normal = 0x7f0202d3;

        public static final int editinfo_bg_press = 0x7f0202d4;

        public static final int editinfo_bg_selector = 0x7f0202d5;

        public static final int editinfo_finish_norm = 0x7f0202d6;

        public static final int editinfo_finish_press = 0x7f0202d7;

        public static final int editinfo_finish_selector = 0x7f0202d8;

        public static final int editpage_btn_normal = 0x7f0202d9;

        public static final int editpage_btn_press = 0x7f0202da;

        public static final int editpage_btn_selector = 0x7f0202db;

        public static final int emotion_icon_00 = 0x7f0202dc;

        public static final int emotion_icon_00_popup = 0x7f0202dd;

        public static final int emotion_icon_01 = 0x7f0202de;

        public static final int emotion_icon_01_popup = 0x7f0202df;

        public static final int emotion_icon_02 = 0x7f0202e0;

        public static final int emotion_icon_02_popup = 0x7f0202e1;

        public static final int emotion_icon_03 = 0x7f0202e2;

        public static final int emotion_icon_03_popup = 0x7f0202e3;

        public static final int emotion_icon_04 = 0x7f0202e4;

        public static final int emotion_icon_04_popup = 0x7f0202e5;

        public static final int emotion_icon_05 = 0x7f0202e6;

        public static final int emotion_icon_05_popup = 0x7f0202e7;

        public static final int emotion_icon_06 = 0x7f0202e8;

        public static final int emotion_icon_06_popup = 0x7f0202e9;

        public static final int emotion_icon_10 = 0x7f0202ea;

        public static final int emotion_icon_10_popup = 0x7f0202eb;

        public static final int emotion_icon_11 = 0x7f0202ec;

        public static final int emotion_icon_11_popup = 0x7f0202ed;

        public static final int emotion_icon_12 = 0x7f0202ee;

        public static final int emotion_icon_12_popup = 0x7f0202ef;

        public static final int emotion_icon_13 = 0x7f0202f0;

        public static final int emotion_icon_13_popup = 0x7f0202f1;

        public static final int emotion_icon_14 = 0x7f0202f2;

        public static final int emotion_icon_14_popup = 0x7f0202f3;

        public static final int emotion_icon_15 = 0x7f0202f4;

        public static final int emotion_icon_15_popup = 0x7f0202f5;

        public static final int emotion_icon_16 = 0x7f0202f6;

        public static final int emotion_icon_16_popup = 0x7f0202f7;

        public static final int emotion_icon_20 = 0x7f0202f8;

        public static final int emotion_icon_20_popup = 0x7f0202f9;

        public static final int emotion_icon_21 = 0x7f0202fa;

        public static final int emotion_icon_21_popup = 0x7f0202fb;

        public static final int emotion_icon_22 = 0x7f0202fc;

        public static final int emotion_icon_22_popup = 0x7f0202fd;

        public static final int emotion_icon_23 = 0x7f0202fe;

        public static final int emotion_icon_23_popup = 0x7f0202ff;

        public static final int emotion_icon_24 = 0x7f020300;

        public static final int emotion_icon_24_popup = 0x7f020301;

        public static final int enter_icon = 0x7f020302;

        public static final int enter_popup_icon = 0x7f020303;

        public static final int footview_selector = 0x7f020304;

        public static final int func_button = 0x7f020305;

        public static final int func_button_hl = 0x7f020306;

        public static final int func_button_n = 0x7f020307;

        public static final int func_button_n111 = 0x7f020308;

        public static final int func_button_nopad = 0x7f020309;

        public static final int func_button_s = 0x7f02030a;

        public static final int func_button_s_nopad = 0x7f02030b;

        public static final int func_container_bg = 0x7f02030c;

        public static final int func_key_bg = 0x7f02030d;

        public static final int gamenews_ic_launcher = 0x7f02030e;

        public static final int goicon = 0x7f02030f;

        public static final int guild_normal = 0x7f0203b2;

        public static final int guild_pressed = 0x7f0203b1;

        public static final int guild_unenable = 0x7f0203b0;

        public static final int hide = 0x7f020310;

        public static final int hide_hl = 0x7f020311;

        public static final int hide_hl_nopad = 0x7f020312;

        public static final int hide_n = 0x7f020313;

        public static final int hide_n_nopad = 0x7f020314;

        public static final int hide_nopad = 0x7f020315;

        public static final int hwr_full_icon = 0x7f020316;

        public static final int hwr_full_popup_icon = 0x7f020317;

        public static final int hwr_half_icon = 0x7f020318;

        public static final int hwr_half_popup_icon = 0x7f020319;

        public static final int hwr_skb_bg = 0x7f02031a;

        public static final int hwr_skb_container_bg = 0x7f02031b;

        public static final int ime_en = 0x7f02031c;

        public static final int ime_pinyin = 0x7f02031d;

        public static final int ime_zn_search = 0x7f02031e;

        public static final int item_higlight = 0x7f02031f;

        public static final int item_selector = 0x7f020320;

        public static final int item_skin = 0x7f020321;

        public static final int key_balloon_bg = 0x7f020322;

        public static final int lightblue = 0x7f0203b4;

        public static final int list_line = 0x7f020323;

        public static final int listview_pressed = 0x7f020324;

        public static final int loading_l001 = 0x7f020325;

        public static final int loading_l002 = 0x7f020326;

        public static final int loading_l003 = 0x7f020327;

        public static final int loading_l004 = 0x7f020328;

        public static final int loading_l005 = 0x7f020329;

        public static final int loading_l006 = 0x7f02032a;

        public static final int loading_l007 = 0x7f02032b;

        public static final int loading_l008 = 0x7f02032c;

        public static final int login_et_bg = 0x7f02032d;

        public static final int login_et_focus_bg = 0x7f02032e;

        public static final int login_normal = 0x7f02032f;

        public static final int loginbtn_selector = 0x7f020330;

        public static final int logininfo_bg_selector = 0x7f020331;

        public static final int loginpage_login_normal = 0x7f020332;

        public static final int loginpage_login_press = 0x7f020333;

        public static final int logintype_normal = 0x7f020334;

        public static final int logintype_press = 0x7f020335;

        public static final int logintypebtn_selector = 0x7f020336;

        public static final int main_downloadbtn_selector = 0x7f020337;

        public static final int main_gridviewitem_selector = 0x7f020338;

        public static final int main_personalbtn_selector = 0x7f020339;

        public static final int main_searchbtn_selector = 0x7f02033a;

        public static final int main_setttingbtn_selector = 0x7f02033b;

        public static final int mic_slash = 0x7f02033c;

        public static final int miniskb_bg = 0x7f02033d;

        public static final int more_options_nopad = 0x7f02033e;

        public static final int more_options_press = 0x7f02033f;

        public static final int more_options_press_nopad = 0x7f020340;

        public static final int moreoptions_nopad_selector = 0x7f020341;

        public static final int normal_key_bg = 0x7f020342;

        public static final int notice_icon = 0x7f020343;

        public static final int num0 = 0x7f020344;

        public static final int num1 = 0x7f020345;

        public static final int num2 = 0x7f020346;

        public static final int num3 = 0x7f020347;

        public static final int num4 = 0x7f020348;

        public static final int num5 = 0x7f020349;

        public static final int num6 = 0x7f02034a;

        public static final int num7 = 0x7f02034b;

        public static final int num8 = 0x7f02034c;

        public static final int num9 = 0x7f02034d;

        public static final int numalt = 0x7f02034e;

        public static final int numpound = 0x7f02034f;

        public static final int numstar = 0x7f020350;

        public static final int orange = 0x7f0203ae;

        public static final int pay_charge_choice_money = 0x7f020351;

        public static final int pay_dialog_info = 0x7f020352;

        public static final int pay_money_icon = 0x7f020353;

        public static final int period_full_icon = 0x7f020354;

        public static final int period_full_popup_icon = 0x7f020355;

        public static final int period_icon = 0x7f020356;

        public static final int period_popup_icon = 0x7f020357;

        public static final int person_cancel_norm = 0x7f020358;

        public static final int person_cancel_press = 0x7f020359;

        public static final int person_cancel_selector = 0x7f02035a;

        public static final int person_ok_norm = 0x7f02035b;

        public static final int person_ok_press = 0x7f02035c;

        public static final int person_ok_selector = 0x7f02035d;

        public static final int persondialog_bg = 0x7f02035e;

        public static final int persondialog_bg1 = 0x7f02035f;

        public static final int pic_bg = 0x7f020360;

        public static final int pulllist_arrow_down = 0x7f020361;

        public static final int pulllist_arrow_up = 0x7f020362;

        public static final int pulllist_contact_listitem = 0x7f020363;

        public static final int pulllist_listitem_normal = 0x7f020364;

        public static final int pulllist_listitem_pressed = 0x7f020365;

        public static final int pulllist_listitem_simple = 0x7f020366;

        public static final int rc_item_bg = 0x7f020367;
        public static final int browser_blackpoint_new=0x7f020068;
        public static final int browser_download_pause_xml=0x7f020069;
        public static final int browser_download_start_xml=0x7f02006a;
        public static final int browser_downloaded_btn=0x7f02006b;
        public static final int browser_downloaded_clicked=0x7f02006c;
        public static final int browser_downloading_btn=0x7f02006d;
        public static final int browser_downloading_clicked=0x7f02006e;
        public static final int browser_whitepoint_new=0x7f02006f;
        public static final int start_speak0=0x7f020070;
        public static final int user_default_selector=0x7f020071;
        public static final int user_default_normal=0x7f022100;
        public static final int user_default_pressed=0x7f022101;
        public static final int skin0=0x7f020072;
        public static final int skin1=0x7f020073;
        public static final int skin2=0x7f020074;
        public static final int skin3=0x7f020075;
        public static final int skin4=0x7f020076;
        public static final int skin5=0x7f020077;
        public static final int skin_selected_mark=0x7f020078;
        public static final int usercenter_logincar=0x7f020079;
        public static final int usercenter_share_normal=0x7f02007a;
        public static final int usercenter_share_pressed=0x7f02007b;
        public static final int usercenter_share_selector=0x7f02007c;
        public static final int browser_download_pause_normal=0x7f02007d;
        public static final int browser_download_pause_pressed=0x7f02007e;
        public static final int browser_download_start_normal=0x7f02007f;
        public static final int browser_download_start_pressed=0x7f020080;
        public static final int ime_bar_button=0x7f020081;
        public static final int ime_bar_button_hl=0x7f020082;
        public static final int ime_bar_button_n=0x7f020083;
        public static final int ime_bar_button_s=0x7f020084;
        public static final int start_speak1=0x7f020085;
        public static final int start_speak2=0x7f020086;
        public static final int start_speak3=0x7f020087;
        public static final int audio_dealing1=0x7f020088;
        public static final int audio_dealing2=0x7f020089;
        public static final int audio_dealing3=0x7f02008a;
        public static final int browser_ongoing=0x7f021600;
        public static final int browser_onpause=0x7f021601;
        public static final int browser_pic_bg=0x7f021602;
        public static final int browser_listitem_bg=0x7f021603;
        public static final int browser_bg_fox=0x7f021400;
        public static final int browser_leftitem_yes=0x7f021401;
        public static final int browser_leftitem_no=0x7f021402;
        public static final int browser_website_addall_yes=0x7f021403;
        public static final int browser_website_addall_no=0x7f021404;
        public static final int browser_windowspage=0x7f021405;
        public static final int browser_btn_windows_normal=0x7f021406;
        public static final int browser_buttons_bottom=0x7f021407;
        public static final int browser_ic_tab_history_unselected=0x7f021408;
        public static final int browser_ic_tab_bookmarks_unselected=0x7f021409;
        public static final int browser_ic_tab_weave_unselected=0x7f02140a;
        public static final int browser_folder_icon=0x7f02140b;
        public static final int browser_fav_icn_default=0x7f02140c;
        public static final int ic_dialog_alert=0x7f022000;
    }
    public static final class id {
        public static final int browser_colorGrid=0x7f071500;
        public static final int browser_SkinPreview=0x7f071501;
        public static final int browser_SkinUse=0x7f071502;
        public static final int browser_SkinName=0x7f071503;
        public static final int browser_BaseSpinnerCustomPreferenceSpinner=0x7f071504;
        public static final int browser_BaseSpinnerCustomPreferenceEditText=0x7f071505;
        public static final int easygame_main_ads=0x7f071800;
        public static final int easygame_main_games=0x7f071801;
        public static final int easygame_main_mygames=0x7f071802;
        public static final int easygame_main_update=0x7f071803;
        public static final int easygame_main_myactivities=0x7f071804;
        public static final int easygame_ad_image=0x7f071805;
        public static final int easygame_ad_title=0x7f071806;
        public static final int easygame_mygame_item_iv=0x7f071807;
        public static final int easygame_mygame_item_tv=0x7f071808;
        public static final int easygame_myactivity_appname=0x7f071809;
        public static final int easygame_myactivity_states=0x7f07180a;
        public static final int easygame_myactivity_activityintroduce=0x7f07180b;
        public static final int easygame_myactivity_validity=0x7f07180c;
        public static final int easygame_progress_message=0x7f07180d;
        public static final int easygame_header_back=0x7f07180e;
        public static final int easygame_header_title=0x7f07180f;
        public static final int easygame_dialog_icon=0x7f071810;
        public static final int easygame_dialog_title=0x7f071811;
        public static final int easygame_dialog_message=0x7f071812;
        public static final int easygame_dialog_content=0x7f071813;
        public static final int easygame_dialog_positive=0x7f071814;
        public static final int easygame_dialog_negative=0x7f071815;
        public static final int easygame_detail_header=0x7f071816;
        public static final int easygame_detail_icon=0x7f071817;
        public static final int easygame_detail_name=0x7f071818;
        public static final int easygame_detail_info=0x7f071819;
        public static final int easygame_detail_price=0x7f07181a;
        public static final int easygame_detail_tab_detail=0x7f07181b;
        public static final int easygame_detail_tab_comments=0x7f07181c;
        public static final int easygame_detail_page=0x7f07181d;
        public static final int easygame_detail_introduce=0x7f07181e;
        public static final int easygame_detail_pics=0x7f07181f;
        public static final int easygame_detail_commentpage=0x7f071820;
        public static final int easygame_detail_comments=0x7f071821;
        public static final int easygame_detail_comment_edit=0x7f071822;
        public static final int easygame_detail_comment_send=0x7f071823;
        public static final int news_user_headpic=0x7f071900;
        public static final int news_layout=0x7f071901;
        public static final int news_local_icon=0x7f071902;
        public static final int news_user_name=0x7f071903;
        public static final int news_type=0x7f071904;
        public static final int news_time=0x7f071905;
        public static final int news_name=0x7f071906;
        public static final int news_line=0x7f071907;
        public static final int news_icon=0x7f071908;
        public static final int news_bt_goto=0x7f071909;
        public static final int easygame_activity_gameicon=0x7f07190a;
        public static final int easygame_activity_name=0x7f07190b;
        public static final int easygame_activity_validity=0x7f07190c;
        public static final int easygame_activity_jioncounts=0x7f07190d;
        public static final int imageView2=0x7f07190e;
        public static final int easygame_main_news=0x7f07190f;
        public static final int easygame_main_activities=0x7f071910;
        public static final int easygame_detail_download=0x7f071911;
        public static final int easygame_download_current_list=0x7f071912;
        public static final int easygame_download_finished_list=0x7f071913;
        public static final int easygame_personal_name=0x7f071914;
        public static final int easygame_personal_point=0x7f071915;
        public static final int easygame_personal_state=0x7f071916;
        public static final int scrollView1=0x7f070029;
        public static final int search_book_contents_failed=0x7f07001d;
        public static final int search_book_contents_succeeded=0x7f07001e;
        public static final int sep=0x7f0702ab;
        public static final int share=0x7f070010;
        public static final int size=0x7f070124;
        public static final int skb_bottom_view=0x7f0702e5;
        public static final int skb_left_view=0x7f0702e6;
        public static final int skb_right_view=0x7f0702e7;
        public static final int skb_top_view=0x7f0702e4;
        public static final int skin_name=0x7f0702ed;
        public static final int sreach_list=0x7f070238;
        public static final int state=0x7f0702af;
        public static final int tableRow1=0x7f070130;
        public static final int tableRow2=0x7f07015f;
        public static final int tableRow3=0x7f07014b;
        public static final int tableRow4=0x7f07014d;
        public static final int tableRow5=0x7f07014f;
        public static final int tableRow6=0x7f070150;
        public static final int tableRow8=0x7f070154;
        public static final int tableRow9=0x7f070157;
        public static final int text1=0x7f0702f8;
        public static final int text2=0x7f0702f9;
        public static final int text3=0x7f0702fa;
        public static final int text4=0x7f0702fb;
        public static final int textView0=0x7f070319;
        public static final int textView1=0x7f070020;
        public static final int textView10=0x7f070137;
        public static final int textView2=0x7f070021;
        public static final int textView3=0x7f070022;
        public static final int textView4=0x7f070023;
        public static final int textView5=0x7f070024;
        public static final int textView6=0x7f070025;
        public static final int textView7=0x7f070026;
        public static final int textView8=0x7f070027;
        public static final int textView9=0x7f070028;
        public static final int textViewResult=0x7f07004f;
        public static final int thirdButton=0x7f070183;
        public static final int time=0x7f0702aa;
        public static final int title=0x7f070120;
        public static final int title_icon=0x7f07017c;
        public static final int top=0x7f070000;
        public static final int trendstime=0x7f0701f5;
        public static final int tv1=0x7f070297;
        public static final int tv2=0x7f070326;
        public static final int tv3=0x7f070299;
        public static final int tv4=0x7f07029b;
        public static final int tvItem=0x7f070031;
        public static final int tv_copyright=0x7f07012e;
        public static final int tv_gamedesc=0x7f0702cb;
        public static final int tv_gamesize=0x7f0702c4;
        public static final int tv_gametime=0x7f0702c6;
        public static final int tv_gametype=0x7f0702c3;
        public static final int tv_gameversion=0x7f0702c5;
        public static final int tv_marquee=0x7f070328;
        public static final int tv_name=0x7f07012c;
        public static final int tv_nickname=0x7f07032b;
        public static final int tv_recogResult=0x7f070119;
        public static final int tv_sep1=0x7f07012a;
        public static final int tv_title=0x7f070341;
        public static final int tv_usercenter_personal_editemail=0x7f070333;
        public static final int tv_usercenter_personal_editnick=0x7f07032f;
        public static final int tv_usercenter_personal_editphone=0x7f070335;
        public static final int tv_usercenter_personal_editsex=0x7f070331;
        public static final int tv_userid=0x7f07032a;
        public static final int typeName=0x7f0702db;
        public static final int user_name_line=0x7f070240;
        public static final int useraction=0x7f0701f2;
        public static final int usercenter_login_btnLogin=0x7f07034f;
        public static final int usercenter_login_btnnormalreg=0x7f070351;
        public static final int usercenter_login_btnquickreg=0x7f070350;
        public static final int usercenter_login_edtName=0x7f07034b;
        public static final int usercenter_login_edtPass=0x7f07034d;
        public static final int usercenter_login_tvName=0x7f07034c;
        public static final int usercenter_login_tvPass=0x7f07034e;
        public static final int usercenter_login_tvPassAgin=0x7f070356;
        public static final int usercenter_personal_editback=0x7f070352;
        public static final int usercenter_personal_editchangepass=0x7f07032c;
        public static final int usercenter_share=0x7f070327;
        public static final int usercomment_content=0x7f0701ec;
        public static final int usericon=0x7f0701eb;
        public static final int usericonbg=0x7f0701ea;
        public static final int usernick=0x7f0701ee;
        public static final int vPager=0x7f0702fd;
        public static final int view=0x7f0701f1;
        public static final int viewfinder_view=0x7f07004a;
        public static final int voice_listview=0x7f070036;
        public static final int webView1=0x7f070162;
        public static final int websiteButAdd=0x7f070110;
        public static final int websiteItem=0x7f07010e;
        public static final int websiteItemName=0x7f07010f;
        public static final int webview11111111111=0x7f07001f;
        public static final int audio_deal=0x7f070001;
        public static final int bActivity=0x7f070002;
        public static final int bAsr=0x7f070003;
        public static final int bCapture=0x7f070004;
        public static final int bEdit=0x7f070005;
        public static final int bGuideStep1=0x7f070006;
        public static final int bGuideStep2=0x7f070007;
        public static final int bGuideStep3=0x7f070008;
        public static final int bGuideStep4=0x7f070009;
        public static final int bHwr=0x7f07000a;
        public static final int bKeyboard=0x7f07000b;
        public static final int bSettings=0x7f07000c;
        public static final int bday_recommend=0x7f07000d;
        public static final int bfamousGame=0x7f07000e;
        public static final int btn_cancel=0x7f07000f;
        public static final int btn_capture_back=0x7f070011;
        public static final int btn_editinfo_finish=0x7f070012;
        public static final int btn_input=0x7f070013;
        public static final int btn_logout=0x7f070014;
        public static final int btn_ok=0x7f070015;
        public static final int btn_share=0x7f070016;
        public static final int btn_title_refresh=0x7f070017;
        public static final int busercenter=0x7f070018;
        public static final int canvas_view=0x7f070019;
        public static final int delete_btn=0x7f07001a;
        public static final int dialog_title=0x7f07001b;
        public static final int downloadState=0x7f07001c;
        public static final int downloadStatusBox=0x7f07002a;
        public static final int download_listview=0x7f07002b;
        public static final int download_progressbar=0x7f07002c;
        public static final int downloaded_btn=0x7f07002d;
        public static final int downloading_btn=0x7f07002e;
        public static final int gameName=0x7f07002f;
        public static final int game_download_later=0x7f070030;
        public static final int game_downloadnow=0x7f070032;
        public static final int game_img=0x7f070033;
        public static final int gamedesImg=0x7f070034;
        public static final int gameimgs_gallery=0x7f070035;
        public static final int horizontalScrollView1=0x7f070037;
        public static final int hotwordList=0x7f070038;
        public static final int hotwords=0x7f070039;
        public static final int ibHide=0x7f07003a;
        public static final int ibMore=0x7f07003b;
        public static final int image_ball=0x7f07003c;
        public static final int image_view=0x7f07003d;
        public static final int img_skin_normal=0x7f07003e;
        public static final int img_skin_selected=0x7f07003f;
        public static final int install_btn=0x7f070040;
        public static final int ll_logincar=0x7f070041;
        public static final int login_bg=0x7f070042;
        public static final int message=0x7f070043;
        public static final int mic_button=0x7f070044;
        public static final int mySkinGrid=0x7f070045;
        public static final int persondialog_ll=0x7f070046;
        public static final int register_button=0x7f070047;
        public static final int register_passid=0x7f070048;
        public static final int register_password=0x7f070049;
        public static final int register_passwordAgain=0x7f07004b;
        public static final int rl_usercenter_personal_editemail=0x7f07004c;
        public static final int rl_usercenter_personal_editnick=0x7f07004d;
        public static final int rl_usercenter_personal_editphone=0x7f07004e;
        public static final int rl_usercenter_personal_editsex=0x7f070050;
        public static final int say=0x7f070051;
        public static final int preview_view=0x7f070052;
        public static final int hotword_img=0x7f070055;
        public static final int hotword_title=0x7f070053;
        public static final int hotword_brief=0x7f070054;
        public static final int gamelist_listview=0x7f07005b;
        public static final int gamelist_empty=0x7f07005c;
        public static final int gamelist_todownload=0x7f07005d;
        public static final int gamelist_item_icon=0x7f07005e;
        public static final int gamelist_item_name=0x7f070056;
        public static final int gamelist_item_type=0x7f070057;
        public static final int gamelist_item_size=0x7f070058;
        public static final int gamelist_item_state=0x7f070059;
        public static final int gamelist_item_btn=0x7f07005a;
        public static final int browser_gridView1=0x7f071600;
        public static final int browser_img_ic_game=0x7f071601;
        public static final int browser_process=0x7f071602;
        public static final int browser_game_name=0x7f071603;
        public static final int browser_rlBack2=0x7f071604;
        public static final int browser_game_item_img=0x7f071605;
        public static final int browser_game_item_title=0x7f071606;
        public static final int browser_game_type=0x7f071607;
        public static final int browser_game_item_version=0x7f071608;
        public static final int browser_game_item_size=0x7f071609;
        public static final int browser_game_downtimes=0x7f07160a;
        public static final int browser_game_item_btnstates=0x7f07160b;
        public static final int browser_game_item_download_btn=0x7f07160c;
        public static final int browser_gameName=0x7f07160d;
        public static final int browser_tv_gametype=0x7f07160e;
        public static final int browser_tv_gamesize=0x7f07160f;
        public static final int browser_tv_gameversion=0x7f071610;
        public static final int browser_tv_gametime=0x7f071611;
        public static final int browser_tv_gamedesc=0x7f071612;
        public static final int browser_btn_share=0x7f071613;
        public static final int browser_game_downloadnow=0x7f071614;
        public static final int browser_game_download_later=0x7f071615;
        public static final int browser_gameimgs_gallery=0x7f071616;
        public static final int browser_image_ball=0x7f071617;
        public static final int browser_game_img=0x7f071618;
        public static final int browser_downloaded_btn=0x7f071619;
        public static final int browser_downloading_btn=0x7f07161a;
        public static final int browser_download_listview=0x7f07161b;
        public static final int browser_title=0x7f07161c;
        public static final int browser_install_btn=0x7f07161d;
        public static final int browser_delete_btn=0x7f07161e;
        public static final int browser_size=0x7f07161f;
        public static final int browser_say=0x7f071620;
        public static final int browser_downloadState=0x7f071621;
        public static final int browser_download_progressbar=0x7f071622;
        public static final int browser_gamelist_listview=0x7f071623;
        public static final int browser_gamelist_empty=0x7f071624;
        public static final int browser_gamelist_todownload=0x7f071625;
        public static final int browser_url=0x7f071400;
        public static final int browser_go=0x7f071401;
        public static final int browser_windows=0x7f071402;
        public static final int browser_home_button=0x7f071403;
        public static final int browser_flipper=0x7f071404;
        public static final int browser_home=0x7f071405;
        public static final int browser_links=0x7f071406;
        public static final int browser_games=0x7f071407;
        public static final int browser_myGrid=0x7f071408;
        public static final int browser_rlBack=0x7f071409;
        public static final int browser_tvTitle=0x7f07140a;
        public static final int browser_ivIcon=0x7f07140b;
        public static final int listViewClass=0x7f07140c;
        public static final int listViewWeb=0x7f07140d;
        public static final int rlButAddAll=0x7f07140e;
        public static final int browser_add=0x7f07140f;
        public static final int browser_count=0x7f071410;
        public static final int browser_home_recommend=0x7f071411;
        public static final int browser_AutocompleteImageView=0x7f071412;
        public static final int browser_BookmarkRow_Thumbnail=0x7f071413;
        public static final int browser_BookmarkRow_Url=0x7f071414;
        public static final int browser_login_bg=0x7f071700;
        public static final int browser_usercenter_login_edtName=0x7f071701;
        public static final int browser_usercenter_login_edtPass=0x7f071702;
        public static final int browser_usercenter_login_btnLogin=0x7f071703;
        public static final int browser_usercenter_login_btnquickreg=0x7f071704;
        public static final int browser_usercenter_login_btnnormalreg=0x7f071705;
        public static final int browser_register_passid=0x7f071706;
        public static final int browser_register_password=0x7f071707;
        public static final int browser_register_passwordAgain=0x7f071708;
        public static final int browser_register_button=0x7f071709;
        public static final int browser_tv_userid=0x7f07170a;
        public static final int browser_tv_nickname=0x7f07170b;
        public static final int browser_usercenter_share=0x7f07170c;
        public static final int browser_rl_usercenter_personal_editnick=0x7f07170d;
        public static final int browser_tv_usercenter_personal_editnick=0x7f07170e;
        public static final int browser_rl_usercenter_personal_editsex=0x7f07170f;
        public static final int browser_tv_usercenter_personal_editsex=0x7f071710;
        public static final int browser_rl_usercenter_personal_editemail=0x7f071711;
        public static final int browser_tv_usercenter_personal_editemail=0x7f071712;
        public static final int browser_rl_usercenter_personal_editphone=0x7f071713;
        public static final int browser_tv_usercenter_personal_editphone=0x7f071714;
        public static final int browser_usercenter_personal_editchangepass=0x7f071715;
        public static final int browser_btn_logout=0x7f071716;
        public static final int browser_btn_editinfo_finish=0x7f071717;
        public static final int browser_dialog_title=0x7f071718;
        public static final int browser_persondialog_ll=0x7f071719;
        public static final int browser_btn_ok=0x7f07171a;
        public static final int browser_btn_cancel=0x7f07171b;
        public static final int easygame_callnumber=0x7f072000;
        public static final int gold=0x7f072001;
        public static final int head_img=0x7f072002;
        public static final int list_record=0x7f072003;
        public static final int money=0x7f072004;
        public static final int name=0x7f072005;
        public static final int no_content=0x7f072006;
        public static final int recharge_bt=0x7f072007;
        public static final int recharge_header=0x7f072008;
        public static final int recharge_money=0x7f072009;
        public static final int recharge_record=0x7f07200a;
        public static final int record_progress_task=0x7f07200b;
    }
    public static final class integer {
        public static final int browser_gallery_scale=0x7f0d0000;
        public static final int browser_savepath=0x7f0d0001;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_guide=0x7f030001;
        public static final int asr_result_item=0x7f030002;
        public static final int asr_skb_container=0x7f030003;
        public static final int book_item_adapter=0x7f030004;
        public static final int browser_about_activity=0x7f030005;
        public static final int browser_adblocker_whitelist_activity=0x7f030006;
        public static final int browser_adblocker_whitelist_row=0x7f030007;
        public static final int browser_base_spinner_custom_preference_activity=0x7f030008;
        public static final int browser_bookmark_row=0x7f030009;
        public static final int browser_bookmarks_history_activity=0x7f03000a;
        public static final int browser_bookmarks_list_activity=0x7f03000b;
        public static final int browser_capture=0x7f03000c;
        public static final int browser_change_skin=0x7f03000d;
        public static final int browser_changelog_activity=0x7f03000e;
        public static final int browser_detail_galleryitem=0x7f03000f;
        public static final int browser_dimens=0x7f030010;
        public static final int browser_download_activity_view=0x7f030011;
        public static final int browser_download_row=0x7f030012;
        public static final int browser_downloaded_item_view=0x7f030013;
        public static final int browser_downloading_item_view=0x7f030014;
        public static final int browser_downloads_list_activity=0x7f030015;
        public static final int browser_edit_bookmark_activity=0x7f030016;
        public static final int browser_gallerychild=0x7f030017;
        public static final int browser_gallerychild_box=0x7f030018;
        public static final int browser_gamebody=0x7f030019;
        public static final int browser_gamedetail=0x7f03001a;
        public static final int browser_gamelist_activity=0x7f03001b;
        public static final int browser_gamelist_item=0x7f03001c;
        public static final int browser_gametypes_item=0x7f03001d;
        public static final int browser_gametypes_page=0x7f03001e;
        public static final int browser_gd_quick_action_grid=0x7f03001f;
        public static final int browser_gd_quick_action_grid_item=0x7f030020;
        public static final int browser_history_row=0x7f030021;
        public static final int browser_http_authentication_dialog=0x7f030022;
        public static final int browser_ic_game=0x7f030023;
        public static final int browser_item=0x7f030024;
        public static final int browser_item_color=0x7f030025;
        public static final int browser_item_new=0x7f030026;
        public static final int browser_item_skin=0x7f030027;
        public static final int browser_javascript_prompt_dialog=0x7f030028;
        public static final int browser_logo=0x7f030029;
        public static final int browser_main=0x7f03002a;
        public static final int browser_menu=0x7f03002b;
        public static final int browser_mobile_view_list_activity=0x7f03002c;
        public static final int browser_mobile_view_list_row=0x7f03002d;
        public static final int browser_personalinfo_edit=0x7f03002e;
        public static final int browser_persondialog=0x7f03002f;
        public static final int browser_pop_morebutton=0x7f030030;
        public static final int browser_preferences_activity=0x7f030031;
        public static final int browser_recommend_item=0x7f030032;
        public static final int browser_recommend_item2=0x7f030033;
        public static final int browser_sample=0x7f030034;
        public static final int browser_url_autocomplete_line=0x7f030035;
        public static final int browser_usercenter_login_main=0x7f030036;
        public static final int browser_usercenter_main=0x7f030037;
        public static final int browser_usercenter_register=0x7f030038;
        public static final int browser_video_loading_progress=0x7f030039;
        public static final int browser_voiceresult=0x7f03003a;
        public static final int browser_voiceresultlist=0x7f03003b;
        public static final int browser_weave_bookmark_row=0x7f03003c;
        public static final int browser_weave_bookmarks_list_activity=0x7f03003d;
        public static final int browser_weave_preferences_activity=0x7f03003e;
        public static final int browser_website=0x7f03003f;
        public static final int browser_website_item=0x7f030040;
        public static final int browser_webview=0x7f030041;
        public static final int browser_windowsdialog=0x7f030042;
        public static final int browser_windowsdialog2=0x7f030043;
        public static final int capture_result=0x7f030044;
        public static final int detail_galleryitem=0x7f030045;
        public static final int download_activity_view=0x7f030046;
        public static final int downloaded_item_view=0x7f030047;
        public static final int downloading_item_view=0x7f030048;
        public static final int easygame_about=0x7f030049;
        public static final int easygame_acquireprize_activity=0x7f03004a;
        public static final int easygame_acquireprize_item=0x7f03004b;
        public static final int easygame_act_game_model=0x7f03004c;
        public static final int easygame_activitylist_activity=0x7f03004d;
        public static final int easygame_activitylist_item=0x7f03004e;
        public static final int easygame_activityplace_activity=0x7f03004f;
        public static final int easygame_adlayout=0x7f030050;
        public static final int easygame_allactivity_activity=0x7f030051;
        public static final int easygame_allactivity_tab_item=0x7f030052;
        public static final int easygame_boutiquerecom_activity=0x7f030053;
        public static final int easygame_change_news_type=0x7f030054;
        public static final int easygame_changehead=0x7f030055;
        public static final int easygame_changehead_item=0x7f030056;
        public static final int easygame_commend_colume=0x7f030057;
        public static final int easygame_comment_list_item=0x7f030058;
        public static final int easygame_custom_dialog=0x7f030059;
        public static final int easygame_custom_progress_dialog=0x7f03005a;
        public static final int easygame_detail_item=0x7f03005b;
        public static final int easygame_ding_desk=0x7f03005c;
        public static final int easygame_ding_desk_tab1=0x7f03005d;
        public static final int easygame_ding_desk_tab2=0x7f03005e;
        public static final int easygame_ding_desk_tab3=0x7f03005f;
        public static final int easygame_download_app=0x7f030060;
        public static final int easygame_download_current=0x7f030061;
        public static final int easygame_download_list_item=0x7f030062;
        public static final int easygame_download_manager=0x7f030063;
        public static final int easygame_download_mygame_item=0x7f030064;
        public static final int easygame_download_update_item=0x7f030065;
        public static final int easygame_downloadbtn=0x7f030066;
        public static final int easygame_gallery_item=0x7f030067;
        public static final int easygame_game_colume=0x7f030068;
        public static final int easygame_gamedetail=0x7f030069;
        public static final int easygame_gamedetail_tab1=0x7f03006a;
        public static final int easygame_gamedetail_tab2=0x7f03006b;
        public static final int easygame_gamedetail_tab3=0x7f03006c;
        public static final int easygame_gamedetailtab2_listitem=0x7f03006d;
        public static final int easygame_gamedetailtab3_listitem=0x7f03006e;
        public static final int easygame_guess_new=0x7f03006f;
        public static final int easygame_guess_tab1=0x7f030070;
        public static final int easygame_header_view=0x7f030071;
        public static final int easygame_hot_list_item=0x7f030072;
        public static final int easygame_listviewfootview=0x7f030073;
        public static final int easygame_login_main=0x7f030074;
        public static final int easygame_logo=0x7f030075;
        public static final int easygame_maintitle=0x7f030076;
        public static final int easygame_myactivity_activity=0x7f030077;
        public static final int easygame_myactivity_listitem=0x7f030078;
        public static final int easygame_mygame_desk=0x7f030079;
        public static final int easygame_mygame_desk_item=0x7f03007a;
        public static final int easygame_namelist_activity=0x7f03007b;
        public static final int easygame_news_activity=0x7f03007c;
        public static final int easygame_news_list_item=0x7f03007d;
        public static final int easygame_onekeyfeedback_activity=0x7f03007e;
        public static final int easygame_personal_edit=0x7f03007f;
        public static final int easygame_personal_main=0x7f030080;
        public static final int easygame_pointsplan_activity=0x7f030081;
        public static final int easygame_pointsplan_item=0x7f030082;
        public static final int easygame_prize_item=0x7f030083;
        public static final int easygame_prizeresult_activity=0x7f030084;
        public static final int easygame_rank_list_view_layout=0x7f030085;
        public static final int easygame_record_activity=0x7f030086;
        public static final int easygame_register_first=0x7f030087;
        public static final int easygame_register_success=0x7f030088;
        public static final int easygame_settings=0x7f030089;
        public static final int easygame_settings_item=0x7f03008a;
        public static final int easygame_sysinfo_detail=0x7f03008b;
        public static final int easygame_sysinfo_list=0x7f03008c;
        public static final int easygame_sysinfo_list_item=0x7f03008d;
        public static final int easygame_top_list_item=0x7f03008e;
        public static final int easygame_user_comments_activity=0x7f03008f;
        public static final int easygame_userbuyrecord_activity=0x7f030090;
        public static final int easygame_vendor_game_list=0x7f030091;
        public static final int easygame_vendor_game_list1=0x7f030092;
        public static final int easygame_winner_item=0x7f030093;
        public static final int easygame_winnerlist_activity=0x7f030094;
        public static final int easygame_yaoyao_activity=0x7f030095;
        public static final int floating_container=0x7f030096;
        public static final int foxime=0x7f030097;
        public static final int gamedetail=0x7f030098;
        public static final int gamelist_activity=0x7f030099;
        public static final int gamelist_item=0x7f03009a;
        public static final int gametypes_item=0x7f03009b;
        public static final int gametypes_page=0x7f03009c;
        public static final int hot_main=0x7f03009d;
        public static final int hwr_skb_container=0x7f03009e;
        public static final int item_skin=0x7f03009f;
        public static final int lay1=0x7f0300a0;
        public static final int lay2=0x7f0300a1;
        public static final int lay3=0x7f0300a2;
        public static final int lay4=0x7f0300a3;
        public static final int load_more=0x7f0300a4;
        public static final int loading=0x7f0300a5;
        public static final int main=0x7f0300a6;
        public static final int main_candidates_container=0x7f0300a7;
        public static final int pay_recharge_choice_money=0x7f0300a8;
        public static final int pay_recharge_layout=0x7f0300a9;
        public static final int pay_recharge_record_activity=0x7f0300aa;
        public static final int pay_recharge_record_item=0x7f0300ab;
        public static final int personalinfo_edit=0x7f0300ac;
        public static final int persondialog=0x7f0300ad;
        public static final int pull_to_refresh_header=0x7f0300ae;
        public static final int pulllist_empty_main=0x7f0300af;
        public static final int pulllist_refresh_bar=0x7f0300b0;
        public static final int pulllist_refresh_bottom=0x7f0300b1;
        public static final int skb_container=0x7f0300b2;
        public static final int skin=0x7f0300b3;
        public static final int usercenter_login_main=0x7f0300b4;
        public static final int usercenter_register=0x7f0300b5;
        public static final int capture=0x7f0300b6;
        public static final int hotword_item=0x7f0300b7;
    }
    public static final class raw {
        public static final int browser_adsweep=0x7f060000;
        public static final int browser_changelog=0x7f060001;
        public static final int browser_gamecache=0x7f060002;
        public static final int browser_start=0x7f060003;
        public static final int browser_start_bookmarks=0x7f060004;
        public static final int browser_start_history=0x7f060005;
        public static final int browser_start_search=0x7f060006;
        public static final int browser_start_style=0x7f060007;
        public static final int dict_pinyin=0x7f060008;
        public static final int hotwords=0x7f060009;
    }
    public static final class string {
        public static final int easygame_app_name=0x7f0b1800;
        public static final int easygame_games=0x7f0b1801;
        public static final int easygame_mygame=0x7f0b1802;
        public static final int easygame_myactivity=0x7f0b1803;
        public static final int easygame_game_update=0x7f0b1804;
        public static final int easygame_loading=0x7f0b1805;
        public static final int easygame_back=0x7f0b1806;
        public static final int easygame_activity_state1=0x7f0b1807;
        public static final int easygame_activity_state2=0x7f0b1808;
        public static final int easygame_detail_title=0x7f0b1809;
        public static final int easygame_detail_info=0x7f0b180a;
        public static final int easygame_detail_price=0x7f0b180b;
        public static final int easygame_detail_comments=0x7f0b180c;
        public static final int easygame_comment_send=0x7f0b180d;
        public static final int easygame_comment_fail=0x7f0b180e;
        public static final int easygame_personal_luck=0x7f0b1900;
        public static final int easygame_personal_point_header=0x7f0b1901;
        public static final int easygame_personal_relogin=0x7f0b1902;
        public static final int easygame_personal_newmsg=0x7f0b1903;
        public static final int easygame_download_limit=0x7f0b1904;
        public static final int easygame_download_start=0x7f0b1905;
        public static final int easygame_download_break=0x7f0b1906;
        public static final int easygame_download_note_running=0x7f0b1907;
        public static final int easygame_download_note_paused=0x7f0b1908;
        public static final int easygame_download_note_finished=0x7f0b1909;
        public static final int easygame_download_goto_manager=0x7f0b190a;
        public static final int easygame_news=0x7f0b190c;
        public static final int easygame_activities=0x7f0b190d;
        public static final int easygame_activity_join=0x7f0b190e;
        public static final int easygame_activity_joined=0x7f0b190f;
        public static final int easygame_activity_join_fail=0x7f0b1910;
        public static final int easygame_activity_tel=0x7f0b1911;
        public static final int easygame_download_list_current=0x7f0b1913;
        public static final int easygame_download_list_finished=0x7f0b1914;
        public static final int easygame_download_row=0x7f0b1915;
        public static final int easygame_download_state_running=0x7f0b1916;
        public static final int easygame_download_state_paused=0x7f0b1917;
        public static final int easygame_news_goto=0x7f0b1918;
        public static final int Cancel=0x7f0b0387;
        public static final int DialogCancel=0x7f0b0440;
        public static final int DialogOk=0x7f0b043f;
        public static final int Ensure=0x7f0b0386;
        public static final int JoinApp=0x7f0b043e;
        public static final int NickNull=0x7f0b0442;
        public static final int PersonalCenterInfoError=0x7f0b0359;
        public static final int about_platform=0x7f0b0417;
        public static final int about_right_company=0x7f0b0416;
        public static final int about_right_label=0x7f0b0415;
        public static final int about_software_name=0x7f0b0418;
        public static final int about_software_version=0x7f0b0419;
        public static final int about_star=0x7f0b0412;
        public static final int about_url=0x7f0b0413;
        public static final int about_url_label=0x7f0b0414;
        public static final int about_warning=0x7f0b0411;
        public static final int accountError=0x7f0b035d;
        public static final int activity_remote_service_binding=0x7f0b0379;
        public static final int alipay_error=0x7f0b038f;
        public static final int alipay_recharge_order_desc=0x7f0b038e;
        public static final int alipay_recharge_order_name=0x7f0b038d;
        public static final int app_name=0x7f0b03ac;
        public static final int asr_in_process=0x7f0b03ea;
        public static final int balance_less_recharge=0x7f0b039a;
        public static final int bluetoothError=0x7f0b0365;
        public static final int bodyHint=0x7f0b037f;
        public static final int boy=0x7f0b043a;
        public static final int browser_39=0x7f0b0164;
        public static final int browser_40=0x7f0b0165;
        public static final int browser_41=0x7f0b0166;
        public static final int browser_42=0x7f0b0167;
        public static final int browser_AboutActivity_LicenseText=0x7f0b0007;
        public static final int browser_AboutActivity_LicenseTextValue=0x7f0b0009;
        public static final int browser_AboutActivity_Title=0x7f0b0005;
        public static final int browser_AboutActivity_UrlTextValue=0x7f0b0008;
        public static final int browser_AboutActivity_VersionText=0x7f0b0006;
        public static final int browser_AdBlockerWhiteListActivity_AddMessage=0x7f0b0030;
        public static final int browser_AdBlockerWhiteListActivity_ClearMessage=0x7f0b0031;
        public static final int browser_AdBlockerWhiteListActivity_Empty=0x7f0b002f;
        public static final int browser_AdBlockerWhiteListActivity_Title=0x7f0b002e;
        public static final int browser_ApplicationDescription=0x7f0b0004;
        public static final int browser_ApplicationName=0x7f0b0002;
        public static final int browser_ApplicationNameUrl=0x7f0b0003;
        public static final int browser_BookmarksHistoryActivity_MenuCopyLinkUrl=0x7f0b0099;
        public static final int browser_BookmarksListActivity_AlphaSortMode=0x7f0b0020;
        public static final int browser_BookmarksListActivity_Empty=0x7f0b001c;
        public static final int browser_BookmarksListActivity_MenuAddBookmark=0x7f0b001b;
        public static final int browser_BookmarksListActivity_MenuDeleteBookmark=0x7f0b001f;
        public static final int browser_BookmarksListActivity_MenuEditBookmark=0x7f0b001e;
        public static final int browser_BookmarksListActivity_MenuOpenInTab=0x7f0b001d;
        public static final int browser_BookmarksListActivity_MenuSortMode=0x7f0b001a;
        public static final int browser_BookmarksListActivity_RecentSortMode=0x7f0b0021;
        public static final int browser_BookmarksListActivity_Title=0x7f0b0019;
        public static final int browser_Cancel=0x7f0b0127;
        public static final int browser_Commons_Add=0x7f0b00b3;
        public static final int browser_Commons_All=0x7f0b0109;
        public static final int browser_Commons_Bookmarks=0x7f0b0107;
        public static final int browser_Commons_Cancel=0x7f0b005a;
        public static final int browser_Commons_Clear=0x7f0b00b4;
        public static final int browser_Commons_ClearCache=0x7f0b0064;
        public static final int browser_Commons_ClearCookies=0x7f0b0066;
        public static final int browser_Commons_ClearFormData=0x7f0b0062;
        public static final int browser_Commons_ClearHistory=0x7f0b0060;
        public static final int browser_Commons_ClearHistoryBookmarks=0x7f0b0106;
        public static final int browser_Commons_ClearingBookmarks=0x7f0b010d;
        public static final int browser_Commons_ClearingCache=0x7f0b0065;
        public static final int browser_Commons_ClearingCookies=0x7f0b0067;
        public static final int browser_Commons_ClearingFormData=0x7f0b0063;
        public static final int browser_Commons_ClearingHistory=0x7f0b0061;
        public static final int browser_Commons_ClearingHistoryBookmarks=0x7f0b0105;
        public static final int browser_Commons_Close=0x7f0b006b;
        public static final int browser_Commons_Continue=0x7f0b00a5;
        public static final int browser_Commons_Delete=0x7f0b00b5;
        public static final int browser_Commons_ExportingHistoryBookmarks=0x7f0b010a;
        public static final int browser_Commons_History=0x7f0b0108;
        public static final int browser_Commons_HistoryBookmarksExportSDCardConfirmation=0x7f0b00f6;
        public static final int browser_Commons_HistoryBookmarksExportSDCardDoneMessage=0x7f0b00f8;
        public static final int browser_Commons_HistoryBookmarksExportSDCardDoneTitle=0x7f0b00f7;
        public static final int browser_Commons_HistoryBookmarksExportSDCardFailedTitle=0x7f0b00f9;
        public static final int browser_Commons_HistoryBookmarksFailedMessage=0x7f0b00fa;
        public static final int browser_Commons_HistoryBookmarksImportSDCardFailedTitle=0x7f0b00fb;
        public static final int browser_Commons_ImportHistoryBookmarksSource=0x7f0b010c;
        public static final int browser_Commons_ImportingHistoryBookmarks=0x7f0b010b;
        public static final int browser_Commons_JavaScriptDialog=0x7f0b005f;
        public static final int browser_Commons_Message=0x7f0b005e;
        public static final int browser_Commons_No=0x7f0b005d;
        public static final int browser_Commons_Ok=0x7f0b0059;
        public static final int browser_Commons_OperationCanBeLongMessage=0x7f0b00fc;
        public static final int browser_Commons_PleaseWait=0x7f0b005b;
        public static final int browser_Commons_Proceed=0x7f0b011b;
        public static final int browser_Commons_SDCardErrorNoSDMsg=0x7f0b0069;
        public static final int browser_Commons_SDCardErrorSDUnavailable=0x7f0b006a;
        public static final int browser_Commons_SDCardErrorTitle=0x7f0b0068;
        public static final int browser_Commons_SslExpired=0x7f0b00aa;
        public static final int browser_Commons_SslIDMismatch=0x7f0b00a9;
        public static final int browser_Commons_SslNotYetValid=0x7f0b00ab;
        public static final int browser_Commons_SslUntrusted=0x7f0b00a8;
        public static final int browser_Commons_SslWarning=0x7f0b00a6;
        public static final int browser_Commons_SslWarningsHeader=0x7f0b00a7;
        public static final int browser_Commons_UrlCopyToastMessage=0x7f0b0094;
        public static final int browser_Commons_Yes=0x7f0b005c;
        public static final int browser_Continue=0x7f0b0128;
        public static final int browser_DATE_FORMAT_ISO8601=0x7f0b006c;
        public static final int browser_DialogCancel=0x7f0b0153;
        public static final int browser_DialogOk=0x7f0b0152;
        public static final int browser_DownloadListActivity_Empty=0x7f0b002a;
        public static final int browser_DownloadListActivity_Finished=0x7f0b002d;
        public static final int browser_DownloadListActivity_RemoveCompletedDownloads=0x7f0b010e;
        public static final int browser_DownloadListActivity_Title=0x7f0b0029;
        public static final int browser_DownloadListActivity_pause=0x7f0b002b;
        public static final int browser_DownloadListActivity_resume=0x7f0b002c;
        public static final int browser_DownloadNotification_DownloadCanceled=0x7f0b0098;
        public static final int browser_DownloadNotification_DownloadComplete=0x7f0b0097;
    

        public static final int browser_DownloadNotification_DownloadInProgress=0x7f0b0096;
		public static final int browser_DownloadNotification_DownloadStart=0x7f0b0095;
		public static final int browser_EditBookmarkActivity_Title=0x7f0b0022;
		public static final int browser_EditBookmarkActivity_TitleAdd=0x7f0b0023;
		public static final int browser_EditBookmarkActivity_TitleLabel=0x7f0b0024;
		public static final int browser_EditBookmarkActivity_UrlLabel=0x7f0b0025;
		public static final int browser_Ensure=0x7f0b0126;
		public static final int browser_Errors_WeaveAuthFailedMessage=0x7f0b00f0;
		public static final int browser_Errors_WeaveSyncFailedMessage=0x7f0b00ef;
		public static final int browser_Errors_WeaveSyncFailedTitle=0x7f0b00ee;
		public static final int browser_HistoryListActivity_BookmarkAdded=0x7f0b0116;
		public static final int browser_HistoryListActivity_BookmarkRemoved=0x7f0b0117;
		public static final int browser_HistoryListActivity_LastMonth=0x7f0b00cf;
		public static final int browser_HistoryListActivity_LastSevenDays=0x7f0b00ce;
		public static final int browser_HistoryListActivity_MenuDelete=0x7f0b0028;
		public static final int browser_HistoryListActivity_MenuOpenInTab=0x7f0b0027;
		public static final int browser_HistoryListActivity_Older=0x7f0b00d0;
		public static final int browser_HistoryListActivity_Title=0x7f0b0026;
		public static final int browser_HistoryListActivity_Today=0x7f0b00cc;
		public static final int browser_HistoryListActivity_Yesterday=0x7f0b00cd;
		public static final int browser_HomepagePreferenceActivity_Prompt=0x7f0b0079;
		public static final int browser_HomepagePreferenceActivity_Title=0x7f0b0078;
		public static final int browser_HttpAuthenticationDialog_DialogTitle=0x7f0b0118;
		public static final int browser_HttpAuthenticationDialog_Password=0x7f0b011a;
		public static final int browser_HttpAuthenticationDialog_UserName=0x7f0b0119;
		public static final int browser_JoinApp=0x7f0b0151;
		public static final int browser_Main_DownloadErrorMsg=0x7f0b0014;
		public static final int browser_Main_DownloadFinishedMsg=0x7f0b0013;
		public static final int browser_Main_DownloadStartedMsg=0x7f0b0012;
		public static final int browser_Main_FileChooserPrompt=0x7f0b00f5;
		public static final int browser_Main_MenuAddBookmark=0x7f0b000a;
		public static final int browser_Main_MenuCopyEmailUrl=0x7f0b0093;
		public static final int browser_Main_MenuCopyImageUrl=0x7f0b0090;
		public static final int browser_Main_MenuCopyLinkUrl=0x7f0b008e;
		public static final int browser_Main_MenuDownload=0x7f0b0011;
		public static final int browser_Main_MenuDownloadImage=0x7f0b0091;
		public static final int browser_Main_MenuExit=0x7f0b009e;
		public static final int browser_Main_MenuOpen=0x7f0b000f;
		public static final int browser_Main_MenuOpenNewTab=0x7f0b0010;
		public static final int browser_Main_MenuPreferences=0x7f0b000e;
		public static final int browser_Main_MenuSendEmail=0x7f0b0092;
		public static final int browser_Main_MenuShareEmailUrl=0x7f0b00c0;
		public static final int browser_Main_MenuShareImageUrl=0x7f0b00bf;
		public static final int browser_Main_MenuShareLinkUrl=0x7f0b00be;
		public static final int browser_Main_MenuShowBookmarks=0x7f0b000b;
		public static final int browser_Main_MenuShowDownloads=0x7f0b000d;
		public static final int browser_Main_MenuShowHistory=0x7f0b000c;
		public static final int browser_Main_MenuViewImage=0x7f0b008f;
		public static final int browser_Main_ShareChooserTitle=0x7f0b00bd;
		public static final int browser_Main_ToastTabSwitchFullMessage=0x7f0b0016;
		public static final int browser_Main_ToastTabSwitchMessage=0x7f0b0015;
		public static final int browser_Main_VndErrorMessage=0x7f0b0018;
		public static final int browser_Main_VndErrorTitle=0x7f0b0017;
		public static final int browser_MobileViewListActivity_AddMessage=0x7f0b00ae;
		public static final int browser_MobileViewListActivity_ClearMessage=0x7f0b00af;
		public static final int browser_MobileViewListActivity_ListEmpty=0x7f0b00ad;
		public static final int browser_MobileViewListActivity_Title=0x7f0b00ac;
		public static final int browser_NickNull=0x7f0b0155;
		public static final int browser_PreferencesActivity_AboutCategoryTitle=0x7f0b006d;
		public static final int browser_PreferencesActivity_AboutPreferenceSummary=0x7f0b006f;
		public static final int browser_PreferencesActivity_AboutPreferenceTitle=0x7f0b006e;
		public static final int browser_PreferencesActivity_AdBlockerSettingsCategoryTitle=0x7f0b0054;
		public static final int browser_PreferencesActivity_AdBlockerWhiteListPreferenceSummary=0x7f0b0058;
		public static final int browser_PreferencesActivity_AdBlockerWhiteListPreferenceTitle=0x7f0b0057;
		public static final int browser_PreferencesActivity_AdvancedCategoryTitle=0x7f0b0111;
		public static final int browser_PreferencesActivity_BarDuration1sec=0x7f0b004a;
		public static final int browser_PreferencesActivity_BarDuration2sec=0x7f0b004b;
		public static final int browser_PreferencesActivity_BarDuration3sec=0x7f0b004c;
		public static final int browser_PreferencesActivity_BarDuration4sec=0x7f0b004d;
		public static final int browser_PreferencesActivity_BarDuration5sec=0x7f0b004e;
		public static final int browser_PreferencesActivity_BarDurationPreferenceSummary=0x7f0b0049;
		public static final int browser_PreferencesActivity_BarDurationPreferenceTitle=0x7f0b0048;
		public static final int browser_PreferencesActivity_BookmarksDatabaseInternal=0x7f0b0115;
		public static final int browser_PreferencesActivity_BookmarksDatabaseStock=0x7f0b0114;
		public static final int browser_PreferencesActivity_BookmarksDatabaseSummary=0x7f0b0113;
		public static final int browser_PreferencesActivity_BookmarksDatabaseTitle=0x7f0b0112;
		public static final int browser_PreferencesActivity_BrowserSettingsCategoryTitle=0x7f0b0037;
		public static final int browser_PreferencesActivity_BubbleBoth=0x7f0b0053;
		public static final int browser_PreferencesActivity_BubbleLeft=0x7f0b0052;
		public static final int browser_PreferencesActivity_BubblePositionPreferenceSummary=0x7f0b0050;
		public static final int browser_PreferencesActivity_BubblePositionPreferenceTitle=0x7f0b004f;
		public static final int browser_PreferencesActivity_BubbleRight=0x7f0b0051;
		public static final int browser_PreferencesActivity_ClearCacheOnExitPreferenceSummary=0x7f0b009b;
		public static final int browser_PreferencesActivity_ClearCacheOnExitPreferenceTitle=0x7f0b009a;
		public static final int browser_PreferencesActivity_DefaultZoomClose=0x7f0b0072;
		public static final int browser_PreferencesActivity_DefaultZoomFar=0x7f0b0074;
		public static final int browser_PreferencesActivity_DefaultZoomMedium=0x7f0b0073;
		public static final int browser_PreferencesActivity_DefaultZoomPreferenceSummary=0x7f0b0071;
		public static final int browser_PreferencesActivity_DefaultZoomPreferenceTitle=0x7f0b0070;
		public static final int browser_PreferencesActivity_EnableAdBlockerPreferenceSummary=0x7f0b0056;
		public static final int browser_PreferencesActivity_EnableAdBlockerPreferenceTitle=0x7f0b0055;
		public static final int browser_PreferencesActivity_EnableCookiesPreferenceSummary=0x7f0b0043;
		public static final int browser_PreferencesActivity_EnableCookiesPreferenceTitle=0x7f0b0042;
		public static final int browser_PreferencesActivity_EnableFormDataPreferenceSummary=0x7f0b003f;
		public static final int browser_PreferencesActivity_EnableFormDataPreferenceTitle=0x7f0b003e;
		public static final int browser_PreferencesActivity_EnableJavascriptPreferenceSummary=0x7f0b0039;
		public static final int browser_PreferencesActivity_EnableJavascriptPreferenceTitle=0x7f0b0038;
		public static final int browser_PreferencesActivity_EnablePasswordsPreferenceSummary=0x7f0b0041;
		public static final int browser_PreferencesActivity_EnablePasswordsPreferenceTitle=0x7f0b0040;
		public static final int browser_PreferencesActivity_EnablePluginsTitle=0x7f0b00a1;
		public static final int browser_PreferencesActivity_EnableProxySettings=0x7f0b011c;
		public static final int browser_PreferencesActivity_EnableProxySettingsSummary=0x7f0b011d;
		public static final int browser_PreferencesActivity_EnableRestoreLastPagePreferenceSummary=0x7f0b0124;
		public static final int browser_PreferencesActivity_EnableRestoreLastPagePreferenceTitle=0x7f0b0123;
		public static final int browser_PreferencesActivity_ExportHistoryBookmarksPreferenceSummary=0x7f0b0100;
		public static final int browser_PreferencesActivity_ExportHistoryBookmarksPreferenceTitle=0x7f0b00ff;
		public static final int browser_PreferencesActivity_FullScreenPreferenceSummary=0x7f0b0034;
		public static final int browser_PreferencesActivity_FullScreenPreferenceTitle=0x7f0b0033;
		public static final int browser_PreferencesActivity_GeneralSettingsCategoryTitle=0x7f0b0032;
		public static final int browser_PreferencesActivity_HideTitleBarPreferenceSummary=0x7f0b00c2;
		public static final int browser_PreferencesActivity_HideTitleBarPreferenceTitle=0x7f0b00c1;
		public static final int browser_PreferencesActivity_HomepageBlank=0x7f0b007b;
		public static final int browser_PreferencesActivity_HomepageCustom=0x7f0b007c;
		public static final int browser_PreferencesActivity_HomepageStart=0x7f0b007a;
		public static final int browser_PreferencesActivity_ImportHistoryBookmarksPreferenceSummary=0x7f0b0102;
		public static final int browser_PreferencesActivity_ImportHistoryBookmarksPreferenceTitle=0x7f0b0101;
		public static final int browser_PreferencesActivity_LoadImagesPreferenceSummary=0x7f0b003b;
		public static final int browser_PreferencesActivity_LoadImagesPreferenceTitle=0x7f0b003a;
		public static final int browser_PreferencesActivity_LoadWithOverviewPreferenceSummary=0x7f0b00c6;
		public static final int browser_PreferencesActivity_LoadWithOverviewPreferenceTitle=0x7f0b00c5;
		public static final int browser_PreferencesActivity_MobileViewCategoryTitle=0x7f0b00b0;
		public static final int browser_PreferencesActivity_MobileViewListPreferenceSummary=0x7f0b00b2;
		public static final int browser_PreferencesActivity_MobileViewListPreferenceTitle=0x7f0b00b1;
		public static final int browser_PreferencesActivity_PluginsAlwaysOff=0x7f0b00a2;
		public static final int browser_PreferencesActivity_PluginsAlwaysOn=0x7f0b00a4;
		public static final int browser_PreferencesActivity_PluginsOnDemand=0x7f0b00a3;
		public static final int browser_PreferencesActivity_PrivacyClearCacheTitle=0x7f0b0046;
		public static final int browser_PreferencesActivity_PrivacyClearCookiesTitle=0x7f0b0047;
		public static final int browser_PreferencesActivity_PrivacyClearFormDataTitle=0x7f0b0045;
		public static final int browser_PreferencesActivity_PrivacyClearHistoryBookmarksTitle=0x7f0b0103;
		public static final int browser_PreferencesActivity_PrivacyClearHistoryTitle=0x7f0b0044;
		public static final int browser_PreferencesActivity_PrivacyPreferenceSummary=0x7f0b003d;
		public static final int browser_PreferencesActivity_PrivacyPreferenceTitle=0x7f0b003c;
		public static final int browser_PreferencesActivity_RestartDialogMessage=0x7f0b00a0;
		public static final int browser_PreferencesActivity_RestartDialogTitle=0x7f0b009f;
		public static final int browser_PreferencesActivity_SearchUrlBaidu=0x7f0b0082;
		public static final int browser_PreferencesActivity_SearchUrlCustom=0x7f0b0084;
		public static final int browser_PreferencesActivity_SearchUrlGoogle=0x7f0b0081;
		public static final int browser_PreferencesActivity_SearchUrlPreferenceSummary=0x7f0b007e;
		public static final int browser_PreferencesActivity_SearchUrlPreferenceTitle=0x7f0b007d;
		public static final int browser_PreferencesActivity_SearchUrleashou=0x7f0b0083;
		public static final int browser_PreferencesActivity_ShowToastOnTabSwitchPreferenceSummary=0x7f0b0036;
		public static final int browser_PreferencesActivity_ShowToastOnTabSwitchPreferenceTitle=0x7f0b0035;
		public static final int browser_PreferencesActivity_SummaryCannotBeUndone=0x7f0b0104;
		public static final int browser_PreferencesActivity_SwitchTabBoth=0x7f0b00cb;
		public static final int browser_PreferencesActivity_SwitchTabButtons=0x7f0b00c9;
		public static final int browser_PreferencesActivity_SwitchTabFling=0x7f0b00ca;
		public static final int browser_PreferencesActivity_SwitchTabsMethodPreferenceSummary=0x7f0b00c8;
		public static final int browser_PreferencesActivity_SwitchTabsMethodPreferenceTitle=0x7f0b00c7;
		public static final int browser_PreferencesActivity_ToolsHistoryBookmarksPreferenceSummary=0x7f0b00fe;
		public static final int browser_PreferencesActivity_ToolsHistoryBookmarksPreferenceTitle=0x7f0b00fd;
		public static final int browser_PreferencesActivity_UIPreferenceSummary=0x7f0b009d;
		public static final int browser_PreferencesActivity_UIPreferenceTitle=0x7f0b009c;
		public static final int browser_PreferencesActivity_UseWeavePreferenceSummary=0x7f0b00d8;
		public static final int browser_PreferencesActivity_UseWeavePreferenceTitle=0x7f0b00d7;
		public static final int browser_PreferencesActivity_UseWideViewPortPreferenceSummary=0x7f0b00c4;
		public static final int browser_PreferencesActivity_UseWideViewPortPreferenceTitle=0x7f0b00c3;
		public static final int browser_PreferencesActivity_UserAgentCustom=0x7f0b008d;
		public static final int browser_PreferencesActivity_UserAgentDefault=0x7f0b008b;
		public static final int browser_PreferencesActivity_UserAgentDesktop=0x7f0b008c;
		public static final int browser_PreferencesActivity_UserAgentPreferenceSummary=0x7f0b0088;
		public static final int browser_PreferencesActivity_UserAgentPreferenceTitle=0x7f0b0087;
		public static final int browser_PreferencesActivity_VolumeKeysActionDefault=0x7f0b00b8;
		public static final int browser_PreferencesActivity_VolumeKeysActionHistory=0x7f0b00bc;
		public static final int browser_PreferencesActivity_VolumeKeysActionScroll=0x7f0b00ba;
		public static final int browser_PreferencesActivity_VolumeKeysActionSwitchTabs=0x7f0b00bb;
		public static final int browser_PreferencesActivity_VolumeKeysActionZoom=0x7f0b00b9;
		public static final int browser_PreferencesActivity_VolumeKeysBehaviourPreferenceSummary=0x7f0b00b7;
		public static final int browser_PreferencesActivity_VolumeKeysBehaviourPreferenceTitle=0x7f0b00b6;
		public static final int browser_PreferencesActivity_WeaveKeySummary=0x7f0b00e0;
		public static final int browser_PreferencesActivity_WeaveKeyTitle=0x7f0b00df;
		public static final int browser_PreferencesActivity_WeavePasswordSummary=0x7f0b00de;
		public static final int browser_PreferencesActivity_WeavePasswordTitle=0x7f0b00dd;
		public static final int browser_PreferencesActivity_WeavePreferenceSummary=0x7f0b00d6;
		public static final int browser_PreferencesActivity_WeavePreferenceTitle=0x7f0b00d5;
		public static final int browser_PreferencesActivity_WeaveServerPreferenceSummary=0x7f0b00da;
		public static final int browser_PreferencesActivity_WeaveServerPreferenceTitle=0x7f0b00d9;
		public static final int browser_PreferencesActivity_WeaveUsernameSummary=0x7f0b00dc;
		public static final int browser_PreferencesActivity_WeaveUsernameTitle=0x7f0b00db;
		public static final int browser_ProxySettings_EnablingProxySettings=0x7f0b011e;
		public static final int browser_ProxySettings_ErrorProxyInternetNotReachable=0x7f0b0121;
		public static final int browser_ProxySettings_ErrorProxyServerNotReachable=0x7f0b0120;
		public static final int browser_ProxySettings_ErrorProxySettingsNotValid=0x7f0b011f;
		public static final int browser_ProxySettings_ProxySettingsEnabled=0x7f0b0122;
		public static final int browser_QuickAction_Find=0x7f0b010f;
		public static final int browser_QuickAction_Home=0x7f0b00d1;
		public static final int browser_QuickAction_MobileView=0x7f0b00d4;
		public static final int browser_QuickAction_SelectText=0x7f0b00d3;
		public static final int browser_QuickAction_Share=0x7f0b00d2;
		public static final int browser_SearchDialog_Hint=0x7f0b0110;
		public static final int browser_SearchUrlPreferenceActivity_Prompt=0x7f0b0080;
		public static final int browser_SearchUrlPreferenceActivity_Title=0x7f0b007f;
		public static final int browser_StartPage_Bookmarks=0x7f0b0076;
		public static final int browser_StartPage_History=0x7f0b0077;
		public static final int browser_StartPage_Search=0x7f0b0085;
		public static final int browser_StartPage_SearchButton=0x7f0b0086;
		public static final int browser_StartPage_Welcome=0x7f0b0075;
		public static final int browser_UserAgentPreferenceActivity_Prompt=0x7f0b008a;
		public static final int browser_UserAgentPreferenceActivity_Title=0x7f0b0089;
		public static final int browser_VideoLoading=0x7f0b0125;
		public static final int browser_WeaveBookmarksListActivity_EmptyFolderText=0x7f0b00e6;
		public static final int browser_WeaveBookmarksListActivity_EmptyText=0x7f0b00e5;
		public static final int browser_WeaveBookmarksListActivity_MenuClear=0x7f0b00e3;
		public static final int browser_WeaveBookmarksListActivity_MenuSync=0x7f0b00e2;
		public static final int browser_WeaveBookmarksListActivity_SetupButton=0x7f0b00e7;
		public static final int browser_WeaveBookmarksListActivity_SyncButton=0x7f0b00e8;
		public static final int browser_WeaveBookmarksListActivity_Title=0x7f0b00e1;
		public static final int browser_WeaveBookmarksListActivity_WeaveRootFolder=0x7f0b00e4;
		public static final int browser_WeaveServerPreferenceActivity_CustomServer=0x7f0b00f4;
		public static final int browser_WeaveServerPreferenceActivity_DefaultServer=0x7f0b00f3;
		public static final int browser_WeaveServerPreferenceActivity_Prompt=0x7f0b00f1;
		public static final int browser_WeaveServerPreferenceActivity_Title=0x7f0b00f2;
		public static final int browser_WeaveSync_Connecting=0x7f0b00ea;
		public static final int browser_WeaveSync_GettingData=0x7f0b00eb;
		public static final int browser_WeaveSync_ReadingData=0x7f0b00ec;
		public static final int browser_WeaveSync_SyncTitle=0x7f0b00e9;
		public static final int browser_WeaveSync_WrittingData=0x7f0b00ed;
		public static final int browser_add_downloadList=0x7f0b0176;
		public static final int browser_boy=0x7f0b014d;
		public static final int browser_changeEmail=0x7f0b0156;
		public static final int browser_changeFail=0x7f0b0150;
		public static final int browser_changeNick=0x7f0b0154;
		public static final int browser_changeSex=0x7f0b0159;
		public static final int browser_changeSucc=0x7f0b014f;
		public static final int browser_changemobile=0x7f0b015a;
		public static final int browser_changemobileInfo=0x7f0b015b;
		public static final int browser_column_name=0x7f0b0177;
		public static final int browser_column_progress=0x7f0b0179;
		public static final int browser_column_size=0x7f0b0178;
		public static final int browser_common_button_return=0x7f0b0132;
		public static final int browser_current_version_name_header=0x7f0b012d;
		public static final int browser_delete_task_cancle=0x7f0b017f;
		public static final int browser_delete_task_msg=0x7f0b017c;
		public static final int browser_delete_task_ok=0x7f0b017e;
		public static final int browser_delete_task_title=0x7f0b017d;
		public static final int browser_download_continue=0x7f0b0185;
		public static final int browser_download_dialogMsg=0x7f0b0173;
		public static final int browser_download_dialogTitle=0x7f0b0174;
		public static final int browser_download_down=0x7f0b0183;
		public static final int browser_download_fail=0x7f0b0131;
		public static final int browser_download_free=0x7f0b0182;
		public static final int browser_download_label_downloaded=0x7f0b0169;
		public static final int browser_download_label_downloading=0x7f0b0168;
		public static final int browser_download_label_paused=0x7f0b016a;
		public static final int browser_download_pause=0x7f0b0184;
		public static final int browser_download_play=0x7f0b0181;
		public static final int browser_downloaded=0x7f0b016f;
		public static final int browser_downloading=0x7f0b016e;
		public static final int browser_downloading_toast=0x7f0b0175;
		public static final int browser_easygame_label_category=0x7f0b0186;
		public static final int browser_easygame_label_downNum=0x7f0b0188;
		public static final int browser_easygame_label_version=0x7f0b0187;
		public static final int browser_emailNull=0x7f0b0157;
		public static final int browser_emailbad=0x7f0b0158;
		public static final int browser_file_notexists=0x7f0b017b;
		public static final int browser_firstmobile=0x7f0b0160;
		public static final int browser_game_downloading=0x7f0b018e;
		public static final int browser_game_downpause=0x7f0b018f;
		public static final int browser_game_hasDown=0x7f0b018d;
		public static final int browser_game_label_size=0x7f0b0189;
		public static final int browser_game_label_upTime=0x7f0b018a;
		public static final int browser_game_label_updating=0x7f0b018b;
		public static final int browser_game_latest=0x7f0b018c;
		public static final int browser_gamecenter_sysinfo=0x7f0b013b;
		public static final int browser_getIdError=0x7f0b0144;
		public static final int browser_girl=0x7f0b014e;
		public static final int browser_loginFail=0x7f0b014a;
		public static final int browser_loginSuc=0x7f0b0149;
		public static final int browser_logining=0x7f0b0148;
		public static final int browser_marqueeText=0x7f0b0163;
		public static final int browser_mobileBad=0x7f0b015e;
		public static final int browser_mobileNotModify=0x7f0b015d;
		public static final int browser_mobileNull=0x7f0b015c;
		public static final int browser_nameOrPassNull=0x7f0b013c;
		public static final int browser_netError=0x7f0b0145;
		public static final int browser_new_version_name_header=0x7f0b012e;
		public static final int browser_noData=0x7f0b0146;
		public static final int browser_noMoreData=0x7f0b0147;
		public static final int browser_notWrite=0x7f0b014b;
		public static final int browser_phoneNotWrite=0x7f0b014c;
		public static final int browser_redownload=0x7f0b016c;
		public static final int browser_regFail=0x7f0b013f;
		public static final int browser_regSuccess=0x7f0b013e;
		public static final int browser_reging=0x7f0b015f;
		public static final int browser_sdcard_disabled=0x7f0b0171;
		public static final int browser_sdcard_disabled_install=0x7f0b0172;
		public static final int browser_share_content=0x7f0b0161;
		public static final int browser_share_content_normal=0x7f0b0162;
	


		public static final int easygame_settings_big_comment=0x7f0b02e9;
	    public static final int easygame_settings_big_commond=0x7f0b02e4;

	    public static final int easygame_settings_big_friends=0x7f0b02e5;

	    public static final int easygame_settings_big_help=0x7f0b02eb;

	    public static final int easygame_settings_big_msg=0x7f0b02e0;

	    public static final int easygame_settings_big_remove=0x7f0b02e1;

	    public static final int easygame_settings_big_shortcut=0x7f0b02e7;

	    public static final int easygame_settings_big_skin=0x7f0b02e3;

	    public static final int easygame_settings_big_update=0x7f0b02e8;

	    public static final int easygame_settings_big_weibo=0x7f0b02e6;

	    public static final int easygame_settings_feedback=0x7f0b01a8;

	    public static final int easygame_settings_invite=0x7f0b01a5;

	    public static final int easygame_settings_quit=0x7f0b01a9;

	    public static final int easygame_settings_skin=0x7f0b01a6;

	    public static final int easygame_settings_small_about=0x7f0b02f6;

	    public static final int easygame_settings_small_charge=0x7f0b02ee;

	    public static final int easygame_settings_small_comment=0x7f0b02f5;

	    public static final int easygame_settings_small_commond=0x7f0b02f0;

	    public static final int easygame_settings_small_friends=0x7f0b02f1;

	    public static final int easygame_settings_small_help=0x7f0b02f7;

	    public static final int easygame_settings_small_msg=0x7f0b02ec;

	    public static final int easygame_settings_small_remove=0x7f0b02ed;

	    public static final int easygame_settings_small_shortcut=0x7f0b02f3;

	    public static final int easygame_settings_small_skin=0x7f0b02ef;

	    public static final int easygame_settings_small_update=0x7f0b02f4;

	    public static final int easygame_settings_small_weibo=0x7f0b02f2;

	    public static final int easygame_settings_update=0x7f0b01a4;

	    public static final int easygame_share=0x7f0b01f2;

	    public static final int easygame_share_auth_cancel=0x7f0b0208;

	    public static final int easygame_share_auth_failed=0x7f0b0209;

	    public static final int easygame_share_auth_success=0x7f0b0207;

	    public static final int easygame_share_authed=0x7f0b0206;

	    public static final int easygame_share_authouttime=0x7f0b0203;

	    public static final int easygame_share_detail_ethint=0x7f0b01fd;

	    public static final int easygame_share_detail_send=0x7f0b01fa;

	    public static final int easygame_share_detail_title=0x7f0b01f9;

	    public static final int easygame_share_detail_totx=0x7f0b01fc;

	    public static final int easygame_share_detail_toxl=0x7f0b01fb;

	    public static final int easygame_share_failed=0x7f0b0202;

	    public static final int easygame_share_fast=0x7f0b02a8;

	    public static final int easygame_share_game_end=0x7f0b01f4;

	    public static final int easygame_share_game_header=0x7f0b01f3;

	    public static final int easygame_share_invite=0x7f0b01f5;

	    public static final int easygame_share_more=0x7f0b0205;

	    public static final int easygame_share_send_success=0x7f0b01fe;

	    public static final int easygame_share_success=0x7f0b0201;

	    public static final int easygame_share_toweiboed=0x7f0b0204;

	    public static final int easygame_share_txwb=0x7f0b0200;

	    public static final int easygame_share_txzh=0x7f0b01f8;

	    public static final int easygame_share_wait=0x7f0b02a7;

	    public static final int easygame_share_weibosq=0x7f0b01f6;

	    public static final int easygame_share_xlwb=0x7f0b01ff;

	    public static final int easygame_share_xlzh=0x7f0b01f7;

	    public static final int easygame_sharecontent1=0x7f0b0280;

	    public static final int easygame_sharecontent2=0x7f0b0281;

	    public static final int easygame_sharecontent3=0x7f0b0282;

	    public static final int easygame_skin=0x7f0b02a2;

	    public static final int easygame_skin_1=0x7f0b02b3;
	    public static final int easygame_skin_2=0x7f0b02b4;
	    public static final int easygame_skin_3=0x7f0b02b5;
	    public static final int easygame_skin_4=0x7f0b02b6;
	    public static final int easygame_skin_5=0x7f0b02b7;
	    public static final int easygame_skin_6=0x7f0b02b8;
	    public static final int easygame_skin_7=0x7f0b02b9;
	    public static final int easygame_skin_8=0x7f0b02ba;
	    public static final int easygame_skin_9=0x7f0b02bb;

	    public static final int easygame_smh1=0x7f0b0285;

	    public static final int easygame_smh2=0x7f0b0286;

	    public static final int easygame_str_add=0x7f0b01d2;

	    public static final int easygame_str_delete=0x7f0b01d3;

	    public static final int easygame_str_down=0x7f0b01d0;

	    public static final int easygame_str_game_introduce=0x7f0b01d1;

	    public static final int easygame_str_size=0x7f0b01cf;

	    public static final int easygame_successdownload=0x7f0b0291;

	    public static final int easygame_successshare=0x7f0b0292;

	    public static final int easygame_sud_cancel_btn_text=0x7f0b01b9;

	    public static final int easygame_sud_ok_btn_text=0x7f0b01b8;

	    public static final int easygame_sud_title=0x7f0b01b7;

	    public static final int easygame_sysinfo=0x7f0b0287;

	    public static final int easygame_sysinfo_detail=0x7f0b030c;

	    public static final int easygame_sysinfo_read=0x7f0b030a;

	    public static final int easygame_sysinfo_unread=0x7f0b030b;

	    public static final int easygame_textcounts=0x7f0b032f;

	    public static final int easygame_title_top=0x7f0b01e7;

	    public static final int easygame_top_add=0x7f0b01cd;

	    public static final int easygame_topgame=0x7f0b02bd;

	    public static final int easygame_toplist_detial=0x7f0b019d;

	    public static final int easygame_toplist_title=0x7f0b019c;

	    public static final int easygame_totalk=0x7f0b02ac;

	    public static final int easygame_type=0x7f0b02b1;

	    public static final int easygame_upd_message=0x7f0b01bb;

	    public static final int easygame_upd_title=0x7f0b01ba;

	    public static final int easygame_update_content=0x7f0b0354;

	    public static final int easygame_update_latest=0x7f0b01b0;

	    public static final int easygame_update_note=0x7f0b01c3;

	    public static final int easygame_update_notice=0x7f0b01af;

	    public static final int easygame_update_title=0x7f0b0353;

	    public static final int easygame_username=0x7f0b0296;

	    public static final int easygame_weibo_setting=0x7f0b020a;

	    public static final int easygame_yaoyao=0x7f0b028e;

	    public static final int easygame_yes=0x7f0b0195;

	    public static final int emailNull=0x7f0b0444;

	    public static final int emailbad=0x7f0b0445;

	    public static final int encryptError=0x7f0b0362;

	    public static final int firstmobile=0x7f0b044e;

	    public static final int gamecenter_sysinfo=0x7f0b042b;

	    public static final int getConfig1empty=0x7f0b0364;

	    public static final int getConfig2empty=0x7f0b0363;

	    public static final int getIdError=0x7f0b0434;

	    public static final int girl=0x7f0b043b;

	    public static final int glod_label=0x7f0b03a3;

	    public static final int guide_step1_btn_disable=0x7f0b03f2;

	    public static final int guide_step1_btn_enable=0x7f0b03f1;

	    public static final int guide_step1_hint=0x7f0b03ef;

	    public static final int guide_step1_title=0x7f0b03ee;

	    public static final int guide_step1_toast=0x7f0b03f0;

	    public static final int guide_step2_btn_disable=0x7f0b03f7;

	    public static final int guide_step2_btn_enable=0x7f0b03f6;

	    public static final int guide_step2_hint=0x7f0b03f4;

	    public static final int guide_step2_title=0x7f0b03f3;

	    public static final int guide_step2_toast=0x7f0b03f5;

	    public static final int guide_step3_btn_enable=0x7f0b03fa;

	    public static final int guide_step3_hint=0x7f0b03f9;

	    public static final int guide_step3_title=0x7f0b03f8;

	    public static final int guide_step4_btn_enable=0x7f0b03fd;

	    public static final int guide_step4_hint=0x7f0b03fc;

	    public static final int guide_step4_title=0x7f0b03fb;

	    public static final int guide_welcome=0x7f0b03ed;

	    public static final int hello=0x7f0b0421;

	    public static final int hello_world=0x7f0b03ad;

	    public static final int hint_after_asr_error=0x7f0b03eb;

	    public static final int hint_after_asr_right=0x7f0b03ec;

	    public static final int hint_asr_apk_copy_err=0x7f0b040d;

	    public static final int hint_hwr_init_err=0x7f0b0410;

	    public static final int hint_hwr_noactivite=0x7f0b040c;

	    public static final int hint_hwr_recog_err=0x7f0b040e;

	    public static final int hint_hwr_recog_err_points=0x7f0b040f;

	    public static final int ime_name=0x7f0b03b6;

	    public static final int ime_select=0x7f0b03b5;

	    public static final int ime_settings_activity_name=0x7f0b03b7;

	    public static final int input_recharge_money_label=0x7f0b0391;

	    public static final int jsonDataError=0x7f0b036a;

	    public static final int keyswitch_en=0x7f0b03e6;

	    public static final int keyswitch_hwr=0x7f0b03e7;

	    public static final int keyswitch_pinyin=0x7f0b03e5;

	    public static final int lackParam=0x7f0b036c;

	    public static final int listReBtnText=0x7f0b041a;

	    public static final int loading=0x7f0b03b2;

	    public static final int loginErrorPwd=0x7f0b035e;

	    public static final int loginErrorUserName=0x7f0b035b;

	    public static final int loginFail=0x7f0b0437;

	    public static final int loginSuc=0x7f0b0436;

	    public static final int logining=0x7f0b0435;

	    public static final int logoutError=0x7f0b0358;

	    public static final int marqueeText=0x7f0b044f;

	    public static final int menu_settings=0x7f0b03ae;

	    public static final int mobileBad=0x7f0b044b;

	    public static final int mobileNotModify=0x7f0b044a;

	    public static final int mobileNull=0x7f0b0449;

	    public static final int money_to_glod_label=0x7f0b0392;

	    public static final int msg_camera_framework_bug=0x7f0b03b4;

	    public static final int nameOrPassNull=0x7f0b042c;

	    public static final int name_label=0x7f0b03a2;

	    public static final int netError=0x7f0b0374;

	    public static final int new_version_name_header=0x7f0b0403;

	    public static final int no=0x7f0b0401;

	    public static final int noGame=0x7f0b0370;

	    public static final int noGameList=0x7f0b036f;

	    public static final int noGoods=0x7f0b0371;

	    public static final int noLogin=0x7f0b0361;

	    public static final int noLoginName=0x7f0b035c;

	    public static final int no_recharge_record_label=0x7f0b039c;

	    public static final int notWrite=0x7f0b0438;

	    public static final int notify_urlHint=0x7f0b0381;

	    public static final int out_trade_noHint=0x7f0b037d;

	    public static final int parserJsonError=0x7f0b0367;

	    public static final int parserTimeError=0x7f0b0369;

	    public static final int parserXmlError=0x7f0b0368;

	    public static final int partnerHint=0x7f0b037b;

	    public static final int partner_error=0x7f0b038c;

	    public static final int pay_dataEmpty=0x7f0b0378;

	    public static final int pay_signError=0x7f0b0377;

	    public static final int pay_signOrUNameError=0x7f0b0376;

	    public static final int phoneNotWrite=0x7f0b0439;

	    public static final int pull_to_refresh_pull_label=0x7f0b041b;

	    public static final int pull_to_refresh_refreshing_label=0x7f0b041d;

	    public static final int pull_to_refresh_release_label=0x7f0b041c;

	    public static final int pull_to_refresh_tap_label=0x7f0b041e;

	    public static final int recharge_audit_label=0x7f0b03a1;

	    public static final int recharge_cancel_label=0x7f0b039e;

	    public static final int recharge_dialog_title=0x7f0b039b;

	    public static final int recharge_fail_control=0x7f0b03a0;

	    public static final int recharge_fail_label=0x7f0b039f;

	    public static final int recharge_help_phone_label=0x7f0b03a7;

	    public static final int recharge_help_phone_label1=0x7f0b03a8;

	    public static final int recharge_ing=0x7f0b038a;

	    public static final int recharge_label=0x7f0b0390;

	    public static final int recharge_money_label=0x7f0b03a6;

	    public static final int recharge_record_label=0x7f0b03a4;

	    public static final int recharge_success=0x7f0b0393;

	    public static final int recharge_success_label=0x7f0b039d;

	    public static final int recharge_worktime=0x7f0b03a9;

	    public static final int regFail=0x7f0b042f;

	    public static final int regSuccess=0x7f0b042e;

	    public static final int reging=0x7f0b044c;

	    public static final int release_update=0x7f0b03b1;

	    public static final int remote_call_failed=0x7f0b037a;

	    public static final int seen_more=0x7f0b03b3;

	    public static final int sellerHint=0x7f0b037c;

	    public static final int serverMsgEmpty=0x7f0b035a;

	    public static final int setting=0x7f0b03d5;

	    public static final int setting_about_key=0x7f0b03d3;

	    public static final int setting_about_key_360=0x7f0b0420;

	    public static final int setting_about_title=0x7f0b03e0;

	    public static final int setting_about_title_360=0x7f0b041f;

	    public static final int setting_advanced_key=0x7f0b03d4;

	    public static final int setting_autoupdate_key=0x7f0b03ce;

	    public static final int setting_autoupdate_title=0x7f0b03d9;

	    public static final int setting_disabled=0x7f0b03e2;

	    public static final int setting_enabled=0x7f0b03e1;

	    public static final int setting_hotwords_key=0x7f0b03d2;

	    public static final int setting_hotwords_title=0x7f0b03df;

	    public static final int setting_isacceptpush_key=0x7f0b03d1;

	    public static final int setting_isacceptpush_title=0x7f0b03de;

	    public static final int setting_others=0x7f0b03e3;

	    public static final int setting_others_summary=0x7f0b03e4;

	    public static final int setting_prediction_key=0x7f0b03cd;

	    public static final int setting_prediction_title=0x7f0b03d8;

	    public static final int setting_sound_key=0x7f0b03cb;

	    public static final int setting_sound_key_title=0x7f0b03d6;

	    public static final int setting_switch_key=0x7f0b03cf;

	    public static final int setting_switch_shift_space_title=0x7f0b03db;

	    public static final int setting_switch_title=0x7f0b03da;

	    public static final int setting_update_key=0x7f0b03d0;

	    public static final int setting_update_summary_title=0x7f0b03dd;

	    public static final int setting_update_title=0x7f0b03dc;

	    public static final int setting_vibrate_key=0x7f0b03cc;

	    public static final int setting_vibrate_title=0x7f0b03d7;

	    public static final int share_content=0x7f0b044d;

	    public static final int sidDue=0x7f0b036e;

	    public static final int signError=0x7f0b036d;

	    public static final int signTypeHint=0x7f0b0383;

	    public static final int soapDataEmpty=0x7f0b0366;

	    public static final int soapUtils=0x7f0b0373;

	    public static final int start_talk=0x7f0b03e9;

	    public static final int subjectHint=0x7f0b037e;

	    public static final int success=0x7f0b0357;

	    public static final int sud_cancel_btn_text=0x7f0b0406;

	    public static final int sud_ok_btn_text=0x7f0b0405;

	    public static final int sud_title=0x7f0b0404;

	    public static final int sysError=0x7f0b036b;

	    public static final int title_activity_main=0x7f0b03af;

	    public static final int todownloadManager=0x7f0b0001;

	    public static final int toggle_cn=0x7f0b03b9;

	    public static final int toggle_cn_cand=0x7f0b03ba;

	    public static final int toggle_en_lower=0x7f0b03bb;

	    public static final int toggle_en_sym1=0x7f0b03bd;

	    public static final int toggle_en_sym2=0x7f0b03be;

	    public static final int toggle_en_upper=0x7f0b03bc;

	    public static final int toggle_enter_done=0x7f0b03c4;

	    public static final int toggle_enter_go=0x7f0b03c0;

	    public static final int toggle_enter_next=0x7f0b03c3;

	    public static final int toggle_enter_search=0x7f0b03c1;

	    public static final int toggle_enter_send=0x7f0b03c2;

	    public static final int toggle_hwr_full=0x7f0b03c9;

	    public static final int toggle_phone_sym=0x7f0b03ca;

	    public static final int toggle_row_cn=0x7f0b03c5;

	    public static final int toggle_row_emailaddress=0x7f0b03c8;

	    public static final int toggle_row_en=0x7f0b03c6;

	    public static final int toggle_row_uri=0x7f0b03c7;

	    public static final int toggle_smiley=0x7f0b03bf;

	    public static final int total_feeHint=0x7f0b0380;

	    public static final int unKnow_gameSize=0x7f0b0000;

	    public static final int unOnline=0x7f0b035f;

	    public static final int unknownError=0x7f0b0375;

	    public static final int upd_message=0x7f0b0408;

	    public static final int upd_title=0x7f0b0407;

	    public static final int update_fail=0x7f0b0409;

	    public static final int update_message_no_need=0x7f0b040b;

	    public static final int userNameNotFound=0x7f0b0360;

	    public static final int user_keyerror=0x7f0b0430;

	    public static final int user_loading=0x7f0b042d;

	    public static final int user_name_error=0x7f0b0389;

	    public static final int userbaseInfoWerr=0x7f0b0433;

	    public static final int usercenter_login_button=0x7f0b0426;

	    public static final int usercenter_login_name=0x7f0b0424;

	    public static final int usercenter_login_normal=0x7f0b0427;

	    public static final int usercenter_login_password=0x7f0b0425;

	    public static final int usercenter_login_quick_log=0x7f0b0428;

	    public static final int usercenter_login_sina=0x7f0b0429;

	    public static final int usercenter_login_tencent=0x7f0b042a;

	    public static final int usercenter_login_title=0x7f0b0423;

	    public static final int userinfoWerror=0x7f0b0432;

	    public static final int userisExist=0x7f0b0431;

	    public static final int version=0x7f0b03b8;

	    public static final int yes=0x7f0b0400;

	    public static final int yuan_label=0x7f0b03a5;
        public static final int changeEmail=0x7f0b0129;
        public static final int changeFail=0x7f0b012a;
        public static final int changeNick=0x7f0b012b;
        public static final int changeSex=0x7f0b012c;
        public static final int changeSucc=0x7f0b012f;
        public static final int changemobile=0x7f0b0130;
        public static final int changemobileInfo=0x7f0b0133;
        public static final int connect_asr_server=0x7f0b0134;
        public static final int current_version_name_header=0x7f0b0135;
        public static final int download_fail=0x7f0b0136;
        public static final int capture_input=0x7f0b0137;
        public static final int capture_back=0x7f0b0138;
        public static final int capture_title=0x7f0b0139;
        public static final int ime_skin_title=0x7f0b013a;
        public static final int hotwords_loading=0x7f0b013d;
        public static final int hotwords_empty=0x7f0b0140;
        public static final int hotwords_refresh=0x7f0b0141;
        public static final int hotwords_title=0x7f0b0142;
        public static final int usercenter_register_passagain=0x7f0b0143;
        public static final int usercenter_register_submit=0x7f0b016b;
        public static final int usercenter_logout=0x7f0b016d;
        public static final int usercenter_finish=0x7f0b0170;
        public static final int usercenter_changepass=0x7f0b017a;
        public static final int ime_asr_install_cancel=0x7f0b0180;
        public static final int ime_asr_install_message=0x7f0b0190;
        public static final int ime_asr_install_ok=0x7f0b0191;
        public static final int ime_asr_install_title=0x7f0b0192;
        public static final int ime_bar_activity=0x7f0b0193;
        public static final int ime_bar_asr=0x7f0b0194;
        public static final int ime_bar_capture=0x7f0b0196;
        public static final int ime_bar_edit=0x7f0b0197;
        public static final int ime_bar_games=0x7f0b0198;
        public static final int ime_bar_hide=0x7f0b0199;
        public static final int ime_bar_hotwords=0x7f0b019a;
        public static final int ime_bar_hwr=0x7f0b019b;
        public static final int ime_bar_keyboard=0x7f0b019e;
        public static final int ime_bar_more=0x7f0b019f;
        public static final int ime_bar_skin=0x7f0b01a0;
        public static final int ime_bar_usercenter=0x7f0b01a1;
        public static final int browser_user_keyerror=0x7f0b1700;
        public static final int browser_userisExist=0x7f0b1701;
        public static final int browser_userbaseInfoWerr=0x7f0b1702;
        public static final int browser_userinfoWerror=0x7f0b1703;
        public static final int browser_user_loading=0x7f0b1704;
        public static final int browser_text_shareSubject=0x7f0b1705;
        public static final int buy_game=0x7f0b2000;
        public static final int buy_game_dialog_message=0x7f0b2001;
        public static final int buy_game_dialog_title=0x7f0b2002;
        public static final int buy_game_progress_title=0x7f0b2003;
        public static final int buy_game_refresh_balance=0x7f0b2004;
        public static final int buy_game_success=0x7f0b2005;
        public static final int dialogTitle=0x7f0b2006;
        public static final int easygame_nickno=0x7f0b2007;
        public static final int easygame_rechargesuccess=0x7f0b2008;
    }
    public static final class style {
	    public static final int Animation_dropdown = 0x7f0a0046;
		public static final int AppTheme               = 0x7f0a0049;
	    /** Button style. */
	    public static final int Btn = 0x7f0a004b;
	    public static final int Theme_browser_main = 0x7f0a0021;
	    public static final int browser_AnimationFade = 0x7f0a0019;
	    public static final int browser_AppTheme = 0x7f0a001a;
	    public static final int browser_AppTheme_FullScreen = 0x7f0a001b;
	    public static final int browser_Bookmarks = 0x7f0a000f;
	    public static final int browser_Bookmarks_Title = 0x7f0a0010;
	    public static final int browser_CustomDialog = 0x7f0a0029;
	    public static final int browser_CustomProgressDialog = 0x7f0a002a;
	    public static final int browser_GreenDroid = 0x7f0a0000;
	    public static final int browser_GreenDroid_Animation = 0x7f0a0006;
	    public static final int browser_GreenDroid_Animation_PopDown = 0x7f0a0007;
	    public static final int browser_GreenDroid_Animation_PopDown_Center = 0x7f0a000a;
	    public static final int browser_GreenDroid_Animation_PopDown_Left = 0x7f0a0008;
	    public static final int browser_GreenDroid_Animation_PopDown_Right = 0x7f0a0009;
	    public static final int browser_GreenDroid_Animation_PopUp = 0x7f0a000b;
	    public static final int browser_GreenDroid_Animation_PopUp_Center = 0x7f0a000e;
	    public static final int browser_GreenDroid_Animation_PopUp_Left = 0x7f0a000c;
	    public static final int browser_GreenDroid_Animation_PopUp_Right = 0x7f0a000d;
	    public static final int browser_GreenDroid_Widget = 0x7f0a0001;
	    public static final int browser_GreenDroid_Widget_QuickAction = 0x7f0a0002;
	    public static final int browser_GreenDroid_Widget_QuickAction_Grid = 0x7f0a0003;
	    public static final int browser_GreenDroid_Widget_QuickAction_Grid_Item = 0x7f0a0005;
	    public static final int browser_GreenDroid_Widget_QuickAction_Item = 0x7f0a0004;
	    public static final int browser_History = 0x7f0a0011;
	    public static final int browser_History_Title = 0x7f0a0012;
	    public static final int browser_History_Url = 0x7f0a0013;
	    public static final int browser_PhotoGridLayout = 0x7f0a001c;
	    public static final int browser_UserDialog = 0x7f0a002c;
	    public static final int browser_dialog = 0x7f0a0020;
	    public static final int browser_easygame_gamedetail_infor_text = 0x7f0a002b;
	    public static final int browser_home_frame_layout = 0x7f0a0014;
	    public static final int browser_home_gallery_layer_top = 0x7f0a0018;
	    public static final int browser_home_gallery_layout = 0x7f0a0016;
	    public static final int browser_home_middle_layout = 0x7f0a0015;
	    public static final int browser_home_recommend_name = 0x7f0a0017;
	    public static final int browser_lottery_detailsdialog = 0x7f0a001f;
	    public static final int browser_lottery_detailsdialog1 = 0x7f0a0051;
	    public static final int browser_mainnext_coutent = 0x7f0a0028;
	    public static final int browser_mainnext_title = 0x7f0a0027;
	    public static final int browser_recom_listitem_btntext = 0x7f0a0026;
	    public static final int browser_recom_listitem_othertext = 0x7f0a0025;
	    public static final int browser_recom_listitem_titletext = 0x7f0a0024;
	    public static final int browser_transActivity = 0x7f0a0023;
	    public static final int browser_transDialog = 0x7f0a0022;
	    public static final int browser_usercenter_login_btnstyle = 0x7f0a001e;
	    public static final int browser_usercenter_myDialogTheme = 0x7f0a001d;
	    public static final int dialog = 0x7f0a0050;
	    public static final int easygame_biggridview = 0x7f0a0033;
	    public static final int easygame_dialog = 0x7f0a0045;
	    public static final int easygame_dialogactivity = 0x7f0a0047;
	    public static final int easygame_download_text = 0x7f0a0040;
	    public static final int easygame_gamedetail_infor_text = 0x7f0a003d;
	    public static final int easygame_header_title = 0x7f0a0042;
	    public static final int easygame_homepage_viewfilippertextview = 0x7f0a0032;
	    public static final int easygame_introtext = 0x7f0a003e;
	    public static final int easygame_list_item = 0x7f0a0041;
	    public static final int easygame_login_btnstyle = 0x7f0a002f;
	    public static final int easygame_main_tab_commend = 0x7f0a002d;
	    public static final int easygame_mainnext_coutent = 0x7f0a0037;
	    public static final int easygame_mainnext_list = 0x7f0a0036;
	    public static final int easygame_mainnext_title = 0x7f0a0035;
	    public static final int easygame_maintitletext = 0x7f0a003b;
	    public static final int easygame_myDialogTheme = 0x7f0a002e;
	    public static final int easygame_nametext = 0x7f0a003c;
	    public static final int easygame_noblackline = 0x7f0a0044;
	    public static final int easygame_recom_listitem_btntext = 0x7f0a003a;
	    public static final int easygame_recom_listitem_othertext = 0x7f0a0039;
	    public static final int easygame_recom_listitem_titletext = 0x7f0a0038;
	    public static final int easygame_smallgridview = 0x7f0a0034;
	    public static final int easygame_tab_item = 0x7f0a0043;
	    public static final int easygame_text_shadow = 0x7f0a0030;
	    public static final int easygame_text_shadow_white = 0x7f0a0031;
	    public static final int loading_l = 0x7f0a004a;
	    public static final int pay_choice_money = 0x7f0a0048;
	    /** top bar */
	    public static final int topbar = 0x7f0a004c;
	    public static final int topbar_text = 0x7f0a004d;
	    public static final int transActivity = 0x7f0a0053;
	    public static final int transDialog = 0x7f0a0052;
	    public static final int usercenter_login_btnstyle = 0x7f0a004f;
	    public static final int usercenter_myDialogTheme = 0x7f0a004e;
	    public static final int vertical_padding = 0x7f0a003f;
    }
    public static final class styleable {
		  public static final int[] Theme = {
			        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
			    };

			    public static final int[] MyAbsSpinner = {
			        0x7f010003
			    };

			    public static final int[] MyGallery = {
			        0x7f010002, 0x7f010004, 0x7f010005, 0x7f010006
			    };

			    public static final int[] HeaderView = {
			        0x7f010007, 0x7f010008, 0x7f010009
			    };

			    /** Indices into the attribute arrays above. */
			    public static final int MyGallery_animationDuration = 1;
			    public static final int MyGallery_gravity = 0;
			    public static final int MyGallery_spacing = 2;
			    public static final int MyGallery_unselectedAlpha = 3;
			    public static final int Theme_gravity = 2;

				public static final int Theme_entries = 3;
				public static final int Theme_spinnerStyle = 1;
				public static final int Theme_galleryStyle = 0;
				public static final int MyAbsSpinner_entries = 0;
				public static final int HeaderView_headerText = 0;
				public static final int HeaderView_headerLeftBtn = 1;
				public static final int HeaderView_headerRightBtn = 2;
    }
    public static final class xml {
		public static final int cordova = 0x7f050000;
		public static final int method = 0x7f050001;
		public static final int plugins = 0x7f050002;
		public static final int settings = 0x7f050003;
		public static final int skb_asr = 0x7f050004;
		public static final int skb_edit = 0x7f050005;
		public static final int skb_hwr_bottom = 0x7f050006;
		public static final int skb_hwr_full = 0x7f050007;
		public static final int skb_hwr_half = 0x7f050008;
		public static final int skb_hwr_left = 0x7f050009;
		public static final int skb_hwr_right = 0x7f05000a;
		public static final int skb_hwr_top = 0x7f05000b;
		public static final int skb_phone = 0x7f05000c;
		public static final int skb_qwerty = 0x7f05000d;
		public static final int skb_smiley = 0x7f05000e;
		public static final int skb_sym1 = 0x7f05000f;
		public static final int skb_sym2 = 0x7f050010;
		public static final int skb_template1 = 0x7f050011;
    }
}

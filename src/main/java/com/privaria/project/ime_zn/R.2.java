package com.privaria.project.ime_zn;

public final class R {

    public static final class drawable {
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
    }
}

package com.privaria.project.ime_zn;

public final class R {




	/**
	 * String 
	 */
	public static final class string
	{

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

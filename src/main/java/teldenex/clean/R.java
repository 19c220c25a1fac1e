package teldenex.clean;

public final class R {
    public static final class anim {
        public static final int xbfile_popup_enter=0x7f040000;
        public static final int xbfile_popup_exit=0x7f040001;
        public static final int xbfile_slide_left_in=0x7f040002;
        public static final int xbfile_slide_left_out=0x7f040003;
        public static final int xbfile_slide_right_in=0x7f040004;
        public static final int xbfile_slide_right_out=0x7f040005;
    }
    public static final class attr {
        public static final int innerRoundColor=0x7f010001;
        public static final int background=0x7f010010;
        public static final int bottomMargin=0x7f010018;
        /**  TextToggleButton属性 
         */
        public static final int checkedStateColor=0x7f01000c;
        /**  尺寸
         */
        public static final int fontSize=0x7f01000e;
        public static final int hasstar=0x7f01001b;
        public static final int height=0x7f010012;
        public static final int insideheight=0x7f010014;
        public static final int insidewidth=0x7f010013;
        /**  TextToggleButton属性 
         */
        public static final int isChecked=0x7f01000b;
        /**  WheelLinearLayout属性  
         */
        public static final int layoutId=0x7f01001c;
        public static final int leftMargin=0x7f010015;
        /**  进度的最大值 
         */
        public static final int max=0x7f010006;
        public static final int rightMargin=0x7f010016;
        public static final int roundColor=0x7f010000;
        public static final int roundProgressColor=0x7f010002;
        public static final int roundWidth=0x7f010003;
        /**  RobustImageView属性  
         */
        public static final int source=0x7f01000f;
        public static final int style=0x7f010008;
        public static final int textColor=0x7f010004;
        /**  是否显示进度 
         */
        public static final int textIsDisplayable=0x7f010007;
        /**  TextToggleButton属性 
         */
        public static final int textOff=0x7f01000a;
        /**  TextToggleButton属性 
         */
        public static final int textOn=0x7f010009;
        public static final int textSize=0x7f010005;
        public static final int textheight=0x7f01001a;
        public static final int textwidth=0x7f010019;
        public static final int topMargin=0x7f010017;
        /**  TextToggleButton属性 
         */
        public static final int uncheckedStateColor=0x7f01000d;
        public static final int width=0x7f010011;
        /**  wheel个数 
         */
        public static final int wheelnumber=0x7f01001d;
    }
    public static final class color {
        public static final int c_0x069aff=0x7f050000;
        public static final int c_0x6fc4fe=0x7f050001;
        public static final int c_0x7588ac=0x7f050002;
        public static final int c_0xa9d5ff=0x7f050003;
        public static final int c_0xcaeafe=0x7f050004;
        public static final int c_ox1986dc=0x7f050005;
        public static final int c_ox26bbf0=0x7f050006;
        public static final int c_ox7caffe=0x7f050007;
        public static final int c_oxc1d3fe=0x7f050008;
        public static final int color_242424=0x7f050009;
        public static final int color_2bbe42=0x7f05000a;
        public static final int color_626262=0x7f05000b;
        public static final int color_878787=0x7f05000c;
        public static final int color_9dbdfe=0x7f05000d;
        public static final int color_b1b1b1=0x7f05000e;
        public static final int color_cbcbcb=0x7f05000f;
        public static final int color_f0f0f0=0x7f050010;
        public static final int color_f34738=0x7f050011;
        public static final int color_fac903=0x7f050012;
        public static final int deepcolor=0x7f050013;
        public static final int gray=0x7f050014;
        public static final int more_item_color=0x7f050015;
        public static final int naming=0x7f050016;
        public static final int orange=0x7f050017;
        public static final int orange_yellow=0x7f050018;
        public static final int red=0x7f050019;
        public static final int remote_color=0x7f05001a;
        public static final int shadowcolor=0x7f05001b;
        public static final int smb_name_color=0x7f05001c;
        public static final int transparent=0x7f05001d;
        public static final int user_color=0x7f05001e;
        public static final int white=0x7f05001f;
        public static final int xbfile_clean_btn_disable=0x7f050020;
        public static final int xbfile_clean_btn_enable=0x7f050021;
        public static final int xbfile_clean_text_color=0x7f050022;
        public static final int xbfile_div_line=0x7f050023;
        public static final int xbfile_div_line_dark=0x7f050024;
        public static final int xbfile_file_info_names=0x7f050025;
        public static final int xbfile_file_info_title=0x7f050026;
        public static final int xbfile_file_info_values=0x7f050027;
        public static final int xbfile_inner_round_color=0x7f050028;
        public static final int xbfile_left_btn_bg=0x7f050029;
        public static final int xbfile_progress_color=0x7f05002a;
        public static final int xbfile_round_color=0x7f05002b;
        public static final int xbfile_setting_details=0x7f05002c;
        public static final int xbfile_setting_line=0x7f05002d;
        public static final int xbfile_toggle_button_on=0x7f05002e;
        public static final int xbfile_volume_name_color=0x7f05002f;
        public static final int xbfile_volume_size_color=0x7f050030;
        public static final int xbfile_wx_text=0x7f050031;
        public static final int yellow=0x7f050032;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060018;
        public static final int activity_main_bar_linear_margin_bottom=0x7f060006;
        public static final int activity_main_bar_linear_margin_left=0x7f060005;
        public static final int activity_main_bar_linear_width=0x7f060004;
        public static final int activity_main_bar_relative_height=0x7f060002;
        public static final int activity_main_bar_relative_margin_top=0x7f060003;
        public static final int activity_main_bar_relative_width=0x7f060001;
        public static final int all_page_left_height=0x7f060016;
        public static final int all_page_wheel_height=0x7f060017;
        public static final int all_page_wheel_left=0x7f060014;
        public static final int all_page_wheel_top=0x7f060015;
        public static final int game_page_down_left=0x7f060010;
        public static final int game_page_height=0x7f060008;
        public static final int game_page_type1_height=0x7f06000b;
        public static final int game_page_type1_width=0x7f06000a;
        public static final int game_page_type2_height=0x7f06000d;
        public static final int game_page_type2_width=0x7f06000c;
        public static final int game_page_type3_height=0x7f06000f;
        public static final int game_page_type3_width=0x7f06000e;
        public static final int game_page_width=0x7f060009;
        public static final int search_icon_width=0x7f060007;
        public static final int star_height=0x7f060012;
        public static final int star_linear_width=0x7f060013;
        public static final int star_width=0x7f060011;
        public static final int xbfile_default_radius=0x7f060000;
    }
    public static final class drawable {
        public static final int add_common_bg=0x7f020000;
        public static final int add_common_icon=0x7f020001;
        public static final int add_common_line=0x7f020002;
        public static final int app_bg=0x7f020003;
        public static final int app_item_bg=0x7f020004;
        public static final int app_line=0x7f020005;
        public static final int bottom_bg=0x7f020006;
        public static final int clean_bg=0x7f020007;
        public static final int clean_bg2=0x7f020008;
        public static final int clean_bg_bak=0x7f020009;
        public static final int clean_go=0x7f02000a;
        public static final int clean_icon=0x7f02000b;
        public static final int clean_icon2=0x7f02000c;
        public static final int clean_ok=0x7f02000d;
        public static final int clean_ok_icon=0x7f02000e;
        public static final int clean_search=0x7f02000f;
        public static final int cleaning=0x7f020010;
        public static final int dailog_buttom_bg=0x7f020011;
        public static final int dialog_add_common=0x7f020012;
        public static final int dialog_app_menu_bg=0x7f020013;
        public static final int dialog_appmenu_hover=0x7f020014;
        public static final int dialog_cancel_common=0x7f020015;
        public static final int dialog_uninstall=0x7f020016;
        public static final int dialog_update_icon=0x7f020017;
        public static final int dialog_update_normal=0x7f020018;
        public static final int dialog_update_progress_hover=0x7f020019;
        public static final int dialog_update_progress_normal=0x7f02001a;
        public static final int dialog_update_select=0x7f02001b;
        public static final int dialog_update_title_bg=0x7f02001c;
        public static final int frame=0x7f02001d;
        public static final int ic_launcher=0x7f02001e;
        public static final int icon_app=0x7f02001f;
        public static final int icon_qingli=0x7f020020;
        public static final int icon_wenjian=0x7f020021;
        public static final int icon_yingshi=0x7f020022;
        public static final int icon_yingyong=0x7f020023;
        public static final int icon_yuancheng=0x7f020024;
        public static final int icon_zhibo=0x7f020025;
        public static final int icon_zuijin=0x7f020026;
        public static final int local_icon_bg=0x7f020027;
        public static final int local_icon_hover=0x7f020028;
        public static final int myapp_bg=0x7f020029;
        public static final int myapp_up1=0x7f02002a;
        public static final int myapp_up10=0x7f02002b;
        public static final int myapp_up2=0x7f02002c;
        public static final int myapp_up3=0x7f02002d;
        public static final int myapp_up4=0x7f02002e;
        public static final int myapp_up5=0x7f02002f;
        public static final int myapp_up6=0x7f020030;
        public static final int myapp_up7=0x7f020031;
        public static final int myapp_up8=0x7f020032;
        public static final int myapp_up9=0x7f020033;
        public static final int myapp_up_bg=0x7f020034;
        public static final int point_normal=0x7f020035;
        public static final int point_select=0x7f020036;
        public static final int seekbar_bg=0x7f020037;
        public static final int sys_apk=0x7f020038;
        public static final int tip=0x7f020039;
        public static final int transparent=0x7f02003a;
        public static final int update_progress_seekbar=0x7f02003b;
        public static final int xbfile_apk_state_installed=0x7f02003c;
        public static final int xbfile_apk_state_new=0x7f02003d;
        public static final int xbfile_apk_state_old=0x7f02003e;
        public static final int xbfile_bg=0x7f02003f;
        public static final int xbfile_cancel=0x7f020040;
        public static final int xbfile_check=0x7f020041;
        public static final int xbfile_check_focus=0x7f020042;
        public static final int xbfile_check_selector=0x7f020043;
        public static final int xbfile_checked=0x7f020044;
        public static final int xbfile_checked_focus=0x7f020045;
        public static final int xbfile_copy=0x7f020046;
        public static final int xbfile_cut=0x7f020047;
        public static final int xbfile_delete=0x7f020048;
        public static final int xbfile_dialog_bg=0x7f020049;
        public static final int xbfile_dialog_btn_bg=0x7f02004a;
        public static final int xbfile_dialog_button_=0x7f02004b;
        public static final int xbfile_dialog_hover=0x7f02004c;
        public static final int xbfile_dialog_progress=0x7f02004d;
        public static final int xbfile_down_progress=0x7f02004e;
        public static final int xbfile_edt_bg=0x7f02004f;
        public static final int xbfile_edt_shape_normal=0x7f020050;
        public static final int xbfile_edt_shape_selected=0x7f020051;
        public static final int xbfile_exp_empty=0x7f020052;
        public static final int xbfile_file_icon_aac=0x7f020053;
        public static final int xbfile_file_icon_apk=0x7f020054;
        public static final int xbfile_file_icon_avi=0x7f020055;
        public static final int xbfile_file_icon_default=0x7f020056;
        public static final int xbfile_file_icon_excel=0x7f020057;
        public static final int xbfile_file_icon_flac=0x7f020058;
        public static final int xbfile_file_icon_flv=0x7f020059;
        public static final int xbfile_file_icon_folder=0x7f02005a;
        public static final int xbfile_file_icon_folder_h=0x7f02005b;
        public static final int xbfile_file_icon_folder_n=0x7f02005c;
        public static final int xbfile_file_icon_folder_n_h=0x7f02005d;
        public static final int xbfile_file_icon_gif=0x7f02005e;
        public static final int xbfile_file_icon_jpg=0x7f02005f;
        public static final int xbfile_file_icon_mid=0x7f020060;
        public static final int xbfile_file_icon_mkv=0x7f020061;
        public static final int xbfile_file_icon_mp3=0x7f020062;
        public static final int xbfile_file_icon_mp4=0x7f020063;
        public static final int xbfile_file_icon_music=0x7f020064;
        public static final int xbfile_file_icon_pdf=0x7f020065;
        public static final int xbfile_file_icon_picture=0x7f020066;
        public static final int xbfile_file_icon_png=0x7f020067;
        public static final int xbfile_file_icon_ppt=0x7f020068;
        public static final int xbfile_file_icon_rar=0x7f020069;
        public static final int xbfile_file_icon_rmvb=0x7f02006a;
        public static final int xbfile_file_icon_theme=0x7f02006b;
        public static final int xbfile_file_icon_txt=0x7f02006c;
        public static final int xbfile_file_icon_video=0x7f02006d;
        public static final int xbfile_file_icon_wav=0x7f02006e;
        public static final int xbfile_file_icon_wma=0x7f02006f;
        public static final int xbfile_file_icon_wmw=0x7f020070;
        public static final int xbfile_file_icon_word=0x7f020071;
        public static final int xbfile_file_icon_zip=0x7f020072;
        public static final int xbfile_file_info=0x7f020073;
        public static final int xbfile_file_select_bg=0x7f020074;
        public static final int xbfile_hover=0x7f020075;
        public static final int xbfile_hover_item=0x7f020076;
        public static final int xbfile_icon=0x7f020077;
        public static final int xbfile_item_selector=0x7f020078;
        public static final int xbfile_lan=0x7f020079;
        public static final int xbfile_light=0x7f02007a;
        public static final int xbfile_loading=0x7f02007b;
        public static final int xbfile_local=0x7f02007c;
        public static final int xbfile_logo=0x7f02007d;
        public static final int xbfile_main_all=0x7f02007e;
        public static final int xbfile_main_apk=0x7f02007f;
        public static final int xbfile_main_image=0x7f020080;
        public static final int xbfile_main_lan=0x7f020081;
        public static final int xbfile_main_music=0x7f020082;
        public static final int xbfile_main_video=0x7f020083;
        public static final int xbfile_main_volume_progress=0x7f020084;
        public static final int xbfile_menu_bg=0x7f020085;
        public static final int xbfile_menu_icon=0x7f020086;
        public static final int xbfile_more_qrcode=0x7f020087;
        public static final int xbfile_more_set=0x7f020088;
        public static final int xbfile_new_folder=0x7f020089;
        public static final int xbfile_notification=0x7f02008a;
        public static final int xbfile_onlyread_usb=0x7f02008b;
        public static final int xbfile_paste=0x7f02008c;
        public static final int xbfile_preference=0x7f02008d;
        public static final int xbfile_remote_bg=0x7f02008e;
        public static final int xbfile_remote_hover=0x7f02008f;
        public static final int xbfile_remote_icon=0x7f020090;
        public static final int xbfile_remote_normal=0x7f020091;
        public static final int xbfile_remote_pic=0x7f020092;
        public static final int xbfile_rename=0x7f020093;
        public static final int xbfile_rescan=0x7f020094;
        public static final int xbfile_scanning=0x7f020095;
        public static final int xbfile_scrollbar_vertical_thumb=0x7f020096;
        public static final int xbfile_select=0x7f020097;
        public static final int xbfile_select_all=0x7f020098;
        public static final int xbfile_select_mode=0x7f020099;
        public static final int xbfile_select_none=0x7f02009a;
        public static final int xbfile_selected=0x7f02009b;
        public static final int xbfile_server_button=0x7f02009c;
        public static final int xbfile_signal_0=0x7f02009d;
        public static final int xbfile_signal_1=0x7f02009e;
        public static final int xbfile_signal_2=0x7f02009f;
        public static final int xbfile_signal_3=0x7f0200a0;
        public static final int xbfile_signal_4=0x7f0200a1;
        public static final int xbfile_silent_down_progress=0x7f0200a2;
        public static final int xbfile_smb=0x7f0200a3;
        public static final int xbfile_smb_corners=0x7f0200a4;
        public static final int xbfile_smb_light=0x7f0200a5;
        public static final int xbfile_smb_lock=0x7f0200a6;
        public static final int xbfile_tip_menu=0x7f0200a7;
        public static final int xbfile_title_back=0x7f0200a8;
        public static final int xbfile_title_remote_bg=0x7f0200a9;
        public static final int xbfile_title_wired_bg=0x7f0200aa;
        public static final int xbfile_usb=0x7f0200ab;
        public static final int xbfile_usb_all_btn=0x7f0200ac;
        public static final int xbfile_usb_apk_btn=0x7f0200ad;
        public static final int xbfile_usb_dialog_bg=0x7f0200ae;
        public static final int xbfile_usb_icon=0x7f0200af;
        public static final int xbfile_usb_video_btn=0x7f0200b0;
        public static final int xbfile_volume_item_bg=0x7f0200b1;
    }
    public static final class id {
        public static final int FILL=0x7f0a0000;
        public static final int STROKE=0x7f0a0001;
        public static final int action_settings=0x7f0a00a3;
        public static final int all=0x7f0a0047;
        public static final int all_boarder=0x7f0a0098;
        public static final int all_btn=0x7f0a0097;
        public static final int all_icon=0x7f0a0048;
        public static final int all_volume=0x7f0a0049;
        public static final int apk=0x7f0a0045;
        public static final int apk_boarder=0x7f0a0096;
        public static final int apk_btn=0x7f0a0095;
        public static final int app_bottom_relative=0x7f0a001d;
        public static final int app_item_gridview=0x7f0a0018;
        public static final int app_item_line=0x7f0a0020;
        public static final int app_item_title_re=0x7f0a001e;
        public static final int app_item_title_text=0x7f0a001f;
        public static final int app_page_hover=0x7f0a001a;
        public static final int app_page_linear=0x7f0a001b;
        public static final int app_page_wheel_linear=0x7f0a0019;
        public static final int app_select_gridview=0x7f0a005f;
        public static final int app_tip_image=0x7f0a001c;
        public static final int btn_cancel=0x7f0a0068;
        public static final int btn_confirm=0x7f0a0069;
        public static final int btn_smb_login=0x7f0a008d;
        public static final int content=0x7f0a0075;
        public static final int content_list=0x7f0a0053;
        public static final int default_check=0x7f0a0060;
        public static final int device_text=0x7f0a0092;
        public static final int dialog_add_common_bg=0x7f0a0021;
        public static final int dialog_add_common_hover=0x7f0a0026;
        public static final int dialog_add_common_line=0x7f0a0024;
        public static final int dialog_add_common_page=0x7f0a0023;
        public static final int dialog_add_common_title=0x7f0a0022;
        public static final int dialog_add_common_wheel=0x7f0a0025;
        public static final int dialog_app_menu_bg=0x7f0a0032;
        public static final int dialog_app_menu_common=0x7f0a0035;
        public static final int dialog_app_menu_hover=0x7f0a0033;
        public static final int dialog_app_menu_uninstall=0x7f0a0034;
        public static final int dialog_info_lay=0x7f0a002a;
        public static final int dialog_info_lay2=0x7f0a0039;
        public static final int dialog_progress_bar=0x7f0a002f;
        public static final int dialog_progress_bar2=0x7f0a0015;
        public static final int dialog_progress_lay=0x7f0a002e;
        public static final int dialog_progress_lay2=0x7f0a0014;
        public static final int dialog_progress_title=0x7f0a0029;
        public static final int dialog_progress_title2=0x7f0a0038;
        public static final int dialog_txt_info=0x7f0a002b;
        public static final int dialog_txt_info2=0x7f0a003a;
        public static final int dialog_update_titlebar_image=0x7f0a0028;
        public static final int dialog_update_titlebar_image2=0x7f0a0037;
        public static final int dialog_update_titlebar_linear=0x7f0a0027;
        public static final int dialog_update_titlebar_linear2=0x7f0a0036;
        public static final int download_progress=0x7f0a0064;
        public static final int empty_txt=0x7f0a0002;
        public static final int explorer_empty=0x7f0a007d;
        public static final int file_extension_info=0x7f0a007e;
        public static final int file_item_icon=0x7f0a006a;
        public static final int file_item_icon_apk=0x7f0a006b;
        public static final int file_item_name=0x7f0a006d;
        public static final int file_item_state=0x7f0a006c;
        public static final int file_list=0x7f0a0043;
        public static final int file_name=0x7f0a007f;
        public static final int file_path=0x7f0a0073;
        public static final int file_select=0x7f0a0074;
        public static final int file_size=0x7f0a0071;
        public static final int gallery=0x7f0a0013;
        public static final int grid_item_bg=0x7f0a0040;
        public static final int icon=0x7f0a0066;
        public static final int image=0x7f0a004b;
        public static final int img=0x7f0a003e;
        public static final int instruction=0x7f0a004f;
        public static final int instruction_pre=0x7f0a004e;
        public static final int ip_address=0x7f0a0050;
        public static final int item_auto_remove_apk=0x7f0a0054;
        public static final int item_dont_show_small_image=0x7f0a0056;
        public static final int item_icon=0x7f0a0061;
        public static final int item_name=0x7f0a0063;
        public static final int item_smb_icon=0x7f0a008f;
        public static final int item_smb_name=0x7f0a0090;
        public static final int item_state=0x7f0a0062;
        public static final int item_volume_all=0x7f0a00a0;
        public static final int item_volume_all_size=0x7f0a00a1;
        public static final int item_volume_bar=0x7f0a009c;
        public static final int item_volume_icon=0x7f0a009d;
        public static final int item_volume_name=0x7f0a0082;
        public static final int item_volume_size=0x7f0a0083;
        public static final int item_volume_used=0x7f0a009e;
        public static final int item_volume_used_size=0x7f0a009f;
        public static final int iv_bg2=0x7f0a0005;
        public static final int iv_clean_go=0x7f0a0006;
        public static final int iv_cleaning=0x7f0a0007;
        public static final int iv_icon1=0x7f0a0009;
        public static final int iv_icon2=0x7f0a000d;
        public static final int lan=0x7f0a0046;
        public static final int lay1=0x7f0a0008;
        public static final int lay2=0x7f0a000c;
        public static final int lay_main=0x7f0a0012;
        public static final int lay_main_bg=0x7f0a0004;
        public static final int lay_myapp=0x7f0a0010;
        public static final int lay_myapp_up=0x7f0a0011;
        public static final int layout_text_container=0x7f0a006e;
        public static final int layout_value_container=0x7f0a0070;
        public static final int line=0x7f0a0089;
        public static final int local_grid_item_icon=0x7f0a0041;
        public static final int local_grid_item_name=0x7f0a0042;
        public static final int main_viewpager=0x7f0a0003;
        public static final int menu_list=0x7f0a0085;
        public static final int menu_tip=0x7f0a0080;
        public static final int message=0x7f0a0087;
        public static final int modify_time=0x7f0a0072;
        public static final int music=0x7f0a004c;
        public static final int name=0x7f0a0086;
        public static final int pop_layout=0x7f0a0065;
        public static final int progress_bar=0x7f0a0084;
        public static final int progress_text=0x7f0a0088;
        public static final int remote_btn=0x7f0a009a;
        public static final int scanning=0x7f0a0081;
        public static final int setting=0x7f0a004d;
        public static final int setting_show_hidden_file=0x7f0a005a;
        public static final int setting_show_usb_dialog=0x7f0a0058;
        public static final int size_text=0x7f0a006f;
        public static final int smb_area=0x7f0a0044;
        public static final int smb_detail=0x7f0a008e;
        public static final int start_stop_button=0x7f0a0051;
        public static final int start_stop_button_text=0x7f0a0052;
        public static final int text=0x7f0a0091;
        public static final int timer_bar=0x7f0a007c;
        public static final int title=0x7f0a0067;
        public static final int title_back=0x7f0a0076;
        public static final int title_icon=0x7f0a0077;
        public static final int title_loading=0x7f0a0079;
        public static final int title_name=0x7f0a005e;
        public static final int title_remote=0x7f0a007a;
        public static final int title_text=0x7f0a0078;
        public static final int title_tip=0x7f0a008a;
        public static final int title_wifi=0x7f0a007b;
        public static final int toggle_text_auto_remove_apk=0x7f0a0055;
        public static final int toggle_text_dont_show_small_image=0x7f0a0057;
        public static final int toggle_text_show_hidden_file=0x7f0a005b;
        public static final int toggle_text_show_usb_dialog=0x7f0a0059;
        public static final int tv_search1=0x7f0a000b;
        public static final int tv_search2=0x7f0a000f;
        public static final int tv_t1=0x7f0a000a;
        public static final int tv_t2=0x7f0a000e;
        public static final int txt=0x7f0a003f;
        public static final int txt_password=0x7f0a008c;
        public static final int txt_username=0x7f0a008b;
        public static final int update_dialog_after2=0x7f0a003c;
        public static final int update_dialog_cancle=0x7f0a002d;
        public static final int update_dialog_cancle2=0x7f0a003d;
        public static final int update_dialog_info2=0x7f0a0017;
        public static final int update_dialog_load=0x7f0a002c;
        public static final int update_dialog_load2=0x7f0a003b;
        public static final int update_dialog_positive=0x7f0a0031;
        public static final int update_dialog_speed=0x7f0a0030;
        public static final int update_dialog_speed2=0x7f0a0016;
        public static final int video=0x7f0a004a;
        public static final int video_boarder=0x7f0a0094;
        public static final int video_btn=0x7f0a0093;
        public static final int volume=0x7f0a0099;
        public static final int volume_area=0x7f0a005d;
        public static final int volume_boarder=0x7f0a00a2;
        public static final int volume_detail=0x7f0a009b;
        public static final int volume_view=0x7f0a005c;
    }
    public static final class layout {
        public static final int activity_app=0x7f030000;
        public static final int activity_clean=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int all_page_wheel_item=0x7f030003;
        public static final int app_page=0x7f030004;
        public static final int app_page_wheel_item=0x7f030005;
        public static final int dialog_addcommon=0x7f030006;
        public static final int dialog_apk=0x7f030007;
        public static final int dialog_app_menu=0x7f030008;
        public static final int dialog_sysapp=0x7f030009;
        public static final int dialog_update=0x7f03000a;
        public static final int item=0x7f03000b;
        public static final int localapp_grid_item=0x7f03000c;
        public static final int xbfile_activity_file_explorer=0x7f03000d;
        public static final int xbfile_activity_lan=0x7f03000e;
        public static final int xbfile_activity_main=0x7f03000f;
        public static final int xbfile_activity_remote=0x7f030010;
        public static final int xbfile_activity_setting=0x7f030011;
        public static final int xbfile_activity_volume=0x7f030012;
        public static final int xbfile_app_select_dialog=0x7f030013;
        public static final int xbfile_app_select_item=0x7f030014;
        public static final int xbfile_avtivity_startup=0x7f030015;
        public static final int xbfile_confirm_dialog=0x7f030016;
        public static final int xbfile_file_grid_item=0x7f030017;
        public static final int xbfile_file_info_dialog=0x7f030018;
        public static final int xbfile_file_select_item=0x7f030019;
        public static final int xbfile_hover=0x7f03001a;
        public static final int xbfile_layout_action_bar=0x7f03001b;
        public static final int xbfile_layout_explorer_empty=0x7f03001c;
        public static final int xbfile_layout_file_extension_info=0x7f03001d;
        public static final int xbfile_layout_scanning=0x7f03001e;
        public static final int xbfile_main_volume_item=0x7f03001f;
        public static final int xbfile_popup_menu=0x7f030020;
        public static final int xbfile_popup_menu_item=0x7f030021;
        public static final int xbfile_process_dialog=0x7f030022;
        public static final int xbfile_silent_down_dialog=0x7f030023;
        public static final int xbfile_smb_dialog=0x7f030024;
        public static final int xbfile_smb_item=0x7f030025;
        public static final int xbfile_textinput_dialog=0x7f030026;
        public static final int xbfile_usb_dialog=0x7f030027;
        public static final int xbfile_volume_item=0x7f030028;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f0700cb;
        public static final int apk=0x7f0700d3;
        public static final int apkpackage=0x7f0700cf;
        public static final int app_name=0x7f0700ca;
        public static final int clean=0x7f0700d2;
        public static final int cleaning=0x7f0700d1;
        public static final int dd=0x7f0700d5;
        public static final int hello_world=0x7f0700cc;
        public static final int search=0x7f0700cd;
        public static final int sfnc=0x7f0700d0;
        public static final int tosi=0x7f0700d4;
        public static final int xbfile_activity=0x7f070000;
        public static final int xbfile_all_category=0x7f070001;
        public static final int xbfile_apk_category=0x7f070002;
        public static final int xbfile_app_name=0x7f070003;
        public static final int xbfile_app_select_default_title=0x7f070004;
        public static final int xbfile_app_select_title=0x7f070005;
        public static final int xbfile_auto_delete_apk_tip=0x7f070006;
        public static final int xbfile_btn_cancel=0x7f070007;
        public static final int xbfile_cancel=0x7f070008;
        public static final int xbfile_checking=0x7f070009;
        public static final int xbfile_clean_apk=0x7f07000a;
        public static final int xbfile_clean_apk_state_install=0x7f07000b;
        public static final int xbfile_clean_apk_state_new=0x7f07000c;
        public static final int xbfile_clean_apk_state_normal=0x7f07000d;
        public static final int xbfile_clean_apk_state_old=0x7f07000e;
        public static final int xbfile_clean_btn_clear=0x7f07000f;
        public static final int xbfile_clean_btn_clearing=0x7f070010;
        public static final int xbfile_clean_btn_deep=0x7f070011;
        public static final int xbfile_clean_btn_finish=0x7f070012;
        public static final int xbfile_clean_btn_scanning=0x7f070013;
        public static final int xbfile_clean_cache=0x7f070014;
        public static final int xbfile_clean_exit_dialog_str=0x7f070015;
        public static final int xbfile_clean_finish_size_str=0x7f070016;
        public static final int xbfile_clean_item_count_str=0x7f070017;
        public static final int xbfile_clean_process_ad=0x7f070018;
        public static final int xbfile_clean_process_app=0x7f070019;
        public static final int xbfile_clean_process_deep=0x7f07001a;
        public static final int xbfile_clean_process_log=0x7f07001b;
        public static final int xbfile_clean_process_memory=0x7f07001c;
        public static final int xbfile_clean_process_rubbish=0x7f07001d;
        public static final int xbfile_clean_process_soft=0x7f07001e;
        public static final int xbfile_clean_process_system_cache=0x7f07001f;
        public static final int xbfile_clean_scan_count_str=0x7f070020;
        public static final int xbfile_clean_select_size_str=0x7f070021;
        public static final int xbfile_clean_state_cleaned=0x7f070022;
        public static final int xbfile_clean_state_cleaning=0x7f070023;
        public static final int xbfile_clean_state_noclean=0x7f070024;
        public static final int xbfile_clean_state_scanned=0x7f070025;
        public static final int xbfile_clean_state_scanning=0x7f070026;
        public static final int xbfile_clean_task_wait_clean=0x7f070027;
        public static final int xbfile_clean_task_wait_scan=0x7f070028;
        public static final int xbfile_clean_total_size_str=0x7f070029;
        public static final int xbfile_clear_category=0x7f07002a;
        public static final int xbfile_com_back=0x7f07002b;
        public static final int xbfile_confirm=0x7f07002c;
        public static final int xbfile_contact_page=0x7f07002d;
        public static final int xbfile_contact_qq=0x7f07002e;
        public static final int xbfile_contact_reason=0x7f07002f;
        public static final int xbfile_contact_us=0x7f070030;
        public static final int xbfile_contact_weibo=0x7f070031;
        public static final int xbfile_copy=0x7f070032;
        public static final int xbfile_copy_hint=0x7f070033;
        public static final int xbfile_copy_override=0x7f070034;
        public static final int xbfile_cut=0x7f070035;
        public static final int xbfile_delete=0x7f070036;
        public static final int xbfile_delete_hint=0x7f070037;
        public static final int xbfile_dialog_select_type=0x7f070038;
        public static final int xbfile_dialog_stop_down_title=0x7f070039;
        public static final int xbfile_dialog_type_audio=0x7f07003a;
        public static final int xbfile_dialog_type_down=0x7f07003b;
        public static final int xbfile_dialog_type_image=0x7f07003c;
        public static final int xbfile_dialog_type_text=0x7f07003d;
        public static final int xbfile_dialog_type_video=0x7f07003e;
        public static final int xbfile_empty_user_name=0x7f07003f;
        public static final int xbfile_empty_user_psw=0x7f070040;
        public static final int xbfile_error_user_name_psw=0x7f070041;
        public static final int xbfile_essential_category=0x7f070042;
        public static final int xbfile_exit_select=0x7f070043;
        public static final int xbfile_exp_empty=0x7f070044;
        public static final int xbfile_file_exit_select_title=0x7f070045;
        public static final int xbfile_file_info=0x7f070046;
        public static final int xbfile_file_info_file_path=0x7f070047;
        public static final int xbfile_file_info_modify_time=0x7f070048;
        public static final int xbfile_file_info_size=0x7f070049;
        public static final int xbfile_file_select_bottom_title=0x7f07004a;
        public static final int xbfile_file_unit=0x7f07004b;
        public static final int xbfile_file_unzip=0x7f07004c;
        public static final int xbfile_file_unzip_no_disk=0x7f07004d;
        public static final int xbfile_go_settings_wifi=0x7f07004e;
        public static final int xbfile_image_category=0x7f07004f;
        public static final int xbfile_instruction=0x7f070050;
        public static final int xbfile_instruction_pre=0x7f070051;
        public static final int xbfile_lan_category=0x7f070052;
        public static final int xbfile_menu=0x7f070053;
        public static final int xbfile_more_category=0x7f070054;
        public static final int xbfile_more_item_version=0x7f070055;
        public static final int xbfile_move_hint=0x7f070056;
        public static final int xbfile_music_category=0x7f070057;
        public static final int xbfile_new_folder=0x7f070058;
        public static final int xbfile_no=0x7f070059;
        public static final int xbfile_no_wifi=0x7f07005a;
        public static final int xbfile_notif_server_starting=0x7f07005b;
        public static final int xbfile_notif_title=0x7f07005c;
        public static final int xbfile_open_zip_folder=0x7f07005d;
        public static final int xbfile_operation_calculating=0x7f07005e;
        public static final int xbfile_operation_canceling=0x7f07005f;
        public static final int xbfile_operation_delete=0x7f070060;
        public static final int xbfile_operation_delete2=0x7f070061;
        public static final int xbfile_operation_handling=0x7f070062;
        public static final int xbfile_operation_moving=0x7f070063;
        public static final int xbfile_operation_new_folder_name=0x7f070064;
        public static final int xbfile_operation_pasting=0x7f070065;
        public static final int xbfile_operation_rename=0x7f070066;
        public static final int xbfile_operation_rename_message=0x7f070067;
        public static final int xbfile_operation_unzip=0x7f070068;
        public static final int xbfile_operation_unzip_error=0x7f070069;
        public static final int xbfile_operation_unziping=0x7f07006a;
        public static final int xbfile_page=0x7f07006b;
        public static final int xbfile_paste=0x7f07006c;
        public static final int xbfile_qq=0x7f07006d;
        public static final int xbfile_related=0x7f07006e;
        public static final int xbfile_related_clear_failure=0x7f07006f;
        public static final int xbfile_related_clear_success=0x7f070070;
        public static final int xbfile_related_msg=0x7f070071;
        public static final int xbfile_remote_category=0x7f070072;
        public static final int xbfile_rename=0x7f070073;
        public static final int xbfile_replace=0x7f070074;
        public static final int xbfile_rescan=0x7f070075;
        public static final int xbfile_run=0x7f070076;
        public static final int xbfile_run_tip=0x7f070077;
        public static final int xbfile_select_all=0x7f070078;
        public static final int xbfile_select_mode=0x7f070079;
        public static final int xbfile_select_none=0x7f07007a;
        public static final int xbfile_setting=0x7f07007b;
        public static final int xbfile_setting_auto_remove_apk=0x7f07007c;
        public static final int xbfile_setting_auto_remove_apk_details=0x7f07007d;
        public static final int xbfile_setting_category=0x7f07007e;
        public static final int xbfile_setting_dont_show_small_image=0x7f07007f;
        public static final int xbfile_setting_dont_show_small_image_details=0x7f070080;
        public static final int xbfile_setting_show_hidden_file=0x7f070081;
        public static final int xbfile_setting_show_hidden_file_details=0x7f070082;
        public static final int xbfile_setting_show_usb_dialog=0x7f070083;
        public static final int xbfile_setting_show_usb_dialog_details=0x7f070084;
        public static final int xbfile_silent_down_tip=0x7f070085;
        public static final int xbfile_smb_login=0x7f070086;
        public static final int xbfile_smb_login_tip=0x7f070087;
        public static final int xbfile_smb_open_error=0x7f070088;
        public static final int xbfile_smb_open_title=0x7f070089;
        public static final int xbfile_smb_opening=0x7f07008a;
        public static final int xbfile_smb_title=0x7f07008b;
        public static final int xbfile_source_no_exists=0x7f07008c;
        public static final int xbfile_start_server=0x7f07008d;
        public static final int xbfile_stop_server=0x7f07008e;
        public static final int xbfile_storage_warning=0x7f07008f;
        public static final int xbfile_str_item_smb_name=0x7f070090;
        public static final int xbfile_str_item_volume_all=0x7f070091;
        public static final int xbfile_str_item_volume_name=0x7f070092;
        public static final int xbfile_str_item_volume_name_other=0x7f070093;
        public static final int xbfile_str_item_volume_used=0x7f070094;
        public static final int xbfile_str_telecontroller=0x7f070095;
        public static final int xbfile_str_uninstall=0x7f070096;
        public static final int xbfile_str_usb_path=0x7f070097;
        public static final int xbfile_str_volume=0x7f070098;
        public static final int xbfile_tip_copy_success=0x7f070099;
        public static final int xbfile_tip_cut_failure=0x7f07009a;
        public static final int xbfile_tip_cut_success=0x7f07009b;
        public static final int xbfile_tip_delete_failure=0x7f07009c;
        public static final int xbfile_tip_delete_success=0x7f07009d;
        public static final int xbfile_tip_download_error=0x7f07009e;
        public static final int xbfile_tip_download_path_error=0x7f07009f;
        public static final int xbfile_tip_download_space_error=0x7f0700a0;
        public static final int xbfile_tip_downloading_telcontroller=0x7f0700a1;
        public static final int xbfile_tip_exit_msg=0x7f0700a2;
        public static final int xbfile_tip_exp_scanning=0x7f0700a3;
        public static final int xbfile_tip_install_silent=0x7f0700a4;
        public static final int xbfile_tip_install_silent_error=0x7f0700a5;
        public static final int xbfile_tip_menu_info=0x7f0700a6;
        public static final int xbfile_tip_new_folder_failure=0x7f0700a7;
        public static final int xbfile_tip_new_folder_success=0x7f0700a8;
        public static final int xbfile_tip_paste_failure=0x7f0700a9;
        public static final int xbfile_tip_paste_success=0x7f0700aa;
        public static final int xbfile_tip_rename_failure=0x7f0700ab;
        public static final int xbfile_tip_rename_success=0x7f0700ac;
        public static final int xbfile_tip_uninstall_silent=0x7f0700ad;
        public static final int xbfile_tip_uninstall_silent_error=0x7f0700ae;
        public static final int xbfile_toggle_button_off=0x7f0700af;
        public static final int xbfile_toggle_button_on=0x7f0700b0;
        public static final int xbfile_unZip_error=0x7f0700b1;
        public static final int xbfile_uninstall_category=0x7f0700b2;
        public static final int xbfile_update=0x7f0700b3;
        public static final int xbfile_update_no_news_tip=0x7f0700b4;
        public static final int xbfile_update_timeout_tip=0x7f0700b5;
        public static final int xbfile_updated=0x7f0700b6;
        public static final int xbfile_updating=0x7f0700b7;
        public static final int xbfile_usb_dialog_tip=0x7f0700b8;
        public static final int xbfile_user_name=0x7f0700b9;
        public static final int xbfile_user_psw=0x7f0700ba;
        public static final int xbfile_video_category=0x7f0700bb;
        public static final int xbfile_weibo=0x7f0700bc;
        public static final int xbfile_weixin=0x7f0700bd;
        public static final int xbfile_weixin_tip=0x7f0700be;
        public static final int xbfile_wx_category=0x7f0700bf;
        public static final int xbfile_wx_device_title=0x7f0700c0;
        public static final int xbfile_wx_geting=0x7f0700c1;
        public static final int xbfile_wx_guide1_des=0x7f0700c2;
        public static final int xbfile_wx_guide1_str=0x7f0700c3;
        public static final int xbfile_wx_guide2_des=0x7f0700c4;
        public static final int xbfile_wx_guide2_str=0x7f0700c5;
        public static final int xbfile_wx_guide3_des=0x7f0700c6;
        public static final int xbfile_wx_guide3_str=0x7f0700c7;
        public static final int xbfile_wx_wifi_title=0x7f0700c8;
        public static final int xbfile_yes=0x7f0700c9;
        public static final int xtnc=0x7f0700ce;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080011;
        public static final int AppTheme=0x7f080012;
        public static final int dialog=0x7f080013;
        public static final int xbfile_ActivityAnimation=0x7f080000;
        public static final int xbfile_AppTheme=0x7f080001;
        public static final int xbfile_AppThemeNoAni=0x7f080002;
        public static final int xbfile_AppThemeNoEnterAni=0x7f080003;
        public static final int xbfile_DT_DIALOG_THEME=0x7f080004;
        public static final int xbfile_NoAnimation=0x7f080005;
        public static final int xbfile_NoEnterAnimation=0x7f080006;
        public static final int xbfile_PopupAnimation=0x7f080007;
        public static final int xbfile_checkbox_style=0x7f080008;
        public static final int xbfile_dialog_btn=0x7f080009;
        public static final int xbfile_edt_style=0x7f08000a;
        public static final int xbfile_smb_item_style=0x7f08000b;
        public static final int xbfile_smb_name_style=0x7f08000c;
        public static final int xbfile_uninstall_item_name_style=0x7f08000d;
        public static final int xbfile_volume_item_style=0x7f08000e;
        public static final int xbfile_volume_name_style=0x7f08000f;
        public static final int xbfile_volume_size_style=0x7f080010;
    }
    public static final class styleable {
        /**  Attributes that can be used with a ImageViewRelativeLayout.
	@see #ImageViewRelativeLayout_bottomMargin
	@see #ImageViewRelativeLayout_hasstar
	@see #ImageViewRelativeLayout_insideheight
	@see #ImageViewRelativeLayout_insidewidth
	@see #ImageViewRelativeLayout_leftMargin
	@see #ImageViewRelativeLayout_rightMargin
	@see #ImageViewRelativeLayout_textheight
	@see #ImageViewRelativeLayout_textwidth
	@see #ImageViewRelativeLayout_topMargin
	 **/
        public static final int[] ImageViewRelativeLayout={
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b
        };
        public static final int ImageViewRelativeLayout_bottomMargin=5;
        public static final int ImageViewRelativeLayout_hasstar=8;
        public static final int ImageViewRelativeLayout_insideheight=1;
        public static final int ImageViewRelativeLayout_insidewidth=0;
        public static final int ImageViewRelativeLayout_leftMargin=2;
        public static final int ImageViewRelativeLayout_rightMargin=3;
        public static final int ImageViewRelativeLayout_textheight=7;
        public static final int ImageViewRelativeLayout_textwidth=6;
        public static final int ImageViewRelativeLayout_topMargin=4;
        /**  Attributes that can be used with a RobustImageView.
	@see #RobustImageView_source
	 **/
        public static final int[] RobustImageView={
            0x7f01000f
        };
        public static final int RobustImageView_source=0;
        /**  Attributes that can be used with a RoundProgressBar.
	@see #RoundProgressBar_innerRoundColor
	@see #RoundProgressBar_max
	@see #RoundProgressBar_roundColor
	@see #RoundProgressBar_roundProgressColor
	@see #RoundProgressBar_roundWidth
	@see #RoundProgressBar_style
	@see #RoundProgressBar_textColor
	@see #RoundProgressBar_textIsDisplayable
	@see #RoundProgressBar_textSize
	 **/
        public static final int[] RoundProgressBar={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008
        };
        public static final int RoundProgressBar_innerRoundColor=1;
        public static final int RoundProgressBar_max=6;
        public static final int RoundProgressBar_roundColor=0;
        public static final int RoundProgressBar_roundProgressColor=2;
        public static final int RoundProgressBar_roundWidth=3;
        public static final int RoundProgressBar_style=8;
        public static final int RoundProgressBar_textColor=4;
        public static final int RoundProgressBar_textIsDisplayable=7;
        public static final int RoundProgressBar_textSize=5;
        /**  Attributes that can be used with a TextToggleButton.
	@see #TextToggleButton_checkedStateColor
	@see #TextToggleButton_fontSize
	@see #TextToggleButton_isChecked
	@see #TextToggleButton_textOff
	@see #TextToggleButton_textOn
	@see #TextToggleButton_uncheckedStateColor
	 **/
        public static final int[] TextToggleButton={
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e
        };
        public static final int TextToggleButton_checkedStateColor=3;
        public static final int TextToggleButton_fontSize=5;
        public static final int TextToggleButton_isChecked=2;
        public static final int TextToggleButton_textOff=1;
        public static final int TextToggleButton_textOn=0;
        public static final int TextToggleButton_uncheckedStateColor=4;
        /**  Attributes that can be used with a Views.
	@see #Views_background
	@see #Views_height
	@see #Views_width
	 **/
        public static final int[] Views={
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int Views_background=0;
        public static final int Views_height=2;
        public static final int Views_width=1;
        /**  Attributes that can be used with a WheelLinearLayout.
	@see #WheelLinearLayout_layoutId
	@see #WheelLinearLayout_wheelnumber
	 **/
        public static final int[] WheelLinearLayout={
            0x7f01001c, 0x7f01001d
        };
        public static final int WheelLinearLayout_layoutId=0;
        public static final int WheelLinearLayout_wheelnumber=1;
    };
};

package com.renvadex.drinkwater;

public final class R {
    public static final class anim {
        public static final int in_leftright=0x7f040000;
        public static final int in_rightleft=0x7f040001;
        public static final int itemdel=0x7f040002;
        public static final int itemdeltransit=0x7f040003;
        public static final int out_leftright=0x7f040004;
        public static final int out_rightleft=0x7f040005;
        public static final int water_anim=0x7f040006;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int cancle_btn_background=0x7f020000;
        public static final int cancle_pressed=0x7f020001;
        public static final int cancleshare=0x7f020002;
        public static final int center_cup=0x7f020003;
        public static final int circle2=0x7f020004;
        public static final int complete=0x7f020005;
        public static final int completebtn=0x7f020006;
        public static final int confirm_btn_bcground=0x7f020007;
        public static final int confirm_pressed=0x7f020008;
        public static final int cup=0x7f020009;
        public static final int curve=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int image01=0x7f02000c;
        public static final int image02=0x7f02000d;
        public static final int image03=0x7f02000e;
        public static final int image04=0x7f02000f;
        public static final int last_step=0x7f020010;
        public static final int last_step_btn=0x7f020011;
        public static final int main=0x7f020012;
        public static final int mainbackground=0x7f020013;
        public static final int next_step=0x7f020014;
        public static final int next_step_btn=0x7f020015;
        public static final int pressed_complete=0x7f020016;
        public static final int pressed_last_step=0x7f020017;
        public static final int pressed_next_step=0x7f020018;
        public static final int querenbackground=0x7f020019;
        public static final int rect_background_pressed=0x7f02001a;
        public static final int rect_bounds=0x7f02001b;
        public static final int roundbackground=0x7f02001c;
        public static final int sceen=0x7f02001d;
        public static final int setting=0x7f02001e;
        public static final int settingback=0x7f02001f;
        public static final int settingtime=0x7f020020;
        public static final int share_about=0x7f020021;
        public static final int share_back=0x7f020022;
        public static final int share_baigang=0x7f020023;
        public static final int share_bluegang=0x7f020024;
        public static final int share_btn_queding=0x7f020025;
        public static final int share_circle=0x7f020026;
        public static final int share_delete=0x7f020027;
        public static final int share_exchang_circle=0x7f020028;
        public static final int share_exchange_circle_green=0x7f020029;
        public static final int share_greengang=0x7f02002a;
        public static final int share_huanggang=0x7f02002b;
        public static final int share_pengyouquan=0x7f02002c;
        public static final int share_redgang=0x7f02002d;
        public static final int share_weibo=0x7f02002e;
        public static final int share_weixin=0x7f02002f;
        public static final int water=0x7f020030;
    }
    public static final class id {
        public static final int action_settings=0x7f090045;
        public static final int circle_whole=0x7f090003;
        public static final int colum2_tea1=0x7f090029;
        public static final int colum2_tea2=0x7f09002a;
        public static final int colum2_tea3=0x7f09002b;
        public static final int colum3_tea1=0x7f09002d;
        public static final int colum3_tea2=0x7f09002e;
        public static final int colum3_tea3=0x7f09002f;
        public static final int colum4_tea1=0x7f090031;
        public static final int colum4_tea2=0x7f090032;
        public static final int colum4_tea3=0x7f090033;
        public static final int colum5_tea1=0x7f090035;
        public static final int colum5_tea2=0x7f090036;
        public static final int colum5_tea3=0x7f090037;
        public static final int completeBtn=0x7f090011;
        public static final int cup_background=0x7f090005;
        public static final int cupbtn=0x7f090001;
        public static final int currenttime=0x7f090007;
        public static final int curve1=0x7f090008;
        public static final int danwei=0x7f09000a;
        public static final int deltimelist=0x7f090043;
        public static final int drinkcount=0x7f090004;
        public static final int exchangePicFlag=0x7f090020;
        public static final int exchange_TeaInfo_flag01=0x7f09003e;
        public static final int exchange_TeaInfo_flag02=0x7f09003f;
        public static final int exchange_TeaInfo_flag03=0x7f090040;
        public static final int exchange_flag01=0x7f090021;
        public static final int exchange_flag02=0x7f090022;
        public static final int exchange_flag03=0x7f090023;
        public static final int flipper01=0x7f09001b;
        public static final int flipper02=0x7f09001c;
        public static final int flipper03=0x7f09001d;
        public static final int flipper_teaInfo01=0x7f090039;
        public static final int flipper_teaInfo02=0x7f09003a;
        public static final int flipper_teaInfo03=0x7f09003b;
        public static final int last_step_btn=0x7f090010;
        public static final int myViewFlipper=0x7f09001a;
        public static final int nexttime=0x7f090002;
        public static final int pengyouquan=0x7f090027;
        public static final int plustime=0x7f09000e;
        public static final int seekBar1=0x7f090013;
        public static final int seekBar2=0x7f090015;
        public static final int seekBar3=0x7f090017;
        public static final int setingtime_1=0x7f09000d;
        public static final int setting02_nextbtn=0x7f090018;
        public static final int settingbtn=0x7f090000;
        public static final int settingid=0x7f090019;
        public static final int share_about=0x7f09001f;
        public static final int share_back=0x7f09001e;
        public static final int share_baigang=0x7f090034;
        public static final int share_bluegang=0x7f090028;
        public static final int share_cancle=0x7f09000c;
        public static final int share_delete=0x7f09003d;
        public static final int share_greengang=0x7f090024;
        public static final int share_huanggang=0x7f090030;
        public static final int share_queding=0x7f09000b;
        public static final int share_redgang=0x7f09002c;
        public static final int share_tea_info_text=0x7f09003c;
        public static final int stepcount=0x7f090009;
        public static final int teaInfoViewFlipper=0x7f090038;
        public static final int text=0x7f090041;
        public static final int time=0x7f090042;
        public static final int time_picker=0x7f090044;
        public static final int time_text1=0x7f090012;
        public static final int time_text2=0x7f090014;
        public static final int time_text3=0x7f090016;
        public static final int timelist=0x7f09000f;
        public static final int water=0x7f090006;
        public static final int weixin=0x7f090026;
        public static final int xinlang=0x7f090025;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int main=0x7f030001;
        public static final int queringshare=0x7f030002;
        public static final int setting01=0x7f030003;
        public static final int setting02=0x7f030004;
        public static final int setting_firt=0x7f030005;
        public static final int share=0x7f030006;
        public static final int showteainfo=0x7f030007;
        public static final int timelist=0x7f030008;
        public static final int timepicker=0x7f030009;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}

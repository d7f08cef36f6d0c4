package em.android.nyankorolive;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bag1=0x7f020000;
        public static final int bag2=0x7f020001;
        public static final int balloon=0x7f020002;
        public static final int balloon_crack=0x7f020003;
        public static final int balloon_fall=0x7f020004;
        public static final int bg_white=0x7f020005;
        public static final int boal=0x7f020006;
        public static final int board=0x7f020007;
        public static final int box1=0x7f020008;
        public static final int box2=0x7f020009;
        public static final int box_open=0x7f02000a;
        public static final int box_open1=0x7f02000b;
        public static final int button_blue=0x7f02000c;
        public static final int button_blue_pop=0x7f02000d;
        public static final int button_blue_push=0x7f02000e;
        public static final int button_orange=0x7f02000f;
        public static final int button_orange_pop=0x7f020010;
        public static final int button_orange_push=0x7f020011;
        public static final int carry1=0x7f020012;
        public static final int carry2=0x7f020013;
        public static final int dots2_glay=0x7f020014;
        public static final int dots2_green=0x7f020015;
        public static final int dots2_pink=0x7f020016;
        public static final int dots2_yellow=0x7f020017;
        public static final int dots_blue=0x7f020018;
        public static final int dots_glay=0x7f020019;
        public static final int dots_orange=0x7f02001a;
        public static final int dots_papuru=0x7f02001b;
        public static final int fall1=0x7f02001c;
        public static final int fish1=0x7f02001d;
        public static final int fish2=0x7f02001e;
        public static final int frame1_bottom=0x7f02001f;
        public static final int frame1_top=0x7f020020;
        public static final int frame2_bottom=0x7f020021;
        public static final int frame2_top=0x7f020022;
        public static final int frame3_bottom=0x7f020023;
        public static final int frame3_top=0x7f020024;
        public static final int goro1=0x7f020025;
        public static final int goro2=0x7f020026;
        public static final int gorogorokoneko=0x7f020027;
        public static final int icon=0x7f020028;
        public static final int icon_more=0x7f020029;
        public static final int icon_qestion=0x7f02002a;
        public static final int koneko1=0x7f02002b;
        public static final int koneko2=0x7f02002c;
        public static final int koubako1=0x7f02002d;
        public static final int koubako2=0x7f02002e;
        public static final int line_white=0x7f02002f;
        public static final int lookdown1=0x7f020030;
        public static final int lookdown2=0x7f020031;
        public static final int lookdown3=0x7f020032;
        public static final int lookup1=0x7f020033;
        public static final int lookup2=0x7f020034;
        public static final int lookup3=0x7f020035;
        public static final int muffler=0x7f020036;
        public static final int nyankoro_sticker=0x7f020037;
        public static final int nyankoroiconmaker=0x7f020038;
        public static final int onkoneko1=0x7f020039;
        public static final int onkoneko2=0x7f02003a;
        public static final int runba1=0x7f02003b;
        public static final int runba2=0x7f02003c;
        public static final int runba3=0x7f02003d;
        public static final int runba4=0x7f02003e;
        public static final int scrollbar_gray=0x7f02003f;
        public static final int sit1=0x7f020040;
        public static final int sit2=0x7f020041;
        public static final int stretch=0x7f020042;
        public static final int tira=0x7f020043;
        public static final int tyoutyo1=0x7f020044;
        public static final int tyoutyo2=0x7f020045;
        public static final int ukiwa1=0x7f020046;
        public static final int ukiwa2=0x7f020047;
        public static final int walk1=0x7f020048;
        public static final int walk2=0x7f020049;
        public static final int xmas1=0x7f02004a;
        public static final int xmas2=0x7f02004b;
    }
    public static final class id {
        public static final int bg_gridview_imageView=0x7f060005;
        public static final int bg_gridview_ll=0x7f060004;
        public static final int custom_dialog_layout=0x7f060006;
        public static final int dialog_bgpattern_gridView=0x7f060008;
        public static final int dialog_button_cancel=0x7f06000a;
        public static final int dialog_button_close=0x7f060010;
        public static final int dialog_button_ok=0x7f060009;
        public static final int dialog_button_open=0x7f06000f;
        public static final int dialog_button_open_nim=0x7f06000d;
        public static final int dialog_message=0x7f06000b;
        public static final int dialog_position_seekBar=0x7f06000c;
        public static final int dialog_title=0x7f060007;
        public static final int imageView1=0x7f06000e;
        public static final int scrollView1=0x7f060000;
        public static final int settings_line_checkBox=0x7f060013;
        public static final int settings_line_description=0x7f060012;
        public static final int settings_line_title=0x7f060011;
        public static final int settings_ll_pattern=0x7f060002;
        public static final int settings_ll_pos=0x7f060003;
        public static final int textView1=0x7f060001;
    }
    public static final class layout {
        public static final int activity_settings=0x7f030000;
        public static final int bg_gridview_item=0x7f030001;
        public static final int dialog_bgpattern=0x7f030002;
        public static final int dialog_position=0x7f030003;
        public static final int dialog_update=0x7f030004;
        public static final int settings_delimiter=0x7f030005;
        public static final int settings_line_desc_checkbox=0x7f030006;
        public static final int settings_line_desc_more=0x7f030007;
        public static final int settings_line_more=0x7f030008;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int description=0x7f050001;
        public static final int selectBg=0x7f050003;
        public static final int selectPos=0x7f050004;
        public static final int settings=0x7f050002;
        public static final int posDescription=0x7f050005;
        public static final int blank_title=0x7f050006;
        public static final int blank_message=0x7f050007;
        public static final int img_desc=0x7f050008;
        public static final int information=0x7f050009;
        public static final int info_message2=0x7f05000a;
        public static final int open2=0x7f05000b;
        public static final int info_message=0x7f05000c;
        public static final int open=0x7f05000d;
        public static final int ok=0x7f05000e;
        public static final int cancel=0x7f05000f;
        public static final int close=0x7f050010;
    }
    public static final class xml {
        public static final int gridview_list_selector=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}

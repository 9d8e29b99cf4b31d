package com.example.cn.melvirio.pic_video;

public final class R {
    public static final class anim {
        public static final int anim_pop_push_top_in=0x7f040002;
        public static final int anim_pop_push_top_out=0x7f040003;
        public static final int anim_slide_in=0x7f040004;
        public static final int anim_slide_out=0x7f040005;
        public static final int end_alpha=0x7f040006;
        public static final int listview_down=0x7f040007;
        public static final int listview_fade_in=0x7f040008;
        public static final int listview_fade_out=0x7f040009;
        public static final int listview_up=0x7f04000a;
        public static final int start_alpha=0x7f040012;
    }
    public static final class attr {
        public static final int duration_max=0x7f010003;
        public static final int iconMargin=0x7f010001;
        public static final int iconSize=0x7f010000;
        public static final int iconSrc=0x7f010002;
        public static final int ios=0x7f010005;
        public static final int leftSwipe=0x7f010006;
        public static final int swipeEnable=0x7f010004;
    }
    public static final class color {
        public static final int chat_row_history_tag_bg=0x7f050016;
        public static final int chat_row_received_text=0x7f050017;
        public static final int chat_row_received_text_second=0x7f050019;
        public static final int chat_row_sent_text=0x7f050018;
        public static final int chat_row_sent_text_second=0x7f05001a;
        public static final int colorBgLighterGray=0x7f050007;
        public static final int colorBlack=0x7f050009;
        public static final int colorBorderLighterGray=0x7f050006;
        public static final int colorDefaultImg=0x7f05000e;
        public static final int colorDefaultTitlebarBg=0x7f05000f;
        public static final int colorDefaultTitlebarTextMenu=0x7f050011;
        public static final int colorDefaultTitlebarTextTitle=0x7f050010;
        public static final int colorDivider=0x7f05000a;
        public static final int colorDividerLighter=0x7f05000b;
        public static final int colorText=0x7f050001;
        public static final int colorTextBlack=0x7f050003;
        public static final int colorTextDarkerGray=0x7f050004;
        public static final int colorTextHint=0x7f050002;
        public static final int colorTextLighterGray=0x7f050005;
        public static final int colorTheme=0x7f050000;
        public static final int colorTranslucence=0x7f05000d;
        public static final int colorTransparent=0x7f05000c;
        public static final int colorWhite=0x7f050008;
        public static final int color_pop_more_bg=0x7f050015;
        public static final int possible_result_points=0x7f050014;
        public static final int result_view=0x7f050012;
        public static final int viewfinder_mask=0x7f050013;
    }
    public static final class dimen {
        public static final int height_big=0x7f060003;
        public static final int height_default_titlebar=0x7f060010;
        public static final int height_divider=0x7f060001;
        public static final int height_large=0x7f060002;
        public static final int height_little=0x7f060006;
        public static final int height_normal=0x7f060004;
        public static final int height_small=0x7f060005;
        public static final int height_title_bar=0x7f060000;
        public static final int padding_big=0x7f060008;
        public static final int padding_large=0x7f060007;
        public static final int padding_normal=0x7f060009;
        public static final int padding_small=0x7f06000a;
        public static final int text_big=0x7f06000c;
        public static final int text_large=0x7f06000b;
        public static final int text_little=0x7f06000f;
        public static final int text_normal=0x7f06000d;
        public static final int text_small=0x7f06000e;
    }
    public static final class drawable {
        public static final int back_white=0x7f020003;
        public static final int btn_addpic_no=0x7f020013;
        public static final int btn_addpic_yes=0x7f020014;
        public static final int gallery_back=0x7f02002e;
        public static final int gallery_down=0x7f02002f;
        public static final int gallery_up=0x7f020030;
        public static final int ic_camera=0x7f020031;
        public static final int ic_camera_enhance_black_24dp=0x7f020032;
        public static final int ic_launcher=0x7f020033;
        public static final int image_not_exist=0x7f02007c;
        public static final int main_tab_btn_text_color=0x7f0200b8;
        public static final int photo_picker_image_delete=0x7f0200c9;
        public static final int pick_photo_checkbox=0x7f0200ee;
        public static final int pick_photo_checkbox_check=0x7f0200ef;
        public static final int pick_photo_checkbox_normal=0x7f0200f0;
    }
    public static final class id {
        public static final int about_version_code=0x7f09000e;
        public static final int auto_focus=0x7f090000;
        public static final int btn_back=0x7f0900eb;
        public static final int check=0x7f090198;
        public static final int commit=0x7f0900ef;
        public static final int decode=0x7f090001;
        public static final int decode_failed=0x7f090002;
        public static final int decode_succeeded=0x7f090003;
        public static final int encode_failed=0x7f090004;
        public static final int encode_succeeded=0x7f090005;
        public static final int foldName=0x7f0900ed;
        public static final int gallery_tip=0x7f0900ee;
        public static final int gridView=0x7f09001b;
        public static final int gridview=0x7f09000c;
        public static final int iv_picker_add=0x7f090102;
        public static final int iv_picker_del=0x7f090103;
        public static final int launch_product_query=0x7f090006;
        public static final int listView=0x7f09001d;
        public static final int listViewParent=0x7f09001c;
        public static final int mViewPagerFixed=0x7f090031;
        public static final int photoCount=0x7f090199;
        public static final int quit=0x7f090007;
        public static final int restart_preview=0x7f090008;
        public static final int return_scan_result=0x7f090009;
        public static final int rl=0x7f090196;
        public static final int rl_top=0x7f0900ea;
        public static final int search_book_contents_failed=0x7f09000a;
        public static final int search_book_contents_succeeded=0x7f09000b;
        public static final int selectFold=0x7f0900ec;
        public static final int split=0x7f09000f;
        public static final int thumbnail=0x7f090197;
        public static final int top_layout=0x7f09001a;
        public static final int tv_image_page=0x7f090032;
        public static final int webview=0x7f09000d;
    }
    public static final class layout {
        public static final int activity_image_select=0x7f030000;
        public static final int activity_show_big_image_list=0x7f030003;
        public static final int include_select_image_top=0x7f03001a;
        public static final int item_photo_picker_grid_view=0x7f030024;
        public static final int photopick_gridlist_item=0x7f030053;
        public static final int photopick_list_item=0x7f030054;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int attach_picture2=0x7f070003;
        public static final int attach_take_pic2=0x7f070004;
        public static final int scan_text_bottom=0x7f070002;
        public static final int scan_text_top=0x7f070001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int AppTheme_Slide_Animation=0x7f080002;
        public static final int HorizontalLine=0x7f080003;
        public static final int JPushDialogStyle=0x7f080007;
        public static final int MainTabButton=0x7f080008;
        public static final int PopAnimTopIn=0x7f080009;
        public static final int SimpleDialog=0x7f080005;
        public static final int SimpleTextView=0x7f080006;
        public static final int VerticalLine=0x7f080004;
    }
    public static final class styleable {
        public static final int[] JCameraView=new int[]{0x7f010000,0x7f010001,0x7f010002,0x7f010003};
        public static final int[] SwipeMenuDelLayout=new int[]{0x7f010004,0x7f010005,0x7f010006};
        public static final int JCameraView_duration_max=3;
        public static final int JCameraView_iconMargin=1;
        public static final int JCameraView_iconSize=0;
        public static final int JCameraView_iconSrc=2;
        public static final int SwipeMenuDelLayout_ios=1;
        public static final int SwipeMenuDelLayout_leftSwipe=2;
        public static final int SwipeMenuDelLayout_swipeEnable=0;
    }
}

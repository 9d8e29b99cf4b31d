package an.melvirio.appoaframework;

public final class R {
	public static final class anim {
		public static final int slide_in_from_bottom = 0x7f04000e;
		public static final int slide_in_from_top = 0x7f04000f;
		public static final int slide_out_to_bottom = 0x7f040010;
		public static final int slide_out_to_top = 0x7f040011;
	}

	public static final class attr {
		public static final int ptrAdapterViewBackground = 0x7f010017;
		public static final int ptrAnimationStyle = 0x7f010013;
		public static final int ptrDrawable = 0x7f01000d;
		public static final int ptrDrawableBottom = 0x7f010019;
		public static final int ptrDrawableEnd = 0x7f01000f;
		public static final int ptrDrawableStart = 0x7f01000e;
		public static final int ptrDrawableTop = 0x7f010018;
		public static final int ptrHeaderBackground = 0x7f010008;
		public static final int ptrHeaderSubTextColor = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f010009;
		public static final int ptrMode = 0x7f01000b;
		public static final int ptrOverScroll = 0x7f010010;
		public static final int ptrRefreshableViewBackground = 0x7f010007;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010016;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010014;
		public static final int ptrShowIndicator = 0x7f01000c;
		public static final int ptrHeaderTextAppearance = 0x7f010011;
		public static final int ptrSubHeaderTextAppearance = 0x7f010012;
		public static final int ptrListViewExtrasEnabled = 0x7f010015;
	}

	public static final class color {
		public static final int color_maintextcommon = 0x7f05001e;// 底部文字
		public static final int color_maintextselect = 0x7f05001d;// 底部文字
		public static final int color_white = 0x7f05001b;
		public static final int transparent = 0x7f05001c;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060011;
		public static final int activity_vertical_margin = 0x7f060012;
		public static final int header_footer_left_right_padding = 0x7f060016;
		public static final int header_footer_top_bottom_padding = 0x7f060017;
		public static final int indicator_corner_radius = 0x7f060014;
		public static final int indicator_internal_padding = 0x7f060015;
		public static final int indicator_right_padding = 0x7f060013;
	}

	public static final class drawable {
		public static final int default_img = 0x7f02001b;
		public static final int default_ptr_flip = 0x7f02001c;
		public static final int default_ptr_rotate = 0x7f02001d;
		public static final int ic_launcher = 0x7f020033;
		public static final int img_back = 0x7f02007d;
		public static final int indicator_arrow = 0x7f02007e;
		public static final int indicator_bg_bottom = 0x7f02007f;
		public static final int indicator_bg_top = 0x7f020080;
		public static final int rect_alphabg = 0x7f020107;
	}

	public static final class id {
		public static final int action_settings = 0x7f0901b7;
		public static final int both = 0x7f090011;
		public static final int disabled = 0x7f090012;
		public static final int manualOnly = 0x7f090013;
		public static final int pullDownFromTop = 0x7f090014;
		public static final int pullFromEnd = 0x7f090015;
		public static final int pullFromStart = 0x7f090016;
		public static final int pullUpFromBottom = 0x7f090017;
		public static final int flip = 0x7f090018;
		public static final int rotate = 0x7f090019;
		public static final int gridview = 0x7f09000c;// 公共GridView
		public static final int imageview = 0x7f09017d;
		public static final int iv_back = 0x7f090034;
		public static final int realtabcontent = 0x7f09003b;
		public static final int rl_title = 0x7f090033;
		public static final int scrollview = 0x7f090010;
		public static final int textview = 0x7f0901aa;
		public static final int progressBar1 = 0x7f090037;//等待条
		public static final int pull_to_refresh_image = 0x7f0901a6;
		public static final int pull_to_refresh_progress = 0x7f0901a7;
		public static final int pull_to_refresh_sub_text = 0x7f0901a9;
		public static final int pull_to_refresh_text = 0x7f0901a8;
		public static final int tv_login= 0x7f090049;
		public static final int tv_title = 0x7f090035;// 顶部标题
		public static final int webview = 0x7f09000d;
		public static final int fl_inner = 0x7f0901a5;
		public static final int fl_content =0x7f09003c;
	}

	public static final class layout {
		public static final int baseactivity_main = 0x7f030006;
		public static final int baseactivity_messagelist = 0x7f030007;
		public static final int dialog_network = 0x7f03000d;
		public static final int dialog_network2 = 0x7f03000e;
		public static final int pull_to_refresh_header_horizontal = 0x7f030057;
		public static final int pull_to_refresh_header_vertical = 0x7f030058;
		public static final int tab_item_view = 0x7f03005a;
	}

	public static final class menu {
		public static final int main = 0x7f0a0000;
	}

	public static final class string {
		public static final int action_settings = 0x7f07000b;
		public static final int app_name = 0x7f070000;
		public static final int hello_world = 0x7f07000c;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070008;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f07000a;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070009;
		public static final int pull_to_refresh_pull_label = 0x7f070005;
		public static final int pull_to_refresh_refreshing_label = 0x7f070007;
		public static final int pull_to_refresh_release_label = 0x7f070006;
	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int MyDialog = 0x7f08000a;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a PullToRefresh.
		 * 
		 * @see #PullToRefresh_ptrAdapterViewBackground
		 * @see #PullToRefresh_ptrAnimationStyle
		 * @see #PullToRefresh_ptrDrawable
		 * @see #PullToRefresh_ptrDrawableBottom
		 * @see #PullToRefresh_ptrDrawableEnd
		 * @see #PullToRefresh_ptrDrawableStart
		 * @see #PullToRefresh_ptrDrawableTop
		 * @see #PullToRefresh_ptrHeaderBackground
		 * @see #PullToRefresh_ptrHeaderSubTextColor
		 * @see #PullToRefresh_ptrHeaderTextAppearance
		 * @see #PullToRefresh_ptrHeaderTextColor
		 * @see #PullToRefresh_ptrListViewExtrasEnabled
		 * @see #PullToRefresh_ptrMode
		 * @see #PullToRefresh_ptrOverScroll
		 * @see #PullToRefresh_ptrRefreshableViewBackground
		 * @see #PullToRefresh_ptrRotateDrawableWhilePulling
		 * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
		 * @see #PullToRefresh_ptrShowIndicator
		 * @see #PullToRefresh_ptrSubHeaderTextAppearance
		 */
		public static final int[] PullToRefresh = { 0x7f010007, 0x7f010008,
				0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
				0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
				0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
				0x7f010018, 0x7f010019 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrAdapterViewBackground} attribute's
		 * value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrAdapterViewBackground
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrAnimationStyle} attribute's value
		 * can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrAnimationStyle
		 */
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrDrawable} attribute's value can be
		 * found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrDrawable
		 */
		public static final int PullToRefresh_ptrDrawable = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrDrawableBottom} attribute's value
		 * can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrDrawableBottom
		 */
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrDrawableEnd} attribute's value can
		 * be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrDrawableEnd
		 */
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrDrawableStart} attribute's value can
		 * be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrDrawableStart
		 */
		public static final int PullToRefresh_ptrDrawableStart = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrDrawableTop} attribute's value can
		 * be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrDrawableTop
		 */
		public static final int PullToRefresh_ptrDrawableTop = 17;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrHeaderBackground} attribute's value
		 * can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrHeaderBackground
		 */
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrHeaderSubTextColor} attribute's
		 * value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrHeaderSubTextColor
		 */
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrHeaderTextAppearance} attribute's
		 * value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrHeaderTextAppearance
		 */
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrHeaderTextColor} attribute's value
		 * can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrHeaderTextColor
		 */
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrListViewExtrasEnabled} attribute's
		 * value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrListViewExtrasEnabled
		 */
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrMode} attribute's value can be found
		 * in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrMode
		 */
		public static final int PullToRefresh_ptrMode = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrOverScroll} attribute's value can be
		 * found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrOverScroll
		 */
		public static final int PullToRefresh_ptrOverScroll = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrRefreshableViewBackground}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrRefreshableViewBackground
		 */
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrRotateDrawableWhilePulling}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrRotateDrawableWhilePulling
		 */
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrScrollingWhileRefreshingEnabled}
		 * attribute's value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrScrollingWhileRefreshingEnabled
		 */
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrShowIndicator} attribute's value can
		 * be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrShowIndicator
		 */
		public static final int PullToRefresh_ptrShowIndicator = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link an.melvirio.appoaframework.R.attr#ptrSubHeaderTextAppearance} attribute's
		 * value can be found in the {@link #PullToRefresh} array.
		 * 
		 * @attr name an.melvirio.appoaframework:ptrSubHeaderTextAppearance
		 */
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	};
}

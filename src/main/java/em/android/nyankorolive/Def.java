package em.android.nyankorolive;

public class Def {
	/**
	 * Index 0 is the plain white pattern. LiveEngine fills white for this id and never decodes a
	 * bitmap for it.
	 */
	static final int DEFAULT_PATTERN_ID = 0;
	
	// 缺省位置
	static final int DEFAULT_POSITION = 50;
	
	/**
	 * Used as the seek bar maximum. LiveEngine divides the stored value by it to get the
	 * character's share of the free height.
	 */
	static final int MAX_POSITION = 100;
	
	// 背景图片选择配置
	static final String PREF_TAG_INT_BG_PATTERN_ID = "bg";
	
	// 位置选择配置
	static final String PREF_TAG_INT_POSITION = "pos_key";
	
	// 版本号配置
	static final String PREF_TAG_INT_VERSION_CODE = "key_versioncode";
	
	// 背景模式资源
	static final int[] BG_ARRAY = {
		R.drawable.bg_white, 
		R.drawable.dots_orange, 
		R.drawable.dots_papuru,
		R.drawable.dots_blue,
		R.drawable.dots_glay,
		R.drawable.dots2_pink,
		R.drawable.dots2_yellow,
		R.drawable.dots2_green,
		R.drawable.dots2_glay
	};
	
	static final String ARGUMENT_TAG_STRING_DIALOG_TITLE = "dialog_title";
	static final String ARGUMENT_TAG_STRING_DIALOG_MESSAGE = "dialog_message";
}

/*
 * Holds Android resource id values as static int constants, grouped into nested classes by
 * resource kind, with each trailing comment naming the resource the value stands for. There are no
 * methods: callers read the fields directly. The only links between groups are in StyleableIds,
 * whose arrays repeat attr id values and whose index constants give positions in those arrays.
 * Each int field is a compile-time constant, so Java copies its value into every class that reads
 * it, and a change here reaches those callers only after they are recompiled too.
 */
package image.loader;

/**
 * Final and without instance members, so it only serves as a namespace for the nested groups
 * below.
 */
public final class ResourceIds {

	/**
	 * Six of these values, fontProviderAuthority through fontProviderQuery, appear again in
	 * StyleableIds.FontFamily in the same order, and font, fontStyle and fontWeight appear again
	 * in StyleableIds.FontFamilyFont. Editing one here means editing the matching array entry by
	 * hand, since the arrays hold literal copies rather than references to these fields.
	 */
	public static final class AttrIds{
		public static final int font=2130968871;    //.attr.font
		public static final int fontProviderAuthority = 2130968873; //.attr.fontProviderAuthority
		public static final int fontProviderCerts = 2130968874;//.attr.fontProviderCerts
		public static final int fontProviderFetchStrategy = 2130968875;  //.attr.fontProviderFetchStrategy
		public static final int fontProviderFetchTimeout = 2130968876;     //.attr.fontProviderFetchTimeout
		public static final int fontProviderPackage = 2130968877;  //.attr.fontProviderPackage
		public static final int fontProviderQuery = 2130968878;     //.attr.fontProviderQuery
		public static final int fontStyle = 2130968879;    //.attr.fontStyle
		/**
		 * The value between fontStyle and fontWeight has no field in this group, yet
		 * StyleableIds.FontFamilyFont lists it at index 7.
		 */
		public static final int fontWeight = 2130968881;    //.attr.fontWeight
	}
	
	/**
	 * A bool resource id, the kind Resources.getBoolean accepts. If the value no longer matches a
	 * resource in the built package, that lookup throws Resources.NotFoundException.
	 */
	public static final class BoolIds{
		public static final int abc_action_bar_embed_tabs = 2131034112;    //.bool.abc_action_bar_embed_tabs
	}
	
	/**
	 * Color resource ids, the kind passed to Resources.getColor or ContextCompat.getColor.
	 */
	public static final class ColorIds{
		public static final int notification_action_color_filter = 2131099830; //.color.notification_action_color_filter
		public static final int notification_icon_bg_color = 2131099831;       //.color.notification_icon_bg_color
		public static final int ripple_material_light = 2131099901;  //.color.ripple_material_light 
		public static final int secondary_text_default_material_light = 2131099903;  //.color.secondary_text_default_material_light
	}
	
	/**
	 * Dimension resource ids, read through calls such as Resources.getDimensionPixelSize, which
	 * converts the stored dimension into pixels for the current display.
	 */
	public static final class DimenIds{
		public static final int compat_button_inset_horizontal_material = 2131165271; //.dimen.compat_button_inset_horizontal_material
		public static final int compat_button_inset_vertical_material = 2131165272; //.dimen.compat_button_inset_vertical_material
		public static final int compat_button_padding_horizontal_material = 2131165273;  //.dimen.compat_button_padding_horizontal_material 
		public static final int compat_button_padding_vertical_material = 2131165274;   //.dimen.compat_button_padding_vertical_material 
		public static final int compat_control_corner_material = 2131165275; //.dimen.compat_control_corner_material 
		public static final int notification_action_icon_size = 2131165489;  //.dimen.notification_action_icon_size  
		public static final int notification_action_text_size = 2131165490;   //.dimen.notification_action_text_size    
		public static final int notification_big_circle_margin = 2131165491;   //.dimen.notification_big_circle_margin  
		public static final int notification_content_margin_start = 2131165492;    //.dimen.notification_content_margin_start
		public static final int notification_large_icon_height = 2131165493;     //.dimen.notification_large_icon_height
		public static final int notification_large_icon_width = 2131165494;      //.dimen.notification_large_icon_width
		public static final int notification_main_column_padding_top = 2131165495;   //.dimen.notification_main_column_padding_top
		public static final int notification_media_narrow_margin = 2131165496;     //.dimen.notification_media_narrow_margin
		public static final int notification_right_icon_size = 2131165497;     //.dimen.notification_right_icon_size
		public static final int notification_right_side_padding_top = 2131165498;    //.dimen.notification_right_side_padding_top
		public static final int notification_small_icon_background_padding = 2131165499;   //.dimen.notification_small_icon_background_padding
		public static final int notification_small_icon_size_as_large = 2131165500;    //.dimen.notification_small_icon_size_as_large
		public static final int notification_subtext_size = 2131165501;     //.dimen.notification_subtext_size
		public static final int notification_top_pad = 2131165502;    //.dimen.notification_top_pad
		public static final int notification_top_pad_large_text = 2131165503;  //.dimen.notification_top_pad_large_text
	}
	
	/**
	 * Drawable resource ids, the kind ContextCompat.getDrawable or Resources.getDrawable accepts.
	 */
	public static final class DrawableIds{
		public static final int notification_action_background = 2131231170; //.drawable.notification_action_background 
		public static final int notification_bg = 2131231171;   //.drawable.notification_bg 
		public static final int notification_bg_low = 2131231172;   //.drawable.notification_bg_low 
		public static final int notification_bg_low_normal = 2131231173;   //.drawable.notification_bg_low_normal  
		public static final int notification_bg_low_pressed = 2131231174; //  .drawable.notification_bg_low_pressed  
		public static final int notification_bg_normal = 2131231175;  //.drawable.notification_bg_normal  
		public static final int notification_bg_normal_pressed = 2131231176;  //.drawable.notification_bg_normal_pressed  
		public static final int notification_icon_background = 2131231177;  //.drawable.notification_icon_background  
		public static final int notification_template_icon_bg = 2131231178;  //.drawable.notification_template_icon_bg  
		public static final int notification_template_icon_low_bg = 2131231179;  //.drawable.notification_template_icon_low_bg  
		public static final int notification_tile_bg = 2131231180;  //.drawable.notification_tile_bg  
		public static final int notify_panel_notification_icon_bg = 2131231181;  //.drawable.notify_panel_notification_icon_bg  
	}
	
	/**
	 * An integer resource id, read through Resources.getInteger.
	 */
	public static final class IntegerIds{
		public static final int status_bar_notification_info_maxnum = 2131427345;  //.integer.status_bar_notification_info_maxnum  
	}
	
	/**
	 * Layout resource ids, the kind LayoutInflater.inflate takes as its first argument.
	 */
	public static final class LayoutIds{
		public static final int notification_action = 2131558776; //.layout.notification_action   
		public static final int notification_action_tombstone=2131558777;   //.layout.notification_action_tombstone  
		public static final int notification_template_custom_big = 2131558784;   //.layout.notification_template_custom_big    
		public static final int notification_template_icon_group = 2131558785;  //.layout.notification_template_icon_group   
		public static final int notification_template_part_chronometer = 2131558789;    //.layout.notification_template_part_chronometer  
		public static final int notification_template_part_time = 2131558790;   //.layout.notification_template_part_time 
	}
	
	/**
	 * A string resource id, read through Resources.getString or Context.getString.
	 */
	public static final class StringIds{
		public static final int status_bar_notification_info_overflow = 2131886393;  //.string.status_bar_notification_info_overflow 
	}
	
	/**
	 * Style resource ids, used where an API expects a style or text appearance id rather than a
	 * single value.
	 */
	public static final class StyleIds{
		public static final int TextAppearance_Compat_Notification = 2131951947;  //.style.TextAppearance_Compat_Notification 
		public static final int TextAppearance_Compat_Notification_Info = 2131951948; //.style.TextAppearance_Compat_Notification_Info    
		public static final int TextAppearance_Compat_Notification_Line2 = 2131951950;   //.style.TextAppearance_Compat_Notification_Line2
		public static final int TextAppearance_Compat_Notification_Time = 2131951953;  //.style.TextAppearance_Compat_Notification_Time 
		public static final int TextAppearance_Compat_Notification_Title = 2131951955;  //.style.TextAppearance_Compat_Notification_Title 
		public static final int Widget_Compat_NotificationActionContainer = 2131952128;  //.style.Widget_Compat_NotificationActionContainer 
		public static final int Widget_Compat_NotificationActionText = 2131952129;  //.style.Widget_Compat_NotificationActionText
	}
	
	/**
	 * Each array lists attr ids in ascending order, as obtainStyledAttributes expects. The
	 * TypedArray it returns keeps the same positions, so each index constant must equal the
	 * position of its attr in the array.
	 */
	public static final class StyleableIds{
		/**
		 * Holds exactly the six values of AttrIds.fontProviderAuthority through
		 * AttrIds.fontProviderQuery. For example, FontFamily_fontProviderFetchTimeout is 3, and
		 * FontFamily[3] is 2130968876, the same value as AttrIds.fontProviderFetchTimeout.
		 */
		public static final int[] FontFamily = { 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878 };
		public static final int FontFamily_fontProviderAuthority = 0;  //.styleable.FontFamily_fontProviderAuthority
		public static final int FontFamily_fontProviderCerts = 1;    //.styleable.FontFamily_fontProviderCerts
		public static final int FontFamily_fontProviderFetchStrategy = 2;     //.styleable.FontFamily_fontProviderFetchStrategy
		public static final int FontFamily_fontProviderFetchTimeout = 3;  //.styleable.FontFamily_fontProviderFetchTimeout
		public static final int FontFamily_fontProviderPackage = 4;//.styleable.FontFamily_fontProviderPackage
		public static final int FontFamily_fontProviderQuery = 5;  //.styleable.FontFamily_fontProviderQuery   
		
		/**
		 * Ten ids in ascending order. The first five are not declared in AttrIds. Positions 5, 6
		 * and 8 repeat AttrIds.font, fontStyle and fontWeight, while positions 7 and 9 have no
		 * field in AttrIds. Adding an id means inserting it at its sorted position and shifting
		 * every index constant that follows it.
		 */
		public static final int[] FontFamilyFont = 
		{ 16844082, 16844083, 16844095,
				16844143, 16844144, 2130968871,
				2130968879, 2130968880, 2130968881,
				2130969539 };
		
		/**
		 * These constants are not listed in numeric order; what matters is that each equals its
		 * attr's position. For example, FontFamilyFont_android_fontWeight is 1, so it reads
		 * FontFamilyFont[1], which holds 16844083.
		 */
		public static final int FontFamilyFont_android_font = 0;   //.styleable.FontFamilyFont_android_font   
		public static final int FontFamilyFont_android_fontStyle = 2;//.styleable.FontFamilyFont_android_fontStyle
		public static final int FontFamilyFont_android_fontVariationSettings = 4;//.styleable.FontFamilyFont_android_fontVariationSettings
		public static final int FontFamilyFont_android_fontWeight = 1;//.styleable.FontFamilyFont_android_fontWeight
		public static final int FontFamilyFont_android_ttcIndex = 3;   //.styleable.FontFamilyFont_android_ttcIndex
		/**
		 * FontFamilyFont_font is 5, and FontFamilyFont[5] is 2130968871, equal to AttrIds.font.
		 * The names without the android_ prefix therefore index entries 5 to 9, and the android_
		 * names index entries 0 to 4.
		 */
		public static final int FontFamilyFont_font = 5;   //.styleable.FontFamilyFont_font
		public static final int FontFamilyFont_fontStyle = 6; //.styleable.FontFamilyFont_fontStyle
		/**
		 * Index 7 points at the one entry between AttrIds.fontStyle and AttrIds.fontWeight, which
		 * has no AttrIds field of its own.
		 */
		public static final int FontFamilyFont_fontVariationSettings = 7;  //.styleable.FontFamilyFont_fontVariationSettings
		public static final int FontFamilyFont_fontWeight = 8;  //.styleable.FontFamilyFont_fontWeight
		/**
		 * The array has ten entries, so 9 is the last valid index. An index constant past it would
		 * make TypedArray reads throw ArrayIndexOutOfBoundsException.
		 */
		public static final int FontFamilyFont_ttcIndex = 9;  //.styleable.FontFamilyFont_ttcIndex
	}
	
	/**
	 * View ids, the kind View.findViewById takes. That call returns null when no view in the
	 * searched hierarchy carries the id, so a value that no longer matches the inflated layout
	 * fails without an exception at lookup time.
	 */
	public static final class ViewIds{
		public static final int action_container = 2131361854;  //.id.action_container
		public static final int action_divider = 2131361856;  //.id.action_divider
		public static final int action_image = 2131361857;  //.id.action_image
		public static final int action_text = 2131361863; //.id.action_text
		public static final int actions = 2131361864; //.id.actions
		public static final int async = 2131361886; //.id.async
		public static final int blocking = 2131361904; //.id.blocking
		public static final int chronometer = 2131361998; //.id.chronometer
		public static final int forever = 2131362215;  //.id.forever
		public static final int icon = 2131362280; //.id.icon
		public static final int icon_group = 2131362281; //.id.icon_group
		public static final int info = 2131362308; //.id.info
		public static final int italic = 2131362313; //.id.italic
		public static final int line1 = 2131362432; //.id.line1
		public static final int line3 = 2131362433; //.id.line3
		public static final int normal = 2131362611; //.id.normal
		public static final int notification_background = 2131362612; //.id.notification_background
		public static final int notification_main_column = 2131362613; //.id.notification_main_column
		public static final int notification_main_column_container = 2131362614; //.id.notification_main_column_container
		public static final int right_icon = 2131362721; //.id.right_icon
		public static final int right_side = 2131362722; //.id.right_side
		public static final int tag_transition_group = 2131362935; //.id.tag_transition_group
		public static final int text = 2131362938; //.id.text
		public static final int text2 = 2131362939; //.id.text2
		public static final int time = 2131362957; //.id.time
		public static final int title = 2131362960;  //.id.title
	}
}

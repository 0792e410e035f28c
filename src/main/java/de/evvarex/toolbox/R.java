package de.evvarex.toolbox;

@SuppressWarnings ("javadoc")
public final class R
{
	public static final class attr
	{
		public static final int animationIn = 2130772001;
		public static final int animationOut = 2130772002;
		public static final int animationReverseIn = 2130772003;
		public static final int animationReverseOut = 2130772004;
		public static final int animationSpeed = 2130772012;
		public static final int deniedAccessImage = 2130771998;
		public static final int deniedAccessText = 2130771997;
		public static final int detatchFromList = 2130772011;
		public static final int hideListSelector = 2130772018;
		public static final int onValidate = 2130771993;
		public static final int rootDir = 2130771999;
		public static final int sambaPassword = 2130771996;
		public static final int sambaUser = 2130771995;
		public static final int sectionListView_listItemBackground = 2130772028;
		public static final int sectionListView_listItemPadding = 2130772027;
		public static final int sectionListView_listTextViewPadding = 2130772024;
		public static final int sectionListView_listTextViewTextColor = 2130772025;
		public static final int sectionListView_listTextViewTextSize = 2130772026;
		public static final int sectionListView_sectionItemBackground = 2130772023;
		public static final int sectionListView_sectionItemPadding = 2130772022;
		public static final int sectionListView_sectionTextViewPadding = 2130772019;
		public static final int sectionListView_sectionTextViewTextColor = 2130772020;
		public static final int sectionListView_sectionTextViewTextSize = 2130772021;
		public static final int showFiles = 2130771994;
		public static final int startOffset = 2130772013;
		public static final int stickyStart = 2130772015;
		public static final int stopOffset = 2130772014;
		public static final int swipeOnClick = 2130772016;
		public static final int swipeOnLongClick = 2130772017;
		public static final int tabContentseparator = 2130772007;
		public static final int tabLayout = 2130772005;
		public static final int tabMinimumWidth = 2130772010;
		public static final int tabScrollEdgeColor = 2130772008;
		public static final int tabScrollEdgeWidth = 2130772009;
		public static final int tabSeparator = 2130772006;
		public static final int valueSeparator = 2130772000;
	}
	
	
	public static final class drawable
	{
		public static final int divider = 2130837687;
		public static final int list_selector_background = 2130837710;
		public static final int list_selector_background_disabled = 2130837711;
		public static final int list_selector_background_focus = 2130837712;
		public static final int list_selector_background_longpress = 2130837713;
		public static final int list_selector_background_pressed = 2130837714;
		public static final int list_selector_background_transition = 2130837715;
	}
	
	
	public static final class id
	{
		public static final int listTextView = 2131100374;
	}
	
	
	public static final class layout
	{
		public static final int section_view = 2130903134;
		public static final int slim_dropdown_list_item = 2130903139;
	}
	
	
	public static final class string
	{
		public static final int app_name = 2131034112;
		public static final int empty_list = 2131034119;
		public static final int hello = 2131034117;
		public static final int standard_list = 2131034118;
	}
	
	
	public static final class style
	{
		public static final int ListItemStyle = 2131427338;
		public static final int ListTextViewStyle = 2131427337;
		public static final int SectionItemStyle = 2131427336;
		public static final int SectionListViewTheme = 2131427339;
		public static final int SectionTextViewStyle = 2131427335;
	}
	
	
	public static final class styleable
	{
		public static final int[] MultiSelectListPreference = { 0x7f010020 };
		public static final int MultiSelectListPreference_valueSeparator = 0;
		public static final int[] PathAutoComplete = { 0x7f01001a, 0x7f01001f };
		public static final int PathAutoComplete_rootDir = 1;
		public static final int PathAutoComplete_showFiles = 0;
		public static final int[] SambaAutoComplete = { 0x7f01001a, 0x7f01001b, 0x7f01001c,
		        0x7f01001d, 0x7f01001e };
		public static final int SambaAutoComplete_deniedAccessImage = 4;
		public static final int SambaAutoComplete_deniedAccessText = 3;
		public static final int SambaAutoComplete_sambaPassword = 2;
		public static final int SambaAutoComplete_sambaUser = 1;
		public static final int SambaAutoComplete_showFiles = 0;
		public static final int[] SwipeableListItem = { 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
		        0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032 };
		public static final int SwipeableListItem_animationSpeed = 1;
		public static final int SwipeableListItem_detatchFromList = 0;
		public static final int SwipeableListItem_hideListSelector = 7;
		public static final int SwipeableListItem_startOffset = 2;
		public static final int SwipeableListItem_stickyStart = 4;
		public static final int SwipeableListItem_stopOffset = 3;
		public static final int SwipeableListItem_swipeOnClick = 5;
		public static final int SwipeableListItem_swipeOnLongClick = 6;
		public static final int[] TabManagerView = { 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
		        0x7f010029, 0x7f01002a };
		public static final int TabManagerView_tabContentseparator = 2;
		public static final int TabManagerView_tabLayout = 0;
		public static final int TabManagerView_tabMinimumWidth = 5;
		public static final int TabManagerView_tabScrollEdgeColor = 3;
		public static final int TabManagerView_tabScrollEdgeWidth = 4;
		public static final int TabManagerView_tabSeparator = 1;
		public static final int[] ValidatedDialogPreference = { 0x7f010019 };
		public static final int ValidatedDialogPreference_onValidate = 0;
		public static final int[] ViewStateFlipper = { 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024 };
		public static final int ViewStateFlipper_animationIn = 0;
		public static final int ViewStateFlipper_animationOut = 1;
		public static final int ViewStateFlipper_animationReverseIn = 2;
		public static final int ViewStateFlipper_animationReverseOut = 3;
	}

}

/*
 * Maps integer resource names to IDs under the 0x7f0d prefix, which callers read with
 * Resources.getInteger. The seven constants use entry indices 0x00 to 0x06, each exactly once.
 */
package com.wellarel.android;

public final class R$integer {
	/**
	 * activityShortDur is entry 0x00 and activityDefaultDur is 0x01, the reverse of their
	 * alphabetical order.
	 */
	public static final int abc_config_activityDefaultDur = 0x7f0d0001;
	public static final int abc_config_activityShortDur = 0x7f0d0000;
	public static final int abc_max_action_buttons = 0x7f0d0004;
	public static final int cancel_button_image_alpha = 0x7f0d0003;
	public static final int default_underline_indicator_fade_delay = 0x7f0d0005;
	public static final int default_underline_indicator_fade_length = 0x7f0d0006;
	public static final int status_bar_notification_info_maxnum = 0x7f0d0002;
}

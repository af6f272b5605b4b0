package com.cyvaza.education.live;

/**
 * Contains all video-related framework constants.
 */
public class VideoConstant {

	/**
	 * Plain int codes 0 to 3; keep each value distinct.
	 */
	public static final int VIDEO_SCALING_MODE_NONE = 0; // 默认模式
	public static final int VIDEO_SCALING_MODE_FIT = 1;// 全部显示,播放窗口留有黑边
	public static final int VIDEO_SCALING_MODE_FILL_BLACK = 2;// 全屏播放,超出部分用黑边填充
	public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;// 全部填充,超出部分被剪切

}

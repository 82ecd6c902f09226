package com.oblenia.sojournorient.widget.wheel;

/**
 * Scrolling start and finish come as two separate calls for the same wheel.
 */
public interface OnWheelScrollListener {
	/**
	 * 当滚动开始通知监听器.
	 * @param wheel 滚轮视图
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 当滚动结束通知监听器
	 * @param wheel 滚轮视图
	 */
	void onScrollingFinished(WheelView wheel);
}

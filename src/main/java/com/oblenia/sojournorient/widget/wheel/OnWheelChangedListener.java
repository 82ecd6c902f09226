package com.oblenia.sojournorient.widget.wheel;

/**
 * Gets the wheel along with its old and new values, so one listener can serve several wheels.
 */
public interface OnWheelChangedListener {
	/**
	 * 滚轮值改变回调
	 * @param wheel - which wheel
	 * @param oldValue - 老的值
	 * @param newValue - 新的值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}

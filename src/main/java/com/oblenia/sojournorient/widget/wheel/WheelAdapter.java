package com.oblenia.sojournorient.widget.wheel;

import java.util.List;

/**
 * 滚轮视图抽象适配器.
 */
public interface WheelAdapter {

	/**
	 * 获得滚轮的全部字符内容.
	 */
	public List<String> getStrContents();

	/**
	 * 获得滚轮某个角标对应的字符内容.
	 * 如果角标越界，返回空.
	 * @param index 字符角标
	 * @return 字符串某个角标对应的内容
	 */
	public String getItem(int index);
	
	/**
	 * 获取滚轮视图item的个数.
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * 字符最大长度.
	 * @return 表示滚轮视图显示的最大长度用作优化
	 */
	public int getMaximumLength();
}

/*
 * Serves a list of strings to a wheel view and bounds-checks each lookup by index.
 */
package com.oblenia.sojournorient.widget.wheel;

import java.util.List;

/**
 * 字符转轮数据适配器
 *
 */
public class StrericWheelAdapterWithList implements WheelAdapter {
	// 字符串内容列表
	private List<String> strContents;
	
	/**
	 * 构造方法
	 * @param strContents 字符列表内容
	 */
	public StrericWheelAdapterWithList(List<String> strContents) {
		this.strContents = strContents;
	}

	@Override
	public List<String> getStrContents() {
		return strContents;
	}

	public void setStrContents(List<String> strContents) {
		this.strContents = strContents;
	}

	@Override
	public String getItem(int position) {
		// An out-of-range position, whether negative or past the end, yields null instead of
		// throwing.
		if (position >= 0 && position < getItemsCount()) {
			return strContents.get(position);
		}
		
		return null;
	}

	@Override
	public int getItemsCount() {
		return strContents.size();
	}

	@Override
	public int getMaximumLength() {
		// Fixed at 5, whatever the actual lengths of the strings.
		return 5;
	}
}

/*
 * DataSetObserver subclass that adds an onNewData hook, which does nothing by default.
 */
package com.oblenia.sojournorient.widget.pulltonextlayout.observable;

import android.database.DataSetObserver;

public class PullToNextDataObserver extends DataSetObserver {

	public void onNewData() {}
	
}

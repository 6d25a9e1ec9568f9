package com.pribetro.wo.widget;

/**
 * Events of an XListView: onFirstState when a pull starts to show the header, onSecondState when a
 * pull refresh fires, onThirdState when a load of more rows fires.
 */
public interface XListViewCallback {
	void onFirstState();

	void onSecondState();

	void onThirdState();
}

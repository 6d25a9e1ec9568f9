package com.pribetro.wo.widget;

/**
 * Indicator belonging to a CircleProgress; CircleProgress creates it and draws nothing with it.
 */
class CircleProgressIndicator {

	final CircleProgress view;

	CircleProgressIndicator(CircleProgress view) {
		this.view = view;
	}
}

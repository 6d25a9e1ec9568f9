package com.pribetro.wo.widget;

/**
 * Receives the letter touched on a LetterView.
 */
public interface LetterSelectListener {
	void onLetterSelected(String letter);
}

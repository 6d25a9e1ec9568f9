/*
 * Caches a row's name view so recycled rows skip the lookup.
 */
package com.pribetro.wo.activity;

import android.widget.TextView;

class ContactViewHolder {
	TextView nameView;
}

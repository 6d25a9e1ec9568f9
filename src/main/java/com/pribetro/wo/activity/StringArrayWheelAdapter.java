/*
 * Wheel adapter for MyInfoActivity that shows a fixed String array through the string_wheel_item
 * layout, one row per element. getItemsCount and getItemText read the array directly, so valid
 * indices run from 0 to items.length - 1.
 */
package com.pribetro.wo.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pribetro.wo.R;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class StringArrayWheelAdapter extends AbstractWheelTextAdapter {
    final MyInfoActivity activity;
    private String[] items = null;
    protected StringArrayWheelAdapter(MyInfoActivity activity, Context context, String[] items) {
        super(context, R.layout.string_wheel_item, 0);
        this.activity = activity;
        this.items = items;
        c(R.id.text);
    }
    @Override
    public int getItemsCount() {
        return items.length;
    }
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        return view;
    }
    @Override
    protected CharSequence getItemText(int index) {
        return items[index];
    }
}

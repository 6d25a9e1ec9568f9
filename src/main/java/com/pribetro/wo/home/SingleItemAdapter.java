/*
 * Makes a list show exactly one row, whatever the size of the list it is given, and builds that
 * row from HomeFragment's views.
 */
package com.pribetro.wo.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.BaseListAdapter;

import java.util.List;

class SingleItemAdapter<T> extends BaseListAdapter<T> {
    final HomeFragment fragment;

    public SingleItemAdapter(HomeFragment fragment, Context context, List list) {
        super(context, list, false);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    // The whole home layout is shown as the list's only row.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each getView call inflates a new layout, rebinds the
        // fragment's view fields through initViews and runs refreshAll again.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home, null);

        fragment.initViews(view);
        fragment.refreshAll();

        return view;
    }
}

/*
 * Handles taps in SearchActivity's list. Title rows and registered contacts do nothing. Any other
 * contact opens ChatMessageActivity with its number in the "phone" extra and then finishes the
 * search screen.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.response.InviteUserEntity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;
    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A null item is ignored; every other item is cast to InviteUserEntity.
        Object object = activity.listView.getItemAtPosition(position);
        if (object != null) {
            InviteUserEntity entity = (InviteUserEntity) object;
            if(!entity.isTitle()){
                if(entity.isRegistered()){
                    return;
                }
                Intent intent = new Intent(activity, ChatMessageActivity.class);
    
                intent.putExtra("phone", entity.getPhone());
                activity.startActivity(intent);
                
                activity.finish();
            }
        }
    }
}

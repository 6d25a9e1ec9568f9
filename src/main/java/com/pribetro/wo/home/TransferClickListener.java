/*
 * Forwards clicks on the transfer screen's commit button to the fragment's submitTransfer step.
 */
package com.pribetro.wo.home;

import android.view.View;

class TransferClickListener implements View.OnClickListener {
    final TransferFragment fragment;
    
    TransferClickListener(TransferFragment fragment){
    	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	fragment.submitTransfer();
    }
}

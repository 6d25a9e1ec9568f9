/*
 * Wraps one modal loading Dialog built on first use. showDialog creates it on the first call and
 * shows the same instance again on later calls, and dismissDialog hides it only while it is
 * showing.
 */
package com.pribetro.wo.home;

import android.app.Dialog;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.pribetro.wo.R;

public class LoadingDialogFragment extends Fragment {

    private Dialog dialog = null;

    public void showDialog() {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.MyDialog);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_loading_dialog, null);
            dialog.setContentView(view);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            // Touches outside do not close it, but the back key can, because it stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()){
            // dismiss can throw IllegalArgumentException when the window is no longer attached, so
            // that exception is caught and logged.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {

    }
}

// Stand-in for RongCloud IMKit's io.rong.imkit.utilities.OptionsPopupDialog: a dialog listing options; a tap
// reports the option's index and closes it.
package io.rong.imkit.utilities;

import android.app.AlertDialog;
import android.content.Context;

public class OptionsPopupDialog {

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }

    private final AlertDialog dialog;
    private OnOptionsItemClickedListener listener;

    private OptionsPopupDialog(Context context, String[] options) {
        dialog = new AlertDialog.Builder(context).setItems(options, (d, which) -> {
            if (listener != null) listener.onOptionsItemClicked(which);
            d.dismiss();
        }).create();
    }

    public static OptionsPopupDialog newInstance(Context context, String[] options) {
        return new OptionsPopupDialog(context, options);
    }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}

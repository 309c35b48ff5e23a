/*
 * Click handler that only dismisses the dialog it was built with, for buttons that close a dialog
 * and do nothing else.
 */
package app.face.ui.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

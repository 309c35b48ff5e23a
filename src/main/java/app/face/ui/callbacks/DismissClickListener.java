package app.face.ui.callbacks;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final b.b.k.g dialog;

    public DismissClickListener(b.b.k.g dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

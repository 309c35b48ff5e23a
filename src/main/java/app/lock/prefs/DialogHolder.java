/*
 * Plain holder grouping a context, a dialog, its message and icon views, and another DialogHolder
 * in next.
 */
package app.lock.prefs;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogHolder {

    public Context context = null;
    public Dialog dialog = null;
    public TextView messageView = null;
    public ImageView iconView = null;
    public DialogHolder next = null;

}

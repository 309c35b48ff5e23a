package app.lock.prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 *  此类用来监听按下HOME键的监听器
 */
public class HomeKeyMonitor {

    public Context context;

    public CloseDialogReceiver receiver;

    public HomeKeyListener listener;

    public IntentFilter filter;

    public HomeKeyMonitor(Context context) {

        this.context = context;
        // Home and recent-apps presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS broadcasts, and the
        // reason extra tells them apart.
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }


    /**
     * 注册广播接收器
     */
    public void register() {

        // Both register and unregister do nothing while receiver is null. Call unregister only
        // after register, because unregistering a receiver that isn't registered throws
        // IllegalArgumentException. unregister drops the receiver, so a second call does nothing.
        if (receiver != null) context.registerReceiver(receiver, filter);
    }

    /**
     * 注销广播接收器
     */
    public void unregister() {

        if (receiver != null) context.unregisterReceiver(receiver);
        receiver = null;
    }


    public class CloseDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");

                // Broadcasts without a reason are ignored. Reasons other than homekey and
                // recentapps are logged but never reach the listener.
                if (reason != null) {

                    Log.e("hg", "action:" + action + ",reason:" + reason);

                    if (listener != null) {

                        if (reason.equals("homekey")) {//Home键

                            listener.onHomeKey();
                        } else if (reason.equals("recentapps")) {//最近任务键

                            listener.onRecentApps();
                        }
                    }
                }
            }
        }
    }

}

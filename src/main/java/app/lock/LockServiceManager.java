package app.lock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import app.lock.prefs.LockPreferences;

import com.white.appfacelock.devils.apps.face.services.LockService;

/**
 * Starts, stops and looks up the app's services by class. context must be set before each call.
 */
public class LockServiceManager {

    public static LockServiceManager instance;

    public Context context;

    public static LockServiceManager getInstance() {
        if (instance == null) {
            instance = new LockServiceManager();
        }
        return instance;
    }

    public void startService(Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public void stopService(Class<?> serviceClass) {
        context.stopService(new Intent(context, serviceClass));
    }

    public boolean serviceRunning(Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new start request makes the running lock service check the app in front against the table
     * again at once.
     */
    public void refreshService() {
        if (serviceRunning(LockService.class)) {
            startService(LockService.class);
        }
    }

    public void disableLock() {
        LockPreferences.getInstance().sharedPreferences.edit().putBoolean("is_lock", false).apply();
    }
}

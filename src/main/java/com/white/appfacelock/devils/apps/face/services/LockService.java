/*
 * Polls every 500 ms on the main looper, reading the usage events since the previous poll to find
 * the newest app moved to the front. When locking is on and that app has changed, it first relocks
 * the app just left if that was the unlocked one, then opens the unlock screen over the new app if
 * its row is locked. An UNLOCK_ACTION broadcast records which package was unlocked. onCreate sets
 * up the fields before onStartCommand starts the loop, and onDestroy stops the loop and
 * unregisters the receiver.
 */
package com.white.appfacelock.devils.apps.face.services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.white.appfacelock.devils.apps.face.CommLockInfo;
import com.white.appfacelock.devils.apps.face.ui.activity.AppUnlockPinPatternQuesFaceActivity;

import org.litepal.crud.DataSupport;

import java.util.List;

import app.lock.AppLockRepository;
import app.lock.prefs.LockPreferences;

/**
 * Guards the locked apps while app_lock_state is on: it polls the foreground app from the usage
 * events, shows the lock screen over a locked app, and locks an unlocked app again once another
 * app comes to the front.
 */
public class LockService extends Service {

    public static final long POLL_MILLIS = 500;

    public Handler handler;
    public UsageStatsManager usageStatsManager;
    public AppLockRepository lockRepository;
    /**
     * Start of the next event window, moved forward on each poll so no event is read twice.
     */
    public long lastQueryTime;
    public String foregroundPackage;
    /**
     * Package last reported as unlocked; cleared when that app leaves the front.
     */
    public String unlockedPackage;

    public final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkForegroundApp();
            // Reposting itself keeps the loop going until removeCallbacks runs in onStartCommand
            // or onDestroy.
            handler.postDelayed(this, POLL_MILLIS);
        }
    };

    public final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields null and so clears the unlocked package.
            unlockedPackage = intent.getStringExtra("LOCK_SERVICE_LASTAPP");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        lockRepository = new AppLockRepository(this);
        lastQueryTime = System.currentTimeMillis();
        registerReceiver(unlockReceiver, new IntentFilter("UNLOCK_ACTION"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before posting stops a repeated start request from running two loops, and makes
        // the next check run at once.
        handler.removeCallbacks(poll);
        handler.post(poll);
        return START_STICKY;
    }

    public void checkForegroundApp() {
        long now = System.currentTimeMillis();
        // Windows follow each other: polls at 1000 and 1500 ms read 1000 to 1000 first, then 1000
        // to 1500.
        UsageEvents events = usageStatsManager.queryEvents(lastQueryTime, now);
        lastQueryTime = now;
        String latest = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // This app's own package is ignored so its lock screen never counts as the app in
            // front; the last matching event in the window wins.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && !getPackageName().equals(event.getPackageName())) {
                latest = event.getPackageName();
            }
        }
        // With no new app, the same app still in front, or locking off, nothing changes, and
        // foregroundPackage is left as it was.
        if (latest == null || latest.equals(foregroundPackage)
                || !LockPreferences.getInstance().sharedPreferences.getBoolean("app_lock_state", false)) {
            return;
        }
        String previous = foregroundPackage;
        foregroundPackage = latest;
        // Example: A is unlocked, so unlockedPackage is A; when B comes forward, previous is A,
        // and A's rows with isSetAppLock are locked again before B is checked.
        if (previous != null && previous.equals(unlockedPackage)) {
            unlockedPackage = null;
            for (CommLockInfo info : DataSupport.where("packageName = ?", previous).find(CommLockInfo.class)) {
                if (info.isSetAppLock()) {
                    lockRepository.setLocked(previous, true);
                }
            }
        }
        List<CommLockInfo> infos = DataSupport.where("packageName = ?", latest).find(CommLockInfo.class);
        // Only the first row is checked; a package without a row never gets the lock screen.
        if (!infos.isEmpty() && infos.get(0).isLocked()) {
            Intent lockIntent = new Intent(this, AppUnlockPinPatternQuesFaceActivity.class);
            // A service context can start an activity only with FLAG_ACTIVITY_NEW_TASK.
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lockIntent.putExtra("lock_package_name", latest);
            startActivity(lockIntent);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        unregisterReceiver(unlockReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

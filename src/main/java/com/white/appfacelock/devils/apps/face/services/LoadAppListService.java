/*
 * Adds a table row for each launcher app that has none yet, then stops itself. It gathers the
 * stored package names, keeps each launcher activity whose package is not among them, and passes
 * those to the repository to be saved.
 */
package com.white.appfacelock.devils.apps.face.services;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.white.appfacelock.devils.apps.face.CommLockInfo;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.lock.AppLockRepository;

/**
 * Saves the launcher apps that are not in the table yet, then stops itself.
 */
public class LoadAppListService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Set<String> known = new HashSet<>();
        for (CommLockInfo info : DataSupport.findAll(CommLockInfo.class)) {
            known.add(info.getPackageName());
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> newApps = new ArrayList<>();
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(launcher, 0)) {
            // Set.add returns false for a name already present, so stored packages are skipped and
            // a package with several launcher activities is kept once.
            if (known.add(resolveInfo.activityInfo.packageName)) {
                newApps.add(resolveInfo);
            }
        }
        try {
            new AppLockRepository(this).saveInstalledApps(newApps);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The work runs in onStartCommand on the main thread; stopSelf is reached even after a
        // failed save, and START_NOT_STICKY keeps the system from restarting the service.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * A LitePal DataSupport record for one package's lock state and passwords, which the repository,
 * the lock service and the screens read and change through its getters and setters. The setters
 * and getters store and return values as given, with no checks, and every field starts at Java's
 * default of null or false.
 */
package com.white.appfacelock.devils.apps.face;

import android.content.pm.ApplicationInfo;

import org.litepal.crud.DataSupport;

/**
 * One app's lock record, a row of the CommLockInfo table. appInfo and isSysApp are not stored;
 * they are filled when the list is loaded.
 */
public class CommLockInfo extends DataSupport {

    public String packageName;
    public String appName;
    /**
     * LockService shows the unlock screen over this package only while this is true, reading it
     * from the package's first row.
     */
    public boolean isLocked;
    /**
     * When an unlocked app leaves the front, LockService sets isLocked back to true only for rows
     * where this is true.
     */
    public boolean isSetAppLock;
    public boolean isFaceLock;
    public boolean isPatternLock;
    public boolean isPinLock;
    public boolean isSetUnLock;
    public boolean isFaviterApp;
    public String lockType;
    public String patternPwd;
    public String passcodePwd;
    /**
     * Filled from the PackageManager by AppSearchTask's load; null on any instance that has not
     * gone through that load.
     */
    public transient ApplicationInfo appInfo;
    /**
     * Filled together with appInfo from the FLAG_SYSTEM bit; stays false otherwise.
     */
    public transient boolean isSysApp;

    public CommLockInfo() {
    }

    /**
     * Every field not passed in keeps its default, so a record made here has no app name, lock
     * type or passwords.
     */
    public CommLockInfo(String packageName, boolean isLocked, boolean isFaviterApp) {
        this.packageName = packageName;
        this.isLocked = isLocked;
        this.isFaviterApp = isFaviterApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSetAppLock() {
        return isSetAppLock;
    }

    public boolean isFaceLock() {
        return isFaceLock;
    }

    public void setFaceLock(boolean faceLock) {
        isFaceLock = faceLock;
    }

    public boolean isPatternLock() {
        return isPatternLock;
    }

    public void setPatternLock(boolean patternLock) {
        isPatternLock = patternLock;
    }

    public boolean isPinLock() {
        return isPinLock;
    }

    public void setPinLock(boolean pinLock) {
        isPinLock = pinLock;
    }

    public boolean isSetUnLock() {
        return isSetUnLock;
    }

    public void setSetUnLock(boolean setUnLock) {
        isSetUnLock = setUnLock;
    }

    public boolean isFaviterApp() {
        return isFaviterApp;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public boolean isSysApp() {
        return isSysApp;
    }

    public void setSysApp(boolean sysApp) {
        isSysApp = sysApp;
    }
}

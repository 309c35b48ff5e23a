/*
 * Keeps per-app lock records as CommLockInfo rows through LitePal's DataSupport and reads them
 * back sorted. saveInstalledApps turns a list of resolved activities into unlocked records, using
 * the package manager for display labels. Each setter updates one or more columns on every row
 * whose packageName matches; if no row matches, nothing changes. Only getAllLockInfo and
 * saveInstalledApps are synchronized on the repository.
 */
package app.lock;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.white.appfacelock.devils.apps.face.CommLockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AppLockRepository {
    /**
     * Taken from the context at construction; the code here uses it only in saveInstalledApps to
     * look up application labels.
     */
    public PackageManager packageManager;

    public AppLockRepository(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /**
     * Loads every stored row and sorts that list in place with comparator before returning it.
     */
    public synchronized List<CommLockInfo> getAllLockInfo() {
        List<CommLockInfo> infos = DataSupport.findAll(CommLockInfo.class);

        Collections.sort(infos, comparator);
        return infos;
    }

    // Puts favourite and locked apps before the others
    public Comparator<CommLockInfo> comparator = (lockInfo1, lockInfo2) -> {
        if (lockInfo1.isFaviterApp() && !lockInfo1.isLocked() && !lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
            return -1;
        } else if (lockInfo1.isFaviterApp() && lockInfo1.isLocked() && !lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
            return -1;
        } else if (!lockInfo1.isFaviterApp() && lockInfo1.isLocked() && !lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
            return -1;
        } else if (!lockInfo1.isFaviterApp() && !lockInfo1.isLocked() && lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
            return 1;
        } else if (lockInfo1.isFaviterApp() && !lockInfo1.isLocked() && lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
            return 0;
        } else if (lockInfo1.isFaviterApp() && lockInfo1.isLocked() && lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
            // A locked favourite is placed after an unlocked favourite only when both records
            // carry app info; otherwise the two tie.
            return lockInfo1.getAppInfo() != null && lockInfo2.getAppInfo() != null ? 1 : 0;
        } else if (!lockInfo1.isFaviterApp() && lockInfo1.isLocked() && lockInfo2.isFaviterApp() && lockInfo2.isLocked()) {
            return 1;
        } else if (!lockInfo1.isFaviterApp() && !lockInfo1.isLocked() && !lockInfo2.isFaviterApp() && lockInfo2.isLocked()) {
            return 1;
        } else if (!lockInfo1.isFaviterApp() && !lockInfo1.isLocked() && !lockInfo2.isFaviterApp() && !lockInfo2.isLocked()) {
            return 0;
        } else if (lockInfo1.isFaviterApp() && lockInfo1.isLocked() && lockInfo2.isFaviterApp() && lockInfo2.isLocked()) {
            return 0;
        } else if (!lockInfo1.isFaviterApp() && !lockInfo1.isLocked() && lockInfo2.isFaviterApp() && lockInfo2.isLocked()) {
            return 1;
        } else {
            return 0;
        }
    };

    /**
     * Builds one record per resolved activity and saves them all in a single batch at the end. If
     * any label lookup throws NameNotFoundException, the method exits before saveAll, so nothing
     * from this call is stored. Duplicate package names in the input become duplicate rows.
     */
    public synchronized void saveInstalledApps(List<ResolveInfo> installedApps) throws PackageManager.NameNotFoundException {
        ArrayList<CommLockInfo> infoList = new ArrayList<>();
        for (ResolveInfo resolveInfo : installedApps) {
            CommLockInfo commLockInfo = new CommLockInfo(resolveInfo.activityInfo.packageName, false, false);
            // The label lookup runs before the package check below, so even the excluded package
            // has to resolve.
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(commLockInfo.getPackageName(),
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            CharSequence c = packageManager.getApplicationLabel(packageInfo);
            String appName = c.toString();
            String packageName = resolveInfo.activityInfo.packageName;
            // The one package named here is skipped and never gets a record.
            if (!commLockInfo.getPackageName().equals("com.white.appfacelock.devils.apps")) {
                // New records start unlocked and with no unlock set. The name comes from the
                // looked-up label, and the package from the resolved activity.
                commLockInfo.setLocked(false);
                commLockInfo.setAppName(appName);
                commLockInfo.setPackageName(packageName);
                commLockInfo.setSetUnLock(false);
                infoList.add(commLockInfo);
            }
        }
        DataSupport.saveAll(infoList);
    }

    /**
     * Returns true as soon as any record for the package has the unlock flag set. No matching
     * rows, or all flags off, gives false.
     */
    public boolean isUnlockSet(final String packageName) {
        for (CommLockInfo commLockInfo :
                DataSupport.where("packageName = ?", packageName).find(CommLockInfo.class)) {
            if (commLockInfo.isSetUnLock()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Updates the isSetAppLock column on every row for the package.
     */
    public void setAppLock(String packageName, boolean isSetAppLock) {
        ContentValues values = new ContentValues();
        values.put("isSetAppLock", isSetAppLock);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }

    /**
     * Writes the same isSetAppLock column that setAppLock writes, with the same package filter.
     */
    public void setAppLockSet(String packageName, boolean isSetLock) {
        ContentValues values = new ContentValues();
        values.put("isSetAppLock", isSetLock);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }

    /**
     * Sets the isFaceLock column for every row of the package.
     */
    public void setFaceLock(String packageName, boolean isFaceLock) {
        ContentValues values = new ContentValues();
        values.put("isFaceLock", isFaceLock);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }

    /**
     * Sets the isPatternLock column for every row of the package.
     */
    public void setPatternLock(String packageName, boolean isPattern) {
        ContentValues values = new ContentValues();
        values.put("isPatternLock", isPattern);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }

    /**
     * Sets the isPinLock column for every row of the package.
     */
    public void setPinLock(String packageName, boolean isPin) {
        ContentValues values = new ContentValues();
        values.put("isPinLock", isPin);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }

    /**
     * Writes the set flag, lock type and both passwords in one update call, so all four columns
     * change together. A caller setting a passcode lock can pass an empty pattern password.
     */
    public void setLockSettings(String packageName, String lockType, String passcodePwd, String patternPwd, boolean isSetAppLock) {
        ContentValues values = new ContentValues();
        values.put("isSetAppLock", isSetAppLock);
        values.put("lockType", lockType);
        values.put("patternPwd", patternPwd);
        values.put("passcodePwd", passcodePwd);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }


    /**
     * Sets the isLocked column on every row for the package; a package with no stored row is left
     * unchanged.
     */
    public final void setLocked(String packageName, boolean isLocked) {
        ContentValues values = new ContentValues();
        values.put("isLocked", isLocked);
        DataSupport.updateAll(CommLockInfo.class, values, "packageName = ?", packageName);
    }


}

/*
 * Loads the lock table off the main thread, attaches each row's installed ApplicationInfo and
 * system flag, and keeps the result in apps, which name searches then scan. A LoadAppsTask has to
 * finish before a SearchTask is run, because the search reads apps as the last load's
 * onPostExecute left it, and before any load that is an empty list. Both tasks hand their results
 * back on the main thread, to a SearchCallback or, for a load without one, to the AppListView.
 */
package app.lock.face.core.common.base.prefs.search;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.white.appfacelock.devils.apps.face.CommLockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.lock.AppLockRepository;

/**
 * Loads the app table off the main thread and searches the loaded apps by name.
 */
public class AppSearchTask {

    public final Context context;
    public final AppListView view;
    public LoadAppsTask loadTask;
    /**
     * Replaced as a whole, not appended to, by each finished load; empty until the first load
     * completes.
     */
    public List<CommLockInfo> apps = new ArrayList<>();

    public AppSearchTask(Context context, AppListView view) {
        this.context = context;
        this.view = view;
    }

    public interface SearchCallback {
        void onResult(List<CommLockInfo> apps);
    }

    /**
     * Reads every row with its ApplicationInfo and system flag; rows of apps that are gone are
     * dropped. The result goes to the callback when one is given, else to the view.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, List<CommLockInfo>> {
        /**
         * May be null, in which case the loaded list goes to the view instead.
         */
        public final SearchCallback callback;

        public LoadAppsTask(SearchCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<CommLockInfo> doInBackground(Void... voids) {
            PackageManager packageManager = context.getPackageManager();
            List<CommLockInfo> loaded = new ArrayList<>();
            // A package that is no longer installed makes getApplicationInfo throw
            // NameNotFoundException, so its row is skipped and the loaded list can be shorter than
            // the table.
            for (CommLockInfo info : new AppLockRepository(context).getAllLockInfo()) {
                try {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(info.getPackageName(), 0);
                    info.setAppInfo(appInfo);
                    // FLAG_SYSTEM is one bit of flags; masking it and comparing with zero gives
                    // true for a system app whatever other bits are set.
                    info.setSysApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                    loaded.add(info);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            return loaded;
        }

        @Override
        protected void onPostExecute(List<CommLockInfo> loaded) {
            // Set on the main thread, so searches started after this see the new list.
            apps = loaded;
            if (callback != null) {
                callback.onResult(loaded);
            } else {
                view.onAppsLoaded(loaded);
            }
        }
    }

    /**
     * Finds the loaded apps whose name contains the query, ignoring case.
     */
    public class SearchTask extends AsyncTask<String, Void, List<CommLockInfo>> {
        /**
         * Unlike LoadAppsTask there is no fallback to the view; onPostExecute calls this directly.
         */
        public final SearchCallback callback;

        public SearchTask(SearchCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<CommLockInfo> doInBackground(String... query) {
            // Only the first query string is used. Both sides are lowercased with Locale.ROOT, so
            // the query "mAI" matches the name "Mail"; an empty query matches every app that has a
            // name.
            String text = query[0].toLowerCase(Locale.ROOT);
            List<CommLockInfo> found = new ArrayList<>();
            for (CommLockInfo info : apps) {
                // Rows whose app name is null are never returned, whatever the query.
                if (info.getAppName() != null && info.getAppName().toLowerCase(Locale.ROOT).contains(text)) {
                    found.add(info);
                }
            }
            return found;
        }

        @Override
        protected void onPostExecute(List<CommLockInfo> found) {
            callback.onResult(found);
        }
    }
}

package app.lock.face.core.common.base.prefs.search;

import com.white.appfacelock.devils.apps.face.CommLockInfo;

import java.util.List;

/**
 * The screen that shows the app list; AppSearchTask hands it the loaded apps.
 */
public interface AppListView {

    void onAppsLoaded(List<CommLockInfo> apps);
}

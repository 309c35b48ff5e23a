/*
 * Callbacks for presses of the home key and the recent-apps key.
 */
package app.lock.prefs;

public interface HomeKeyListener {

    /**
     * home键
     */
    void onHomeKey();

    /**
     * 最近任务键
     */
    void onRecentApps();
}

/*
 * Handles taps on a row's face checkbox by flipping the face flag on the CommLockInfo and
 * mirroring the change in the adapter's AppLockRepository.
 */
package app.lock.adapter;

import android.view.View;

import com.white.appfacelock.devils.apps.face.CommLockInfo;

/**
 * 面容识别触发事件监听器
 */
public class FaceLockListener implements View.OnClickListener {

    public final AppLockAdapter adapter;
    public final CommLockInfo lockInfo;

    public FaceLockListener(AppLockAdapter appLockAdapter, CommLockInfo commLockInfo) {

        adapter = appLockAdapter;
        this.lockInfo = commLockInfo;
    }

    @Override
    public void onClick(View view) {

        // Turning face off keeps the app locked while pattern or PIN is still on. For example,
        // with face and PIN on, tapping face clears only face; with PIN off as well, it also
        // clears locked and app-lock.
        if (lockInfo.isFaceLock()) {

            lockInfo.setFaceLock(false);
            adapter.lockSettings.setFaceLock(lockInfo.getPackageName(), false);

            if (!lockInfo.isFaceLock() && !lockInfo.isPatternLock() && !lockInfo.isPinLock()) {
                adapter.lockSettings.setLocked(lockInfo.getPackageName(), false);
                adapter.lockSettings.setAppLock(lockInfo.getPackageName(), false);
            }

        } else {

            lockInfo.setFaceLock(true);

            adapter.lockSettings.setLocked(lockInfo.getPackageName(), true);
            adapter.lockSettings.setAppLockSet(lockInfo.getPackageName(), true);
            adapter.lockSettings.setFaceLock(lockInfo.getPackageName(), true);
        }
    }
}

/*
 * Handles taps on a row's PIN checkbox by flipping the PIN flag on the CommLockInfo and writing
 * the same change to the adapter's AppLockRepository.
 */
package app.lock.adapter;

import android.view.View;

import com.white.appfacelock.devils.apps.face.CommLockInfo;

public class PinLockListener implements View.OnClickListener {

    public final AppLockAdapter adapter;

    public final CommLockInfo lockInfo;

    public PinLockListener(AppLockAdapter appLockAdapter, CommLockInfo commLockInfo) {

        adapter = appLockAdapter;
        this.lockInfo = commLockInfo;
    }

    @Override
    public void onClick(View view) {

        // Clearing PIN resets locked and app-lock only when face and pattern are also off. For
        // example, with PIN and pattern on, one tap leaves the app locked by pattern.
        if (lockInfo.isPinLock()) {

            lockInfo.setPinLock(false);
            adapter.lockSettings.setPinLock(lockInfo.getPackageName(), false);

            if (!lockInfo.isFaceLock() && !lockInfo.isPatternLock() && !lockInfo.isPinLock()) {
                adapter.lockSettings.setLocked(lockInfo.getPackageName(), false);
                adapter.lockSettings.setAppLock(lockInfo.getPackageName(), false);
            }

        } else {

            // Turning PIN on sets locked and app-lock-set before the PIN flag itself.
            lockInfo.setPinLock(true);

            adapter.lockSettings.setLocked(lockInfo.getPackageName(), true);
            adapter.lockSettings.setAppLockSet(lockInfo.getPackageName(), true);
            adapter.lockSettings.setPinLock(lockInfo.getPackageName(), true);
        }
    }
}

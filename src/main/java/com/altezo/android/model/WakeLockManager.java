/*
 * Keeps a partial wake lock so the CPU stays running. The lock is static, so every instance shares
 * it. start creates the lock on first use and acquires it. stop releases one acquisition and drops
 * the lock once nothing holds it, which means each start needs a matching stop.
 */
package com.altezo.android.model;

import logging.AppLogger;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockManager {

    private final Context context;

    private static PowerManager.WakeLock wakeLock = null;

    public WakeLockManager(Context context) {
        this.context = context;
    }

    public void start() {
        // PowerManagerのインスタンス取得
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // WakeLockオブジェクト作成
        if (wakeLock == null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Alarm");
        }

        // 電源の固定
        wakeLock.acquire();
    }

    public void stop() {
        // wakeLockを開放
        if (wakeLock != null) {
            try {
                wakeLock.release();
                // Cleared once no start holds it any more, so the next start creates a new lock.
                if (!wakeLock.isHeld()) {
                    wakeLock = null;
                }
            } catch (Exception e) {
                // Releasing a lock that is not held throws; the error is logged instead of
                // reaching the caller.
                AppLogger.INSTANCE.logError("WakeLockManager.stop", e);
            }
        }
    }
}

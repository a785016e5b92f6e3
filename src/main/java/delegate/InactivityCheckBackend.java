/*
 * Each drawFrame stamps the time, draws through the wrapped backend, and makes sure one check is
 * pending on the executor. When the check runs it compares the idle time with the threshold. If a
 * draw came since, it reschedules itself for the remaining time; otherwise it clears the pending
 * flag and calls the listener. So at most one check is queued and the listener is called once per
 * idle spell. The frame queries pass straight to the backend.
 */
package delegate;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import frames.FrameAnimationBackend;
import pool.BitmapPoolProvider;

/**
 * Passes drawing to a frame backend and, once nothing has been drawn for
 * INACTIVITY_THRESHOLD_MS, tells the listener (which lets go of its cached frames). The check runs
 * on the scheduled executor.
 */
public class InactivityCheckBackend<T extends FrameAnimationBackend> {
    public static final long INACTIVITY_THRESHOLD_MS = 2000;

    /** Told when the backend has not drawn for a while. */
    public interface InactivityListener {
        void onInactive();
    }

    public final T backend;
    public final InactivityListener listener;
    public final BitmapPoolProvider bitmapPool;
    public final ScheduledExecutorService scheduledExecutor;
    /**
     * Both fields are read and written only while holding this object's lock.
     */
    public long lastDrawTimeMs;
    public boolean checkScheduled;

    public final Runnable inactivityCheck = new Runnable() {
        @Override
        public void run() {
            long idleMs;
            synchronized (InactivityCheckBackend.this) {
                idleMs = SystemClock.uptimeMillis() - lastDrawTimeMs;
                if (idleMs < INACTIVITY_THRESHOLD_MS) {
                    // Example: last draw at 10 000 ms, check at 11 500 ms: idle 1 500 < 2 000, so
                    // it runs again 500 ms later; at 12 000 ms idle is 2 000 and the listener is
                    // told.
                    scheduledExecutor.schedule(this, INACTIVITY_THRESHOLD_MS - idleMs, TimeUnit.MILLISECONDS);
                    return;
                }
                // Cleared under the lock, so the next draw schedules a fresh check.
                checkScheduled = false;
            }
            // Called outside the lock on the executor's thread, so the listener runs without
            // holding this object's monitor.
            listener.onInactive();
        }
    };

    public InactivityCheckBackend(
            T backend,
            InactivityListener listener,
            BitmapPoolProvider bitmapPool,
            ScheduledExecutorService scheduledExecutor) {
        this.backend = backend;
        this.listener = listener;
        this.bitmapPool = bitmapPool;
        this.scheduledExecutor = scheduledExecutor;
    }

    public int getFrameCount() {
        return backend.getFrameCount();
    }

    public int getFrameDurationMs(int frameNumber) {
        return backend.getFrameDurationMs(frameNumber);
    }

    public int getIntrinsicWidth() {
        return backend.getIntrinsicWidth();
    }

    public int getIntrinsicHeight() {
        return backend.getIntrinsicHeight();
    }

    public void drawFrame(Drawable parent, Canvas canvas, int frameNumber) {
        synchronized (this) {
            // Stamped before drawing, so a long draw counts from its start.
            lastDrawTimeMs = SystemClock.uptimeMillis();
        }
        backend.drawFrame(parent, canvas, frameNumber);
        synchronized (this) {
            // Skipped while a check is pending; that check reschedules itself instead.
            if (!checkScheduled) {
                checkScheduled = true;
                scheduledExecutor.schedule(inactivityCheck, INACTIVITY_THRESHOLD_MS, TimeUnit.MILLISECONDS);
            }
        }
    }
}

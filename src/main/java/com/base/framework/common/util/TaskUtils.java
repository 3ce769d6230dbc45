package com.base.framework.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback on the main thread after a delay, again and again while it returns true,
 * until cancelled.
 */
public class TaskUtils {

    public interface TaskCallback {
        /** @return true to run again after the same delay */
        boolean run();
    }

    public static class ScheduledTask {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Runnable runnable;

        public void cancel() {
            if (runnable != null) handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    public static ScheduledTask schedule(final int delayMs, final TaskCallback callback) {
        final ScheduledTask task = new ScheduledTask();
        task.runnable = new Runnable() {
            @Override
            public void run() {
                if (task.runnable == null) return;
                if (callback.run()) {
                    task.handler.postDelayed(this, delayMs);
                } else {
                    task.runnable = null;
                }
            }
        };
        task.handler.postDelayed(task.runnable, delayMs);
        return task;
    }
}

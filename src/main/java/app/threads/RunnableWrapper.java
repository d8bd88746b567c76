/*
 * Wraps a task so that it first sets the priority of whatever thread runs it.
 */
package app.threads;

import android.os.Process;

/**
 * Runs the runnable at the given thread priority.
 */
class RunnableWrapper implements Runnable {
    private final Runnable runnable;
    private final int priority;

    RunnableWrapper(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        // With no thread id this changes the calling thread, and the priority stays set after the
        // task returns.
        Process.setThreadPriority(priority);
        runnable.run();
    }
}

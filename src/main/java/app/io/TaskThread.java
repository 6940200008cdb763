/*
 * Runs one of two thread bodies, chosen by the constructor. One is a worker that takes the next
 * TimeoutTask from TimeoutQueue while holding the TimeoutTask class lock and fires it. The other
 * lowers its own priority and waits until interrupted.
 */
package app.io;

import android.os.Process;

import timeout.TimeoutQueue;

public final class TaskThread extends Thread {
    /**
     * Set only by the constructors: 0 selects the task loop and 1 the idle wait, and run treats
     * any non-zero value as idle.
     */
    public final int mode;

    public TaskThread(String name) {
        super(name);
        mode = 0;
    }

    /** Fires each task handed out by the queue; stops once the queue hands back the head. */
    private final void runTasks() {
        while (true) {
            // An InterruptedException from awaitNext is swallowed and the loop starts again, so
            // only the head check ends the thread.
            try {
                while (true) {
                    TimeoutTask task;
                    synchronized (TimeoutTask.class) {
                        TimeoutTask head = TimeoutTask.head;
                        task = TimeoutQueue.awaitNext();
                        if (task == TimeoutTask.head) {
                            TimeoutTask.head = null;
                            return;
                        }
                    }
                    if (task != null) {
                        // The task fires outside the lock, so a slow task does not block other
                        // threads that use the queue.
                        task.fire();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    public TaskThread(ThreadGroup group, String name) {
        super(group, name);
        mode = 1;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: this.runTasks(); break;
            default:
                // Idles at the lowest priority until interrupted.
                Process.setThreadPriority(19);
                synchronized(this) {
                    try {
                        while (true) {
                            this.wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
        }
    }
}

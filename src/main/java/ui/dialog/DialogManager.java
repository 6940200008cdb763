/*
 * DialogManager is a single process-wide instance holding dialog bookkeeping: a main-thread
 * Handler, a reference count, a pending flag, two selector tasks bound to it and a list of weakly
 * held state listeners.
 */
package ui.dialog;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import shared.SelectorTask;
import tasks.SelectorRunnable;

public final class DialogManager {
    public static final DialogManager instance = new DialogManager();
    public static boolean initialized;
    public WeakReference activityRef;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int refCount = 0;
    public boolean pending = false;
    public final ArrayList listeners = new ArrayList();
    public final SelectorRunnable updateTask = new SelectorRunnable(this, 11);
    public final SelectorTask dismissTask = new SelectorTask(this, 3);

    public final void addListener(StateListener listener) {
        Iterator iter = this.listeners.iterator();
        while (iter.hasNext()) {
            // A listener already present by identity is not added again; weak references let
            // listeners be collected without removal.
            if (((java.lang.ref.Reference) iter.next()).get() == listener) {
                return;
            }
        }
        this.listeners.add(new WeakReference(listener));
    }
}

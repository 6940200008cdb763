/*
 * Plain holder pairing an enabled flag with a state callback.
 */
package ui.dialog;

import callbacks.StateCallback;

public final class DialogState {
    public boolean enabled;
    public StateCallback callback;
}

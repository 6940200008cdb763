/*
 * One listener object serves three Play services task callbacks, each forwarding the captured sink
 * to a static handler. Completion always goes to the remote config handler and failure to the
 * tracking-id failure handler, regardless of type; only success is routed by type among sign-in,
 * OAuth and database callbacks.
 */
package com.dorvolio.chesscoach.authenticationManager;

import com.dorvolio.chesscoach.database.DatabaseManagerImpl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import nb.k_2;

public final class AuthTaskListener implements OnCompleteListener, OnFailureListener, OnSuccessListener {
    // Selects which success handler receives the result.
    public final int type;
    public final k_2 sink;

    public AuthTaskListener(k_2 sink, int type) {
        this.type = type;
        this.sink = sink;
    }

    @Override
    public void onComplete(Task task) {
        com.dorvolio.chesscoach.remoteConfig.AndroidRemoteConfigManager.onConfigTaskComplete(this.sink, task);
    }

    @Override
    public void onFailure(Exception exception) {
        DatabaseManagerImpl.notifyTrackingIdFailure(this.sink, exception);
    }

    @Override
    public void onSuccess(Object result) {
        // Types 0 to 3 and 5 have their own handlers; 4 and every other value fall through to
        // invokeReadCallback. The raw result object is passed on uncast.
        switch (this.type) {
            case 0:
                AuthenticateWithGoogle.onSignInSuccess(result, this.sink);
                return;
            case 1:
                AuthenticateWithOAuth.onFlowSuccess(result, this.sink);
                return;
            case 2:
                AuthenticateWithOAuth.onAlternateFlowSuccess(result, this.sink);
                return;
            case 3:
                DatabaseManagerImpl.invokeTrackingCallback(result, this.sink);
                return;
            case 5:
                DatabaseManagerImpl.invokeUpdateCallback(result, this.sink);
                return;
            default:
                DatabaseManagerImpl.invokeReadCallback(result, this.sink);
                return;
        }

    }
}

/*
 * A Runnable that notifies the listeners registered on a FirebaseAuth, with the constructor
 * choosing which set. The two-argument constructor gives kind 0, which calls onChanged on each
 * entry of the auth's c collection. The one-argument constructor gives kind 1, which passes the
 * auth to AndroidAuthenticationManager.onAuthStateChanged for the manager of each holder in d.
 */
package credentials;

import com.dorvolio.chesscoach.authenticationManager.AndroidAuthenticationManager;
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerHolder;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;

import helpers.ToStringHelper;

public final class AuthStateNotifier implements Runnable {
    /**
     * Fixed by the constructor: 0 from the two-argument form, 1 from the one-argument form.
     */
    public final int kind;
    public final FirebaseAuth auth;

    public AuthStateNotifier(FirebaseAuth auth, events.ChangeEvent changeEvent) {
        this.kind = 0;
        this.auth = auth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseAuth firebaseAuth = this.auth;
                // Listeners are called in c's iteration order, synchronously on whichever thread
                // runs this.
                Iterator<listeners.ListenerEntry> entries = firebaseAuth.c.iterator();
                while (entries.hasNext()) {
                    entries.next().listener.onChanged();
                }
                Iterator pending = firebaseAuth.b.iterator();
                while (pending.hasNext()) {
                    throw ToStringHelper.unexpected(pending);
                }
                return;
            default:
                FirebaseAuth authInstance = this.auth;
                // Any kind other than 0 lands here; every manager receives the same auth instance,
                // in d's iteration order.
                Iterator<AuthenticationManagerHolder> holders = authInstance.d.iterator();
                while (holders.hasNext()) {
                    AuthenticationManagerHolder next = holders.next();
                    AndroidAuthenticationManager androidAuthenticationManager = next.manager;
                    AndroidAuthenticationManager.onAuthStateChanged(androidAuthenticationManager, authInstance);
                }
                return;
        }
    }

    public AuthStateNotifier(FirebaseAuth auth) {
        this.kind = 1;
        this.auth = auth;
    }
}

/*
 * PerfSessionListener turns each incoming session event into a PerfSession and hands it to the
 * process-wide SessionManager singleton. It identifies itself as the PERFORMANCE source.
 */
package perf.session;

import com.google.firebase.perf.session.SessionManager;

import perfdata.PerfSession;
import sessions.PerfEvent;
import sessions.PerfSessionUpdater;
import sessions.PerfSource;

public final class PerfSessionListener implements PerfSessionUpdater {
    @Override
    public final void updateSession(PerfEvent event) {
        PerfSession session = PerfSession.create(event.session);
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.updatePerfSession(session);
    }

    @Override
    public final boolean isEnabled() {
        // Always reports false, whatever the event or state.
        return false;
    }

    @Override
    public final PerfSource getSource() {
        return PerfSource.PERFORMANCE;
    }
}

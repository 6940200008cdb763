/*
 * Lazily creates a shared logger tied to the shared AppServices. Every logging, flush and reset
 * call does nothing unless the enabled flag is set.
 */
package app.core;

import java.util.Locale;

// Logging calls format their message but currently write nothing.
public final class DebugLogger {
    public static volatile DebugLogger sharedInstance;
    public final AppServices backend;
    /**
     * Public and false by default, so a caller must set it before any method below acts.
     */
    public boolean enabled = false;

    public DebugLogger() {
        // Locking on AppServices.class stops concurrent constructors from each creating an
        // AppServices.
        synchronized (AppServices.class) {
            if (AppServices.instance == null) {
                AppServices.instance = new AppServices();
            }
            this.backend = AppServices.instance;
        }
    }

    public static DebugLogger getSharedInstance() {
        // Double-checked locking; the volatile field ensures that a thread skipping the lock sees
        // a fully constructed logger.
        if (sharedInstance == null) {
            synchronized (DebugLogger.class) {
                if (sharedInstance == null) {
                    sharedInstance = new DebugLogger();
                }
            }
        }
        return sharedInstance;
    }

    public final void flush() {
        if (this.enabled) {
            this.backend.getClass();
        }
    }

    public final void logDebug(String str, Object... args) {
        if (this.enabled) {
            // While enabled, a format string that does not match its arguments throws
            // IllegalFormatException to the caller.
            String.format(Locale.ENGLISH, str, args);
            this.backend.getClass();
        }
    }

    public final void logError(String str, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, str, args);
            this.backend.getClass();
        }
    }

    public final void logInfo(String str, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, str, args);
            this.backend.getClass();
        }
    }

    public final void logWarning(String str, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, str, args);
            this.backend.getClass();
        }
    }

    public final void reset() {
        if (this.enabled) {
            this.backend.getClass();
        }
    }
}

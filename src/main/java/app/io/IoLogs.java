package app.io;

import java.util.logging.Logger;

/** Holds the shared I/O logger. */
public abstract class IoLogs {
    /**
     * The logger name is fixed; logging configuration must use this exact string.
     */
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}

/*
 * Declares what a UCI engine wrapper offers: option registration and setting, strength, opening
 * book, startup and timed shutdown, raw command output, and a callback for engine lines.
 */
package org.belmetro.droidfish.engine;

import com.dorvolio.model.engine.Book;

interface UCIEngine {
    /**
     * Callback through which error messages are passed on.
     */
    public interface Report {
        public void reportError(String message);
    }

    void registerOption(String name);
    void initOptions(int tbSizeMB, int numThreads);
    void setStrength(int strength, int engineElo);

    void setOption(String name, boolean value, int minSearch);

    void setOption(String name, int value, int minSearch);

    void setOption(String name, String value, int minSearch);

    void clearOptions();
    void initialize();
    void shutDown(int timeout);
    void setBook(Book book);
    void writeLineToEngine(String cmd, int minSearch);
    void setOnNewLineFromEngineCallable(CallableWithArgument callable);
}

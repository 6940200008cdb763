/*
 * Forwards each line of engine output to a registered callback; lines arriving before a callback
 * is set, or after close, are dropped.
 */
package org.belmetro.droidfish.engine;

class EngineOutputReader {
    private CallableWithArgument onNewLineFromEngineCallable;
    private boolean closed;

    public EngineOutputReader() {}

    public void close() {
        closed = true;
    }

    public void newLine(String line) {
        // Reads the field once so the null check and the call use the same callback.
        CallableWithArgument onNewLineFromEngineCallable = this.onNewLineFromEngineCallable;
        if (onNewLineFromEngineCallable != null && !closed) onNewLineFromEngineCallable.call(line);
    }

    public void setOnNewLineFromEngineCallable(CallableWithArgument onNewLineFromEngineCallable) {
        this.onNewLineFromEngineCallable = onNewLineFromEngineCallable;
    }
}

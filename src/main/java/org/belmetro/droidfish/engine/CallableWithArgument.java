package org.belmetro.droidfish.engine;

/** Receives each line the engine writes. */
public interface CallableWithArgument {
    void call(String argument);
}

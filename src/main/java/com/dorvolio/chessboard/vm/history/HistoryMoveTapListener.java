/*
 * Declares a single callback, typed by a self-bounded position type, that takes a tapped history
 * move and returns a coroutine Job.
 */
package com.dorvolio.chessboard.vm.history;

import com.dorvolio.chessboard.variants.Position;

import kotlinx.coroutines.Job;

public interface HistoryMoveTapListener<POSITION extends Position<POSITION>> {
  Job onHistoryMoveTapped(StandardNotationMove<POSITION> standardNotationMove);
}

/*
 * Pairs documents grouped by string key with the older PersistentState form.
 */
package com.dorvolio.chesscoach.database

import com.dorvolio.chesscoach.PersistentStateManager

data class StateWithLegacyState(
    val state: Map<String, List<DatabaseDocument>>,
    val legacyState: PersistentStateManager.PersistentState
)

/*
 * Shared engine constants: skill cap, empty-move marker and two search depths.
 */
package com.dorvolio.model.engine

const val COMP_MAX_SKILL_LEVEL = 25

const val EMPTY_MOVE = "0000"

const val MEDIUM_DEPTH = 13
const val MAX_DEPTH = 20

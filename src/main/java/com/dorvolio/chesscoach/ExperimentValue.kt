/*
 * Lists the experiment arms that remote string values are matched against by id.
 */
package com.dorvolio.chesscoach

import c7.p

enum class ExperimentValue(val id: String) {
    @p(name = "Baseline") BASELINE(id = "Baseline"),
    @p(name = "Variant") VARIANT(id = "Variant"),
    @p(name = "None") NONE(id = "None"),
}

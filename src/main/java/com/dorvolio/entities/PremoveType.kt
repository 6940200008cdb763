/*
 * Premove modes; PARTIAL reports enabled false, as DISABLED does.
 */
package com.dorvolio.entities

enum class PremoveType(val enabled: Boolean) {
    DISABLED(false),
    PARTIAL(false),
    SINGLE(true),
    MULTI(true);
}

/*
 * Two levels of multi-core use; the engine player passes HIGH when choosing threads.
 */
package com.dorvolio.model.engine

enum class MultiCoreMode {
    MEDIUM,
    HIGH
}

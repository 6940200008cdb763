/*
 * Log severity levels, declared from least to most severe.
 */
package com.dorvolio.logging

enum class LogPriority {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
}

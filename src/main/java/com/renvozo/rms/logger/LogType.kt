/*
 * Severity levels taken by Logger calls, which toNapier maps to Napier levels.
 */
package com.renvozo.rms.logger

enum class LogType {
    INFO,
    ERROR,
    VERBOSE
}

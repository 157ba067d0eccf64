/*
 * Lists the log categories that a socket response can be tagged with.
 */
package com.renvozo.rms.services.socket.response

enum class RMSSocketLogType {
    STATUS,
    WARNING,
    UNKNOWN,
}

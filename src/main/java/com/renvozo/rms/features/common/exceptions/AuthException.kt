/*
 * An exception whose message falls back to a fixed text when none is given.
 */
package com.renvozo.rms.features.common.exceptions

class AuthException(message: String? = null): Exception(
    message ?: "Authentication failed, try again!"
)

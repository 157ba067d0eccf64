/*
 * An Exception subclass that carries only a caller-supplied message and no cause.
 */
package com.renvozo.rms.composition.exception

class RefreshTokenException(
    message: String,
) : Exception(message)

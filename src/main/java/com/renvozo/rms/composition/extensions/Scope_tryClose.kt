/*
 * Closes this scope, calling onClosed only if close throws nothing.
 */
package com.renvozo.rms.composition.extensions

import org.koin.core.scope.Scope

internal fun Scope.tryClose(onClosed: () -> Unit = {}) {
    try {
        close()
        onClosed.invoke()
    } catch (e: Exception) {

    }
}

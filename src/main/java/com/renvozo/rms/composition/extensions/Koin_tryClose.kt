/*
 * Closes the Koin scope named by a Scopes entry, ignoring exceptions.
 */
package com.renvozo.rms.composition.extensions

import com.renvozo.rms.composition.di.Scopes
import org.koin.core.Koin

internal fun Koin.tryClose(scope: Scopes) {
    try {
        getScope(scope.name).close()
    } catch (e: Exception) {
    }
}

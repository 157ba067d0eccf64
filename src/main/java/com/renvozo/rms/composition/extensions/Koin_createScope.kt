package com.renvozo.rms.composition.extensions

import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Helper method for creating a KoinScope with [T] qualifier type.
 *
 * @param qualifier Qualifier for the scope.
 * @return Created scope with type qualifier of type [T].
 */
internal inline fun <reified T : Any> KoinScopeComponent.createScope(qualifier: Qualifier): Scope {
    // Delegates to the Koin overload below, so both build scopes identically.
    return getKoin().createScope<T>(qualifier)
}

/**
 * Helper method for creating a KoinScope with [T] qualifier type.
 * This method is meant for usage outside a ScopeComponent
 *
 * @param qualifier Qualifier for the scope.
 * @return Created scope with type qualifier of type [T].
 */
internal inline fun <reified T : Any> Koin.createScope(qualifier: Qualifier): Scope {
    // The qualifier's value becomes the scope id and T the scope type; no source object is passed.
    return createScope(qualifier.value, TypeQualifier(T::class), null)
}

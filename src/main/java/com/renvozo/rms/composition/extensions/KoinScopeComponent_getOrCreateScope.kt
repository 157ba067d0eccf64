/*
 * Returns the Koin scope with the given ID or name, creating one with a TypeQualifier of T only
 * when none exists. An existing scope is returned unchanged even if it was created under a
 * different qualifier.
 */
package com.renvozo.rms.composition.extensions

import com.renvozo.rms.composition.di.Scopes
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeID

internal inline fun <reified T : Any> KoinScopeComponent.getOrCreateScope(scopeId: ScopeID): Scope = getKoin()
    .getScopeOrNull(scopeId) ?: getKoin().createScope(
        scopeId = scopeId,
        qualifier = TypeQualifier(T::class),
    )

/**
 * Same lookup-then-create steps as the ScopeID overload, keyed by scope.name.
 */
internal inline fun <reified T : Any> KoinScopeComponent.getOrCreateScope(scope: Scopes): Scope = getKoin()
    .getScopeOrNull(scope.name) ?: getKoin().createScope(
        scopeId = scope.name,
        qualifier = TypeQualifier(T::class),
    )

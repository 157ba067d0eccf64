/*
 * Creates Koin scopes qualified by the reified type T. The ScopeID overload always asks Koin for a
 * new scope. The Scopes overload first reuses any existing scope named scope.name.
 */
package com.renvozo.rms.composition.extensions

import com.renvozo.rms.composition.di.Scopes
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeID

internal inline fun <reified T : Any> KoinScopeComponent.createScope(scopeId: ScopeID): Scope = getKoin().createScope(
    scopeId,
    TypeQualifier(T::class),
    null,
)

internal inline fun <reified T : Any> KoinScopeComponent.createScope(scope: Scopes): Scope = getKoin()
    .getScopeOrNull(scope.name) ?: getKoin().createScope(
        scopeId = scope.name,
        qualifier = TypeQualifier(T::class),
    )

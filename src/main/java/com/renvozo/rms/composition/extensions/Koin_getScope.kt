package com.renvozo.rms.composition.extensions

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.di.Scopes
import org.koin.androidx.compose.getKoin
import org.koin.core.scope.Scope

/**
 * Helper method for getting scope from [getKoin]
 *
 * @receiver scope key.
 * @return Scope with provided key.
 */
@Composable
internal fun Scopes.getScope() = getKoin().getScope(name)

/**
 * Takes a raw id, whereas the Scopes overload looks scopes up by their name.
 */
@Composable
internal fun getScope(scopeId: String) = getKoin().getScope(scopeId)

/*
 * Gives Koin definitions a shortcut that resolves the RMSHttpClient registered under the DEFAULT
 * qualifier name.
 */
package com.renvozo.rms.composition.di.rms_services

import com.renvozo.rms.composition.di.qualifiers.RMSHttpClientQualifier
import com.renvozo.rms.services.common.http.RMSHttpClient

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal fun Scope.getDefaultRMSHttpClient(): RMSHttpClient = get(qualifier = named(RMSHttpClientQualifier.DEFAULT))

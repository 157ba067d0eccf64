/*
 * Registers the connection restart use case as one shared Koin instance, requested through its
 * interface type.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.rms.composition.features.connection_link.usecase.DefaultRestartConnection
import com.renvozo.rms.features.common.domain.usecase.connection_link.RestartConnection
import org.koin.core.module.Module

fun Module.connectionLinkUseCases() {
    single<RestartConnection> { DefaultRestartConnection(get()) }
}

/*
 * Registers hub use cases in a Koin module, binding each use-case interface to a default
 * implementation as a singleton. Each constructor argument is resolved with get() by its parameter
 * type from the loaded Koin graph when the instance is first requested, then shared.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.features.vpnhubs.core.usecase.DisableHub
import com.renvozo.features.vpnhubs.core.usecase.EnableHub
import com.renvozo.features.vpnhubs.core.usecase.GetSingleHub
import com.renvozo.features.vpnhubs.core.usecase.RemoveHub
import com.renvozo.features.vpnhubs.core.usecase.RestartHub
import com.renvozo.features.vpnhubs.core.usecase.UpdateHubTags
import com.renvozo.rms.composition.features.hub.usecase.DefaultDisableHubUseCase
import com.renvozo.rms.composition.features.hub.usecase.DefaultEnableHubUseCase
import com.renvozo.rms.composition.features.hub.usecase.DefaultGetSingleHub
import com.renvozo.rms.composition.features.hub.usecase.DefaultRemoveHubUseCase
import com.renvozo.rms.composition.features.hub.usecase.DefaultRestartHub
import com.renvozo.rms.composition.features.hub.usecase.DefaultUpdateHubTagsUseCase
import org.koin.core.module.Module

/**
 * Called inside a module block so these bindings join that module's definitions.
 */
fun Module.vpnUseCases() {

    // Resolution fails at first request if no loaded module provides the argument's type.
    single<EnableHub> { DefaultEnableHubUseCase(get()) }
    single<DisableHub> { DefaultDisableHubUseCase(get()) }
    single<RemoveHub> { DefaultRemoveHubUseCase(get()) }

    single<GetSingleHub> { DefaultGetSingleHub(get()) }
    single<UpdateHubTags> { DefaultUpdateHubTagsUseCase(get()) }
    single<RestartHub> { DefaultRestartHub(get()) }

}

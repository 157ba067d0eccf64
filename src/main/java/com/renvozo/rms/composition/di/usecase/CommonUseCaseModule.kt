/*
 * Builds one Koin module for use cases. Each extension function called inside it adds its own
 * definitions to this same module, and the module then binds ObserveIsLoggedIn itself. The
 * StoreManager handed to DefaultObserveIsLoggedIn is looked up with get() only when that single is
 * first created, not while the module is being built. It must therefore be registered in the Koin
 * application by then.
 */
package com.renvozo.rms.composition.di.usecase

import com.renvozo.rms.composition.di.usecase.components.companyUseCases
import com.renvozo.rms.composition.di.usecase.components.connectionLinkUseCases
import com.renvozo.rms.composition.di.usecase.components.deviceUseCases
import com.renvozo.rms.composition.di.usecase.components.fileUseCases
import com.renvozo.rms.composition.di.usecase.components.filterValuesUseCases
import com.renvozo.rms.composition.di.usecase.components.periodicBackupUseCases
import com.renvozo.rms.composition.di.usecase.components.remoteAccessUseCases
import com.renvozo.rms.composition.di.usecase.components.tagUseCases
import com.renvozo.rms.composition.di.usecase.components.taskManagerUseCases
import com.renvozo.rms.composition.di.usecase.components.userUseCases
import com.renvozo.rms.composition.di.usecase.components.vpnUseCases
import com.renvozo.rms.features.common.StoreManager
import com.renvozo.rms.features.common.domain.usecase.DefaultObserveIsLoggedIn
import com.renvozo.rms.features.common.domain.usecase.ObserveIsLoggedIn
import org.koin.dsl.module

/**
 * Each call below runs with this module as its receiver, so its definitions are added here.
 * ObserveIsLoggedIn is a single: one instance is created on first request and then returned to
 * every later caller.
 */
val commonUseCaseModule = module {

    // Device
    deviceUseCases()

    // FilterValues
    filterValuesUseCases()

    // User
    userUseCases()

    // Company
    companyUseCases()

    // File
    fileUseCases()

    // VPN
    vpnUseCases()

    // Tag
    tagUseCases()

    // Remote Access
    remoteAccessUseCases()

    // Connection Link
    connectionLinkUseCases()

    // Task Manager
    taskManagerUseCases()

    // Periodic Backup
    periodicBackupUseCases()

    // Features Common
    single<ObserveIsLoggedIn> { DefaultObserveIsLoggedIn(get<StoreManager>()) }
}

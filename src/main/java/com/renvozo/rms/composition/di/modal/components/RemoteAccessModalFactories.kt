/*
 * Registers four remote-access modal factories as Koin singletons: access-log details,
 * mobile-device access-log details, actions, and connection authentication. Each definition
 * delegates construction to the ModalFactory resolved from the same container.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.access.actions.RemoteAccessActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.access.link.authentication.RemoteAccessConnectionAuthenticationModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.access.log.details.RemoteAccessLogDetailsModalFactory
import com.renvozo.rms.composition.navigation.modals.remote.mobile_device.log.details.RemoteMobileDeviceAccessLogDetailsModalFactory
import org.koin.core.module.Module

/**
 * Being a Module extension, the caller picks which Koin module receives these definitions.
 */
internal fun Module.remoteAccessModalFactories() {
    // A single caches its first instance, so every later injection of this type receives that same
    // factory object.
    single<RemoteAccessLogDetailsModalFactory> { get<ModalFactory>().remoteAccessLogDetails() }
    single<RemoteMobileDeviceAccessLogDetailsModalFactory> { get<ModalFactory>().remoteMobileDeviceAccessLogDetails() }
    single<RemoteAccessActionsModalFactory> { get<ModalFactory>().remoteAccessActions() }
    single<RemoteAccessConnectionAuthenticationModalFactory> { get<ModalFactory>().remoteAccessConnectionAuthentication() }
}

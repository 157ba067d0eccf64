/*
 * Registers the file details and file actions modal factories as Koin singletons, each produced by
 * the shared ModalFactory.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.modals.file.actions.FileActionsModalFactory
import com.renvozo.rms.composition.navigation.modals.file.details.FileDetailsModalFactory
import org.koin.core.module.Module

/**
 * ModalFactory is resolved only when a definition is first requested, so it must already be
 * registered in the container.
 */
internal fun Module.fileModalFactories() {
    single<FileDetailsModalFactory> { get<ModalFactory>().fileDetails() }
    single<FileActionsModalFactory> { get<ModalFactory>().fileActions() }
}

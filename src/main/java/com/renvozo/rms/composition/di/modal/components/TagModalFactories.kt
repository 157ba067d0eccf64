/*
 * Registers the tag actions and tag details modal factories as Koin singletons, each from
 * ModalFactory.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import org.koin.core.module.Module

fun Module.tagModalFactories() {
    single { get<ModalFactory>().tagActions() }
    single { get<ModalFactory>().tagDetails() }
}

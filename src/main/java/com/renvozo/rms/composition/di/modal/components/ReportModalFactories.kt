/*
 * Registers the report-details modal factory as a Koin singleton, built from ModalFactory.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import org.koin.core.module.Module

fun Module.reportModalFactories() {
    single { get<ModalFactory>().reportDetails() }
}

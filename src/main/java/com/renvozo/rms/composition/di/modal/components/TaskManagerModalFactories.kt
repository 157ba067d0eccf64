/*
 * Registers five task manager modal factories as Koin singletons, each built by one ModalFactory
 * call.
 */
package com.renvozo.rms.composition.di.modal.components

import com.renvozo.rms.composition.navigation.core.ModalFactory
import org.koin.core.module.Module

fun Module.taskManagerModalFactories() {
    // Each single is built on first request and then reused; ModalFactory must be resolvable then.
    single { get<ModalFactory>().selectTaskType() }
    single { get<ModalFactory>().addAcceptableCode() }
    single { get<ModalFactory>().addOtherSelectableValue() }
    single { get<ModalFactory>().commandVariableActions() }
    single { get<ModalFactory>().taskGroupActions() }
}

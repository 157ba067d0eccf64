/*
 * Registers NewFileFlow as a Koin factory, so each request builds a fresh instance through
 * NewFileFlowFactory.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.flow.file.create_new.NewFileFlow
import org.koin.core.module.Module

fun Module.fileFlows() {
    factory<NewFileFlow> {
        NewFileFlowFactory(it)
    }
}

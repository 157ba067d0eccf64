/*
 * Registers as a Koin singleton whatever ScreenFactory.createNewFile() returns, resolving
 * ScreenFactory from the container.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import org.koin.core.module.Module

fun Module.fileScreenFactories() {
    single { get<ScreenFactory>().createNewFile() }
}

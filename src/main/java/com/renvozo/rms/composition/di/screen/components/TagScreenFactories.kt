/*
 * Registers two Koin singletons from the container's ScreenFactory: the tag-creation result and
 * the tagged-devices-metrics result.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import org.koin.core.module.Module

fun Module.tagScreenFactories() {
    single { get<ScreenFactory>().createNewTag() }
    single { get<ScreenFactory>().taggedDevicesMetrics() }
}

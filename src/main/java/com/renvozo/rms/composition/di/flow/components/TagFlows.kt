/*
 * Registers the tag flows in a Koin module, each built from the Navigator and Crashlytics that the
 * container resolves.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.tag.create_new.NewTagFlow
import com.renvozo.rms.composition.navigation.flow.tag.metrics.TaggedDevicesMetricsFlow
import org.koin.core.module.Module

fun Module.tagFlows() {
    // Each lookup builds a fresh flow, so no flow state carries over between injections.
    factory { NewTagFlow(get<Navigator>(), get<Crashlytics>()) }
    factory { TaggedDevicesMetricsFlow(get<Navigator>(), get<Crashlytics>()) }
}

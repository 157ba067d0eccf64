/*
 * Wraps a back callback so Koin can resolve it by type.
 */
package com.renvozo.rms.composition.navigation.flow.report.generated.details

internal class OnBack(val callback: () -> Unit)

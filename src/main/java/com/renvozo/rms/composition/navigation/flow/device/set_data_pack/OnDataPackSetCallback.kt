/*
 * Wraps the completion callback so it can be declared in a scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.set_data_pack

internal class OnDataPackSetCallback(
    val callback: () -> Unit
)

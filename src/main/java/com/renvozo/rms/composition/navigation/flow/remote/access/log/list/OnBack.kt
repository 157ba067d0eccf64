/*
 * Wraps one no-argument callback, visible only inside this module.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.log.list

internal class OnBack(
    val callback: () -> Unit
)

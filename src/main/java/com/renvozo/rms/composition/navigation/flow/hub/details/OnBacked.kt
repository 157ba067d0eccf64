/*
 * Wraps a no-argument function in its own type, which exposes it as callback.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details

internal class OnBacked(
    val callback: () -> Unit,
)

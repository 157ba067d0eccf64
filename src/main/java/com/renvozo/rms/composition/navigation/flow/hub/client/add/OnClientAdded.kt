/*
 * Wraps a no-argument callback in a distinct internal type, read through callback.
 */
package com.renvozo.rms.composition.navigation.flow.hub.client.add

internal class OnClientAdded(val callback: () -> Unit)

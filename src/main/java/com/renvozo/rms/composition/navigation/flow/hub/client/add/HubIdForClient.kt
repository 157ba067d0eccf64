/*
 * Wraps a single Int in a distinct internal type, read through value.
 */
package com.renvozo.rms.composition.navigation.flow.hub.client.add

internal class HubIdForClient(val value: Int)

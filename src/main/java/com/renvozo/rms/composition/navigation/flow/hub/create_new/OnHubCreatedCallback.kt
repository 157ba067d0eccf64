/*
 * Holds a function that takes a VPNType, so it travels as one typed object.
 */
package com.renvozo.rms.composition.navigation.flow.hub.create_new

import com.renvozo.features.newvpnhub.VPNType

/**
 * Callers invoke the public callback directly; the class adds no logic.
 */
internal class OnHubCreatedCallback(val callback: (VPNType) -> Unit)

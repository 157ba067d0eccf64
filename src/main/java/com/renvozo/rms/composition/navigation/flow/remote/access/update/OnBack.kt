/*
 * Wraps a callback taking no arguments in its own type, holding nothing else.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.update

internal class OnBack(val callback: () -> Unit)

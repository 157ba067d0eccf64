/*
 * Wraps a callback taking one nullable String in its own type, holding nothing else.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.update

internal class OnUpdated(val callback: (updated: String?) -> Unit)

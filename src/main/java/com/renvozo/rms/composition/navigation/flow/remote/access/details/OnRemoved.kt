/*
 * Holds one callback taking a nullable String, in its own type.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.details

internal class OnRemoved(val callback: (String?) -> Unit)

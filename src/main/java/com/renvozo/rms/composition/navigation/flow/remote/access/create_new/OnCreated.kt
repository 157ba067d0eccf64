/*
 * Wraps a callback that receives a nullable String.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.create_new

internal class OnCreated(
    val callback: (String?) -> Unit,
)

/*
 * Wraps a no-argument callback in its own type, holding only that function.
 */
package com.renvozo.rms.composition.navigation.flow.company.create_new

internal class OnCompanyCreatedCallback(
    val callback: () -> Unit
)

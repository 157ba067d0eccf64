/*
 * Predicate object that accepts every VPNType, returning true for any input.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import com.renvozo.features.newvpnhub.VPNType

internal object AlwaysAcceptVPNType : (VPNType) -> Boolean {

    override fun invoke(it: VPNType): Boolean = true
}

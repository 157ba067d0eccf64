/*
 * Declares callbacks for choosing a duration, acting on a hub, and going back.
 */
package com.renvozo.features.vpnhubs.details

import com.renvozo.features.vpnhubs.core.Hub

interface HubDetailsDelegate {
    /**
     * The chosen value is passed to onSelected rather than returned.
     */
    fun onSelectDuration(onSelected: (Int) -> Unit)
    fun onActions(
        hub: Hub,
        onEnable: () -> Unit,
        onDisable: () -> Unit,
        onRestart: () -> Unit,
        onRemove: () -> Unit
    )
    fun onBack()
}

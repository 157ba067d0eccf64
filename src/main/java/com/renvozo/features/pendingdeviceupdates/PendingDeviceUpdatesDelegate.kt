/*
 * A single callback that lets the pending device updates screen ask its owner to go back.
 */
package com.renvozo.features.pendingdeviceupdates

interface PendingDeviceUpdatesDelegate {

    fun onBack()
}

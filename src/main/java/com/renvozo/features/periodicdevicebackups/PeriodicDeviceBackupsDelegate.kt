/*
 * A single callback through which the periodic device backups screen asks its owner to go back.
 */
package com.renvozo.features.periodicdevicebackups

interface PeriodicDeviceBackupsDelegate {

    fun onBack()
}

/*
 * Declares the use case that sets a device's periodic backup period, reporting Success or an Error
 * with an optional message.
 */
package com.renvozo.features.periodicdevicebackups.usecase

import com.renvozo.features.periodicdevicebackups.PeriodicBackupPeriod

interface ChangePeriodicBackup {
    sealed interface Response {
        data class Error(val message: String? = null) : Response
        data object Success : Response
    }

    suspend operator fun invoke(deviceId: Int, newPeriod: PeriodicBackupPeriod): Response
}

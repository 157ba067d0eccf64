/*
 * Declares the use case that loads a device's scheduled backup action, returning it in Success or
 * an optional message in Error.
 */
package com.renvozo.features.periodicdevicebackups.usecase

import com.renvozo.features.periodicdevicebackups.ScheduledAction

interface GetPeriodicBackupAction {
    sealed interface Response {
        data class Error(val message: String? = null) : Response
        data class Success(val action: ScheduledAction) : Response
    }

    suspend operator fun invoke(deviceId: Int): Response
}

/*
 * Replaces a device's periodic backup schedule. It reads the device's scheduled actions and
 * deletes the first one, if there is one. It then creates a new enabled "backup" action with the
 * new period, unless that period is NONE. The steps run in order and any failed call stops the
 * sequence with Error, so a create that fails after a successful delete returns Error with the old
 * action already removed.
 */
package com.renvozo.rms.composition.features.scheduled_actions.usecase

import com.renvozo.features.periodicdevicebackups.PeriodicBackupPeriod
import com.renvozo.features.periodicdevicebackups.usecase.ChangePeriodicBackup
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.scheduledActions.ScheduledActionsService

class DefaultChangePeriodicBackup(
    private val service: ScheduledActionsService
) : ChangePeriodicBackup {
    override suspend fun invoke(
        deviceId: Int,
        newPeriod: PeriodicBackupPeriod
    ): ChangePeriodicBackup.Response {
        val scheduledActions = when (val result = service.getAll(deviceId)) {
            is RMSResult.Success -> result.data.data
            else -> return ChangePeriodicBackup.Response.Error()
        }
        // Only the first action in the list is treated as the backup schedule; a null list and an
        // empty list both mean there is none.
        val action = scheduledActions?.firstOrNull()
        if (action == null) {
            // With no existing action and NONE requested, nothing needs to change, so success is
            // returned without any further call.
            if (newPeriod == PeriodicBackupPeriod.NONE) return ChangePeriodicBackup.Response.Success
            return when (val result = service.create(
                target_id = deviceId,
                period = newPeriod.value,
                type = "backup",
                enabled = true,
            )) {
                is RMSResult.Success -> ChangePeriodicBackup.Response.Success
                else -> ChangePeriodicBackup.Response.Error()
            }
        }
        // The old action is always deleted before a new one is created, even when the new period
        // equals the current one.
        when (val result = service.delete(action.id)) {
            is RMSResult.Success -> {}
            else -> return ChangePeriodicBackup.Response.Error()
        }
        if (newPeriod == PeriodicBackupPeriod.NONE) return ChangePeriodicBackup.Response.Success
        return when (val result = service
            .create(
                target_id = deviceId,
                period = newPeriod.value,
                type = "backup",
                enabled = true
            )) {
            is RMSResult.Success -> ChangePeriodicBackup.Response.Success
            else -> ChangePeriodicBackup.Response.Error()
        }
    }
}

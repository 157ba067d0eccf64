/*
 * Reads a device's scheduled actions and reports the first one as its periodic backup action,
 * converted to the domain ScheduledAction. A null or empty list gives ScheduledAction.none()
 * rather than an error. Only a non-success result from the service yields Error. The map extension
 * carries the period, the last run date and the creation time across.
 */
package com.renvozo.rms.composition.features.scheduled_actions.usecase

import com.renvozo.features.periodicdevicebackups.PeriodicBackupPeriod
import com.renvozo.features.periodicdevicebackups.ScheduledAction
import com.renvozo.features.periodicdevicebackups.usecase.GetPeriodicBackupAction
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.scheduledActions.ScheduledActionsService
import com.renvozo.rms.services.scheduledActions.response.ScheduledActionsResponse

class DefaultGetPeriodicBackupAction(
    private val service: ScheduledActionsService,
) : GetPeriodicBackupAction {
    override suspend fun invoke(deviceId: Int): GetPeriodicBackupAction.Response =
        when (val result = service
            .getAll(deviceId)) {
            is RMSResult.Success -> GetPeriodicBackupAction.Response.Success(
                action = result.data.data?.firstOrNull()?.map() ?: ScheduledAction.none()
            )
            else -> GetPeriodicBackupAction.Response.Error()
        }
}

/**
 * The next run is worked out from the last run, or from createdAt before any run; period is
 * parsed from its string form.
 */
internal fun ScheduledActionsResponse.map() = ScheduledAction(
    period = PeriodicBackupPeriod.fromString(period),
    lastActionDate = lastActionRun,
    createdAt = createdAt,
)

/*
 * Handles the actions of the remote mobile device details screen: renaming a connection through an
 * edit-field modal, starting the access log list flow, and showing one log's details. Each action
 * first logs a Crashlytics breadcrumb, then either pushes a modal on the shared Navigator or
 * starts a flow taken from Koin. The two log actions do nothing while their feature flag is off.
 */
package com.renvozo.rms.composition.navigation.flow.remote.mobile_device.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.editfield.EditFieldConfiguration
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.EditRemoteMobileDeviceConnectionName
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsFlow
import com.renvozo.rms.composition.navigation.modals.edit_field.EditFieldModal
import com.renvozo.rms.composition.navigation.modals.edit_field.FieldType
import com.renvozo.rms.composition.navigation.modals.remote.mobile_device.log.details.RemoteMobileDeviceAccessLogDetailsModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Collaborators other than the two constructor parameters are looked up from Koin with get() each
 * time a handler runs, so they must be registered before the screen calls in.
 */
class DefaultRemoteMobileDeviceDetailsDelegate(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator
) : RemoteMobileDeviceDetailsViewModel.Delegate, KoinComponent {

    override fun onEditName(connectionId: Int, currentValue: String, onUpdated: (String) -> Unit) {
        crashlytics.log("DefaultRemoteMobileDeviceDetailsDelegate: onEditName (connectionId: $connectionId)")
        // When the edit field reports an update, the modal is closed first and only then is the
        // caller's onUpdated given the new name.
        navigator.push(
            modal = EditFieldModal(
                title = "Edit name",
                fieldLabel = "Name",
                type = FieldType.SINGLE_LINE,
                configuration = EditFieldConfiguration(
                    initialValue = currentValue,
                    objectId = connectionId,
                    editField = get<EditRemoteMobileDeviceConnectionName>(),
                    onUpdated = {
                        navigator.close()
                        onUpdated(it)
                    }
                ),
                factory = get(),
                delegate = get()
            )
        )
    }

    override fun onViewAllLogs(connectionId: Int, connectionName: String) {
        // With the flag off, the method returns before logging, so no breadcrumb is written and no
        // flow starts.
        if (!FeatureFlags.REMOTE_MOBILE_DEVICE_ACCESS_LOGS) return
        crashlytics.log("DefaultRemoteMobileDeviceDetailsDelegate: onViewAllLogs (connectionId = $connectionId")
        get<RemoteMobileDeviceAccessLogsFlow>().start(mobileDeviceConnectionId = connectionId, mobileDeviceConnectionName = connectionName)
    }

    override fun onLogDetails(log: RemoteMobileDeviceAccessLog) {
        if (!FeatureFlags.REMOTE_MOBILE_DEVICE_ACCESS_LOG_DETAILS) return
        crashlytics.log("DefaultRemoteMobileDeviceDetailsDelegate: onLogDetails (id = ${log.id}")
        // The whole log object goes to the modal, so nothing is looked up again by id.
        navigator.push(modal = RemoteMobileDeviceAccessLogDetailsModal(log = log))
    }
}

package com.renvozo.rms.services.device.update.builder.setDeviceUpdate.value

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.device.update.value.DeviceUpdateAction
import com.renvozo.rms.services.device.update.value.DeviceUpdateValue

/**
 * Subclasses override these properties, so data-class equality, and with it the set in
 * SetDeviceUpdate, compares the subclass fields. keepSettings stays null for UploadBackup.
 */
sealed class UpdateDevice(
    internal open val deviceId: Int,
    internal open val fileId: Int,
    internal open val isOffline: Boolean,
    internal open val keepSettings: Boolean? = null
) :
    BodyValues() {
    /**
     * @property deviceId Target device id.
     * @property fileId Target file id.
     * @property isOffline If the update is made offline or not.
     */
    data class UploadBackup(
        override val deviceId: Int,
        override val fileId: Int,
        override val isOffline: Boolean
    ) : UpdateDevice(deviceId, fileId, isOffline) {
        /**
         * Runs after the BodyValues constructor has finished, as Kotlin initialises the superclass
         * first. The action type is fixed by the subclass and never taken from the caller.
         */
        init {
            put(
                DeviceUpdateValue.DeviceId(deviceId),
                DeviceUpdateValue.ActionType(DeviceUpdateAction.UPLOAD_BACKUP),
                DeviceUpdateValue.FileId(fileId),
                DeviceUpdateValue.IsOffline(isOffline)
            )
        }
    }

    /**
     * @property deviceId Target device id.
     * @property fileId Target file id.
     * @property isOffline If the update is made offline or not.
     * @property keepSettings If the update will keep the current device configuration.
     */
    data class UpdateFirmware(
        override val deviceId: Int,
        override val fileId: Int,
        override val isOffline: Boolean,
        override val keepSettings: Boolean,
    ) : UpdateDevice(deviceId, fileId, isOffline, keepSettings) {
        init {
            // Same fields as UploadBackup plus KeepSettings, which only this action sends.
            put(
                DeviceUpdateValue.DeviceId(deviceId),
                DeviceUpdateValue.ActionType(DeviceUpdateAction.UPDATE_FIRMWARE),
                DeviceUpdateValue.FileId(fileId),
                DeviceUpdateValue.IsOffline(isOffline),
                DeviceUpdateValue.KeepSettings(keepSettings)
            )
        }
    }
}

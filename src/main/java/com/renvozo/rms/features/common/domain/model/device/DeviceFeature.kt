/*
 * Describes one device feature by its type and whether it is enabled. The nested enum lists every
 * feature kind in blank-line-separated groups.
 */
package com.renvozo.rms.features.common.domain.model.device

data class DeviceFeature(
    val type: Type,
    val enabled: Boolean,
) {
    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every later
     * one.
     */
    enum class Type {
        MANAGE_SERVICES,
        SET_PACK,
        VERIFY_DEVICE,
        UNREGISTER_DEVICE,
        RESET_DEVICE,
        UPDATE_DEVICE_INFORMATION,
        WEB_UI,
        CLI,
        SET_MONITORING_UPDATE_PERIOD,
        VIEW_UPDATE_HISTORY,
        REMOTE_ACCESS,
        EDIT_DEVICE_TAGS,
        PASSWORD_MANAGER,
        EXECUTE_TASK_GROUP,
        UPDATE_FIRMWARE,
        UPLOAD_BACKUP,
        VIEW_PENDING_UPDATES,

        EXPORT_BACKUP,
        EXPORT_EVENTS_LOG,
        EXPORT_TROUBLESHOOT,
        REBOOT,
        PERIODIC_BACKUP,

        /**
         * Configuration-related feature kinds.
         */
        DEVICE_CONFIGURATION,
        VPN_CONFIGURATION,
        SITE_BLOCKING,
        DYNAMIC_DNS,

        /**
         * Alert-related feature kinds.
         */
        CREATE_ALERT,
        DEVICE_ALERTS,

        EVENTS,
        METRICS,
        DATA_USAGE,
        LOCATION,
        PORTS,
        WIFI,
        HOTSPOTS
    }
}

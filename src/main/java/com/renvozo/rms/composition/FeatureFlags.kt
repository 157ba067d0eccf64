/*
 * Holds fixed on/off switches for app features, grouped by area: device details, task manager,
 * commands, remote access and the global remote access list. Each value is set here and is
 * read-only, so changing whether a feature is on means editing this object and rebuilding.
 */
package com.renvozo.rms.composition

/**
 * These are plain val rather than const val, so callers read them through the object's getters
 * instead of having the values inlined.
 */
object FeatureFlags {
    // Device details
    val VPN_HUB_CONNECT = true
    val LOCATION = true
    val LOCATION_HISTORY = true
    val SET_PACK = true
    val VERIFY_DEVICE = true
    val RESET_DEVICE = true
    val SET_MONITORING_UPDATE_PERIOD = true
    val ESTIMATED_MONTHLY_DATA_USAGE = true
    val EXPORT_DEVICE_BACKUP = true
    val EXPORT_DEVICE_EVENTS_LOG = true
    val EXPORT_DEVICE_TROUBLESHOOT = true
    val EDIT_DEVICE_TAGS = true
    val PERIODIC_BACKUP = true

    // Task Manager
    val GLOBAL_TASK_MANAGER = true
    val EXECUTE_TASK_GROUP = true
    val REVIEW_TASK_GROUP = true
    val CREATE_NEW_OR_UPDATE_TASK_GROUP = true
    val SELECT_NEW_TASK_TYPE = true
    val CONFIGURE_TASK = true

    // Commands
    val CREATE_NEW_OR_UPDATE_COMMAND_VARIABLE = true
    val ADD_OTHER_SELECTABLE_COMMAND_VARIABLE_VALUE = true
    val COMMAND_VARIABLE_ACTIONS = true
    val ADD_COMMAND_ACCEPTABLE_CODE = true

    // Remote access
    val DEVICE_REMOTE_ACCESS_LIST = true
    val CREATE_NEW_REMOTE_ACCESS = true
    val CREATE_NEW_REMOTE_ACCESS_AUTO_SCAN = true
    val CREATE_NEW_REMOTE_ACCESS_MANUAL = true
    val UPDATE_REMOTE_ACCESS = true
    val REMOTE_ACCESS_LINKS = true
    val DEVICE_REMOTE_ACCESS_LOGS = true
    val REMOTE_ACCESS_LOG_DETAILS = true

    // Global remote access list
    val GLOBAL_REMOTE_ACCESS_LIST = true
    /**
     * Only the remote mobile device flags are off, together with the mobile history logs flag
     * further down; every other flag is on.
     */
    val GLOBAL_REMOTE_MOBILE_DEVICES = false
    val REMOTE_MOBILE_DEVICE_DETAILS = false
    val REMOTE_MOBILE_DEVICE_ACCESS_LOGS = false
    val REMOTE_MOBILE_DEVICE_ACCESS_LOG_DETAILS = false
    val GLOBAL_REMOTE_ACCESS_HISTORY = true
    val GLOBAL_REMOTE_ACCESS_HISTORY_LOGS = true
    val GLOBAL_REMOTE_ACCESS_HISTORY_MOBILE_LOGS = false
    val REMOTE_ACCESS_DETAILS = true
}

/*
 * Lists every permission scope the RMS services model as a kotlinx.serialization enum, whose
 * constants encode and decode as the "resource:action" strings in their SerialName annotations
 * rather than as their Kotlin names. Most resources have a delete, read and write trio, a few have
 * fewer actions, and one scope uses an execute action.
 */
package com.renvozo.rms.services.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding matches the incoming string against the SerialName values only. A Kotlin name such as
 * COMPANIES_READ, or any string not listed here, therefore fails with a SerializationException
 * under default settings.
 */
@Serializable
enum class Scope {
    /**
     * Each wire name is the resource, a colon, then the action. The Kotlin name usually mirrors it
     * in upper snake case, but not always, as the alert configuration entries show.
     */
    @SerialName("companies:delete")
    COMPANIES_DELETE,
    @SerialName("companies:read")
    COMPANIES_READ,
    @SerialName("companies:write")
    COMPANIES_WRITE,
    @SerialName("credit_transfer_codes:delete")
    CREDIT_TRANSFER_CODES_DELETE,
    @SerialName("credit_transfer_codes:read")
    CREDIT_TRANSFER_CODES_READ,
    @SerialName("credit_transfer_codes:write")
    CREDIT_TRANSFER_CODES_WRITE,
    @SerialName("credits:read")
    CREDITS_READ,
    @SerialName("credits:write")
    CREDITS_WRITE,
    @SerialName("device_actions:read")
    DEVICE_ACTIONS_READ,
    @SerialName("device_actions:write")
    DEVICE_ACTIONS_WRITE,
    /**
     * These Kotlin names use the singular CONFIGURATION while the wire names say configurations,
     * so match against the serial string, not the constant name.
     */
    @SerialName("device_alert_configurations:delete")
    DEVICE_ALERT_CONFIGURATION_DELETE,
    @SerialName("device_alert_configurations:read")
    DEVICE_ALERT_CONFIGURATION_READ,
    @SerialName("device_alert_configurations:write")
    DEVICE_ALERT_CONFIGURATION_WRITE,
    @SerialName("device_alerts:delete")
    DEVICE_ALERTS_DELETE,
    @SerialName("device_alerts:read")
    DEVICE_ALERTS_READ,
    @SerialName("device_alerts:write")
    DEVICE_ALERTS_WRITE,
    @SerialName("device_configurations:read")
    DEVICE_CONFIGURATIONS_READ,
    @SerialName("device_configurations:write")
    DEVICE_CONFIGURATIONS_WRITE,
    /**
     * device_credits has a read scope only, with no write or delete counterpart.
     */
    @SerialName("device_credits:read")
    DEVICE_CREDITS_READ,
    @SerialName("device_hotspots:delete")
    DEVICE_HOTSPOTS_DELETE,
    @SerialName("device_hotspots:read")
    DEVICE_HOTSPOTS_READ,
    @SerialName("device_hotspots:write")
    DEVICE_HOTSPOTS_WRITE,
    /**
     * device_location is singular in the wire name, unlike most plural resource names around it.
     */
    @SerialName("device_location:delete")
    DEVICE_LOCATION_DELETE,
    @SerialName("device_location:read")
    DEVICE_LOCATION_READ,
    @SerialName("device_location:write")
    DEVICE_LOCATION_WRITE,
    @SerialName("device_logs:delete")
    DEVICE_LOGS_DELETE,
    @SerialName("device_logs:read")
    DEVICE_LOGS_READ,
    @SerialName("device_logs:write")
    DEVICE_LOGS_WRITE,
    @SerialName("device_passwords:read")
    DEVICE_PASSWORDS_READ,
    @SerialName("device_passwords:write")
    DEVICE_PASSWORDS_WRITE,
    @SerialName("device_remote_access:delete")
    DEVICE_REMOTE_ACCESS_DELETE,
    @SerialName("device_remote_access:read")
    DEVICE_REMOTE_ACCESS_READ,
    @SerialName("device_remote_access:write")
    DEVICE_REMOTE_ACCESS_WRITE,
    @SerialName("device_speedtests:delete")
    DEVICE_SPEEDTESTS_DELETE,
    @SerialName("device_speedtests:read")
    DEVICE_SPEEDTESTS_READ,
    @SerialName("device_speedtests:write")
    DEVICE_SPEEDTESTS_WRITE,
    @SerialName("devices:delete")
    DEVICES_DELETE,
    @SerialName("devices:read")
    DEVICES_READ,
    @SerialName("devices:write")
    DEVICES_WRITE,
    /**
     * Device tasks and task groups are declared in read, write, delete order, so their ordinals
     * and entries order differ from the delete, read, write order of the other trios.
     */
    @SerialName("device_tasks:read")
    DEVICE_TASKS_READ,
    @SerialName("device_tasks:write")
    DEVICE_TASKS_WRITE,
    @SerialName("device_tasks:delete")
    DEVICE_TASKS_DELETE,
    @SerialName("device_task_groups:read")
    DEVICE_TASK_GROUPS_READ,
    @SerialName("device_task_groups:write")
    DEVICE_TASK_GROUPS_WRITE,
    @SerialName("device_task_groups:delete")
    DEVICE_TASK_GROUPS_DELETE,
    @SerialName("files:delete")
    FILES_DELETE,
    @SerialName("files:read")
    FILES_READ,
    @SerialName("files:write")
    FILES_WRITE,
    @SerialName("report_templates:delete")
    REPORT_TEMPLATES_DELETE,
    @SerialName("report_templates:read")
    REPORT_TEMPLATES_READ,
    @SerialName("report_templates:write")
    REPORT_TEMPLATES_WRITE,
    @SerialName("reports:delete")
    REPORTS_DELETE,
    @SerialName("reports:read")
    REPORTS_READ,
    @SerialName("reports:write")
    REPORTS_WRITE,
    @SerialName("smtp_configurations:delete")
    SMTP_CONFIGURATIONS_DELETE,
    @SerialName("smtp_configurations:read")
    SMTP_CONFIGURATIONS_READ,
    @SerialName("smtp_configurations:write")
    SMTP_CONFIGURATIONS_WRITE,
    @SerialName("tags:delete")
    TAGS_DELETE,
    @SerialName("tags:read")
    TAGS_READ,
    @SerialName("tags:write")
    TAGS_WRITE,
    @SerialName("user_invitations:delete")
    USER_INVITATIONS_DELETE,
    @SerialName("user_invitations:read")
    USER_INVITATIONS_READ,
    @SerialName("user_invitations:write")
    USER_INVITATIONS_WRITE,
    @SerialName("users:delete")
    USERS_DELETE,
    @SerialName("users:read")
    USERS_READ,
    @SerialName("users:write")
    USERS_WRITE,
    /**
     * wireless exposes only a read scope.
     */
    @SerialName("wireless:read")
    WIRELESS_READ,
    /**
     * This is the only scope whose action is execute rather than read, write or delete.
     */
    @SerialName("command:execute")
    COMMAND_EXECUTE,
}

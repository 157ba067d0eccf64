package com.renvozo.rms.composition.features.user.mapper

import com.renvozo.rms.features.common.domain.model.user.CurrentUser
import com.renvozo.rms.services.role.value.Permission
import com.renvozo.rms.services.user.response.currentUser.CurrentUserResponse
import com.renvozo.rms.features.common.domain.model.user.Permission as DomainPermission

/**
 * Each nullable response field is resolved on its own with the elvis operator, so a partial
 * response still yields a full CurrentUser. For example, a response with only email set gives user
 * id, company id and role id all equal to Defaults.ID, and takes the names from Defaults. Safe
 * calls on company and role mean that a null nested object and a nested object with null fields
 * end up the same.
 */
fun CurrentUserResponse.toDomain(): CurrentUser {
    // avatarUrl appends the fixed query string ?s=100&d=retro to avatarPath, so a path p becomes
    // p?s=100&d=retro; a null avatarPath falls back to Defaults.NAME, the same constant used for
    // the company name. Permissions fall back to emptyList only when the list itself is null; an
    // empty list from the service goes through the mapper and also comes out empty.
    return CurrentUser(
        id = id ?: Defaults.ID,
        company = CurrentUser.Company(
            id = company?.id ?: Defaults.ID,
            name = company?.name ?: Defaults.NAME,
        ),
        email = email ?: Defaults.EMAIL,
        role = CurrentUser.Role(
            id = role?.id ?: Defaults.ID,
            name = role?.title ?: Defaults.TITLE,
        ),
        permissions = permissions?.toDomain() ?: emptyList(),
        avatarUrl = avatarPath?.let { "$it?s=100&d=retro" } ?: Defaults.NAME,
    )
}

/**
 * Translates between two enums with matching constant names. The when runs once per element inside
 * mapNotNull, so the output keeps input order and duplicates, and its size is the input size minus
 * the elements that reach else. Example: [VIEW_TAGS, DELETE_TAGS, VIEW_TAGS] becomes [VIEW_TAGS,
 * DELETE_TAGS, VIEW_TAGS] in the domain enum.
 */
private fun List<Permission>.toDomain(): List<DomainPermission> {
    // mapNotNull is what turns the else branch into filtering: a null from the when is discarded
    // rather than stored, so the returned list holds only non-null DomainPermission values.
    return mapNotNull {
        // Any service constant with no branch below reaches else and disappears from the user's
        // permissions without an error. A constant added to the service enum therefore needs both
        // a matching branch here and a matching domain constant before it shows up in CurrentUser.
        when (it) {
            // Branches are grouped by resource, starting with company management. Left and right
            // names must match for the mapping to stay one-to-one: the compiler only checks that
            // each domain constant exists, not that it is the intended one.
            Permission.VIEW_COMPANIES -> DomainPermission.VIEW_COMPANIES
            Permission.CREATE_COMPANIES -> DomainPermission.CREATE_COMPANIES
            Permission.UPDATE_COMPANIES -> DomainPermission.UPDATE_COMPANIES
            Permission.DELETE_COMPANIES -> DomainPermission.DELETE_COMPANIES
            Permission.MOVE_COMPANIES -> DomainPermission.MOVE_COMPANIES
            Permission.VIEW_USERS -> DomainPermission.VIEW_USERS
            Permission.UPDATE_USERS -> DomainPermission.UPDATE_USERS
            Permission.DELETE_USERS -> DomainPermission.DELETE_USERS
            Permission.VIEW_USER_INVITATIONS -> DomainPermission.VIEW_USER_INVITATIONS
            Permission.INVITE_USERS -> DomainPermission.INVITE_USERS
            Permission.DELETE_USER_INVITATIONS -> DomainPermission.DELETE_USER_INVITATIONS
            Permission.VIEW_TAGS -> DomainPermission.VIEW_TAGS
            Permission.CREATE_TAGS -> DomainPermission.CREATE_TAGS
            Permission.UPDATE_TAGS -> DomainPermission.UPDATE_TAGS
            Permission.DELETE_TAGS -> DomainPermission.DELETE_TAGS
            Permission.VIEW_DEVICES -> DomainPermission.VIEW_DEVICES
            Permission.CREATE_DEVICES -> DomainPermission.CREATE_DEVICES
            Permission.UPDATE_DEVICES -> DomainPermission.UPDATE_DEVICES
            Permission.DELETE_DEVICES -> DomainPermission.DELETE_DEVICES
            Permission.UPDATE_MONITORING -> DomainPermission.UPDATE_MONITORING
            Permission.VIEW_DEVICE_LOGS -> DomainPermission.VIEW_DEVICE_LOGS
            Permission.SET_TAGS -> DomainPermission.SET_TAGS
            Permission.UNSET_TAGS -> DomainPermission.UNSET_TAGS
            Permission.VIEW_DEVICE_REMOTE_ACCESS -> DomainPermission.VIEW_DEVICE_REMOTE_ACCESS
            Permission.CREATE_DEVICE_REMOTE_ACCESS -> DomainPermission.CREATE_DEVICE_REMOTE_ACCESS
            Permission.DELETE_DEVICE_REMOTE_ACCESS -> DomainPermission.DELETE_DEVICE_REMOTE_ACCESS
            Permission.VIEW_PENDING_DEVICE_ACTIONS -> DomainPermission.VIEW_PENDING_DEVICE_ACTIONS
            Permission.EXECUTE_DEVICE_ACTIONS -> DomainPermission.EXECUTE_DEVICE_ACTIONS
            Permission.CANCEL_DEVICE_ACTIONS -> DomainPermission.CANCEL_DEVICE_ACTIONS
            Permission.VIEW_DEVICE_CONFIGURATIONS -> DomainPermission.VIEW_DEVICE_CONFIGURATIONS
            Permission.CREATE_DEVICE_CONFIGURATIONS -> DomainPermission.CREATE_DEVICE_CONFIGURATIONS
            Permission.MANAGE_DEVICE_PASSWORDS -> DomainPermission.MANAGE_DEVICE_PASSWORDS
            Permission.UPDATE_DEVICE_CREDIT_STATUS -> DomainPermission.UPDATE_DEVICE_CREDIT_STATUS
            Permission.VIEW_DEVICE_LOCATION -> DomainPermission.VIEW_DEVICE_LOCATION
            Permission.VIEW_DEVICE_HOTSPOTS -> DomainPermission.VIEW_DEVICE_HOTSPOTS
            Permission.CREATE_DEVICE_HOTSPOTS -> DomainPermission.CREATE_DEVICE_HOTSPOTS
            Permission.DELETE_DEVICE_HOTSPOTS -> DomainPermission.DELETE_DEVICE_HOTSPOTS
            Permission.VIEW_REPORTS -> DomainPermission.VIEW_REPORTS
            Permission.GENERATE_REPORTS -> DomainPermission.GENERATE_REPORTS
            Permission.CREATE_REPORT_TEMPLATES -> DomainPermission.CREATE_REPORT_TEMPLATES
            Permission.UPDATE_REPORT_TEMPLATES -> DomainPermission.UPDATE_REPORT_TEMPLATES
            Permission.DELETE_REPORT_TEMPLATES -> DomainPermission.DELETE_REPORT_TEMPLATES
            Permission.VIEW_CREDITS -> DomainPermission.VIEW_CREDITS
            Permission.VIEW_CREDITS_SUMMARY -> DomainPermission.VIEW_CREDITS_SUMMARY
            Permission.VIEW_DEVICE_CREDIT_HISTORY -> DomainPermission.VIEW_DEVICE_CREDIT_HISTORY
            Permission.VIEW_CREDIT_MOVE_HISTORY -> DomainPermission.VIEW_CREDIT_MOVE_HISTORY
            Permission.VIEW_CREDIT_REPORT -> DomainPermission.VIEW_CREDIT_REPORT
            Permission.CREATE_CREDITS -> DomainPermission.CREATE_CREDITS
            Permission.MOVE_CREDITS -> DomainPermission.MOVE_CREDITS
            Permission.DELETE_CREDITS -> DomainPermission.DELETE_CREDITS
            Permission.ENABLE_CREDIT_USE -> DomainPermission.ENABLE_CREDIT_USE
            Permission.UPDATE_COMPANY_DATA_LIMIT -> DomainPermission.UPDATE_COMPANY_DATA_LIMIT
            Permission.VIEW_COMPANY_DATA_HISTORY -> DomainPermission.VIEW_COMPANY_DATA_HISTORY
            Permission.VIEW_CREDIT_TRANSFER_CODES -> DomainPermission.VIEW_CREDIT_TRANSFER_CODES
            Permission.CREATE_CREDIT_TRANSFER_CODES -> DomainPermission.CREATE_CREDIT_TRANSFER_CODES
            Permission.ACTIVATE_CREDIT_TRANSFER_CODES -> DomainPermission.ACTIVATE_CREDIT_TRANSFER_CODES
            Permission.UPDATE_CREDIT_TRANSFER_CODES -> DomainPermission.UPDATE_CREDIT_TRANSFER_CODES
            Permission.DELETE_CREDIT_TRANSFER_CODES -> DomainPermission.DELETE_CREDIT_TRANSFER_CODES
            Permission.VIEW_DEVICE_ALERTS -> DomainPermission.VIEW_DEVICE_ALERTS
            Permission.UPDATE_DEVICE_ALERTS -> DomainPermission.UPDATE_DEVICE_ALERTS
            Permission.DELETE_DEVICE_ALERTS -> DomainPermission.DELETE_DEVICE_ALERTS
            Permission.VIEW_DEVICE_ALERT_CONFIGURATIONS -> DomainPermission.VIEW_DEVICE_ALERT_CONFIGURATIONS
            Permission.CREATE_DEVICE_ALERT_CONFIGURATIONS -> DomainPermission.CREATE_DEVICE_ALERT_CONFIGURATIONS
            Permission.UPDATE_DEVICE_ALERT_CONFIGURATIONS -> DomainPermission.UPDATE_DEVICE_ALERT_CONFIGURATIONS
            Permission.DELETE_DEVICE_ALERT_CONFIGURATIONS -> DomainPermission.DELETE_DEVICE_ALERT_CONFIGURATIONS
            Permission.VIEW_SMTP_CONFIGURATIONS -> DomainPermission.VIEW_SMTP_CONFIGURATIONS
            Permission.CREATE_SMTP_CONFIGURATIONS -> DomainPermission.CREATE_SMTP_CONFIGURATIONS
            Permission.UPDATE_SMTP_CONFIGURATIONS -> DomainPermission.UPDATE_SMTP_CONFIGURATIONS
            Permission.DELETE_SMTP_CONFIGURATIONS -> DomainPermission.DELETE_SMTP_CONFIGURATIONS
            Permission.VIEW_FILES -> DomainPermission.VIEW_FILES
            Permission.DOWNLOAD_FILES -> DomainPermission.DOWNLOAD_FILES
            Permission.UPLOAD_FILES -> DomainPermission.UPLOAD_FILES
            Permission.UPDATE_FILE_INFORMATION -> DomainPermission.UPDATE_FILE_INFORMATION
            Permission.DELETE_FILES -> DomainPermission.DELETE_FILES
            Permission.VIEW_WIRELESS_INFORMATION -> DomainPermission.VIEW_WIRELESS_INFORMATION
            Permission.VIEW_ROLES -> DomainPermission.VIEW_ROLES
            Permission.CREATE_ROLES -> DomainPermission.CREATE_ROLES
            Permission.UPDATE_ROLES -> DomainPermission.UPDATE_ROLES
            Permission.DELETE_ROLES -> DomainPermission.DELETE_ROLES
            Permission.VIEW_PERMISSIONS -> DomainPermission.VIEW_PERMISSIONS
            Permission.SET_PERMISSIONS -> DomainPermission.SET_PERMISSIONS
            Permission.UNSET_PERMISSIONS -> DomainPermission.UNSET_PERMISSIONS
            Permission.VIEW_STATISTICS -> DomainPermission.VIEW_STATISTICS
            // SUPER_ADMIN is mapped like any other constant. This function gives it no special
            // meaning and does not expand it into the other permissions, so the domain list holds
            // exactly what the service sent.
            Permission.SUPER_ADMIN -> DomainPermission.SUPER_ADMIN
            Permission.DELETE_DEVICE_LOGS -> DomainPermission.DELETE_DEVICE_LOGS
            Permission.VIEW_MOBILE_DEVICES -> DomainPermission.VIEW_MOBILE_DEVICES
            Permission.CREATE_MOBILE_DEVICES -> DomainPermission.CREATE_MOBILE_DEVICES
            Permission.DELETE_MOBILE_DEVICES -> DomainPermission.DELETE_MOBILE_DEVICES
            // Longer names are wrapped onto a second line for formatting only; the branch still
            // maps one constant to its namesake.
            Permission.VIEW_MOBILE_DEVICE_CONNECTIONS ->
                DomainPermission.VIEW_MOBILE_DEVICE_CONNECTIONS
            Permission.CREATE_MOBILE_DEVICE_CONNECTIONS ->
                DomainPermission.CREATE_MOBILE_DEVICE_CONNECTIONS
            Permission.DELETE_MOBILE_DEVICE_CONNECTIONS ->
                DomainPermission.DELETE_MOBILE_DEVICE_CONNECTIONS
            Permission.VIEW_MOBILE_DEVICE_CONNECTION_ACCESS ->
                DomainPermission.VIEW_MOBILE_DEVICE_CONNECTION_ACCESS
            Permission.CREATE_MOBILE_DEVICE_CONNECTION_ACCESS ->
                DomainPermission.CREATE_MOBILE_DEVICE_CONNECTION_ACCESS
            Permission.DELETE_MOBILE_DEVICE_CONNECTION_ACCESS ->
                DomainPermission.DELETE_MOBILE_DEVICE_CONNECTION_ACCESS
            Permission.VIEW_MOBILE_DEVICE_CONNECTION_ACCESS_LOG ->
                DomainPermission.VIEW_MOBILE_DEVICE_CONNECTION_ACCESS_LOG
            Permission.CREATE_MOBILE_DEVICE_CONNECTION_ACCESS_LOG ->
                DomainPermission.CREATE_MOBILE_DEVICE_CONNECTION_ACCESS_LOG
            Permission.VIEW_DEVICE_TASKS -> DomainPermission.VIEW_DEVICE_TASKS
            Permission.CREATE_DEVICE_TASKS -> DomainPermission.CREATE_DEVICE_TASKS
            Permission.UPDATE_DEVICE_TASKS -> DomainPermission.UPDATE_DEVICE_TASKS
            Permission.DELETE_DEVICE_TASKS -> DomainPermission.DELETE_DEVICE_TASKS
            Permission.VIEW_DEVICE_TASK_GROUPS -> DomainPermission.VIEW_DEVICE_TASK_GROUPS
            Permission.CREATE_DEVICE_TASK_GROUPS -> DomainPermission.CREATE_DEVICE_TASK_GROUPS
            Permission.UPDATE_DEVICE_TASK_GROUPS -> DomainPermission.UPDATE_DEVICE_TASK_GROUPS
            Permission.DELETE_DEVICE_TASK_GROUPS -> DomainPermission.DELETE_DEVICE_TASK_GROUPS
            // HIERARCHY_ACCESS likewise passes through as a single flag; nothing here derives
            // company or user access from it.
            Permission.HIERARCHY_ACCESS -> DomainPermission.HIERARCHY_ACCESS
            Permission.VIEW_VPN_HUBS -> DomainPermission.VIEW_VPN_HUBS
            Permission.CREATE_VPN_HUBS -> DomainPermission.CREATE_VPN_HUBS
            Permission.UPDATE_VPN_HUBS -> DomainPermission.UPDATE_VPN_HUBS
            Permission.DELETE_VPN_HUBS -> DomainPermission.DELETE_VPN_HUBS
            Permission.VIEW_VPN_HUB_USERS -> DomainPermission.VIEW_VPN_HUB_USERS
            Permission.CREATE_VPN_HUB_USERS -> DomainPermission.CREATE_VPN_HUB_USERS
            Permission.UPDATE_VPN_HUB_USERS -> DomainPermission.UPDATE_VPN_HUB_USERS
            Permission.DELETE_VPN_HUB_USERS -> DomainPermission.DELETE_VPN_HUB_USERS
            Permission.VIEW_VPN_HUB_ROUTES -> DomainPermission.VIEW_VPN_HUB_ROUTES
            Permission.CREATE_VPN_HUB_ROUTES -> DomainPermission.CREATE_VPN_HUB_ROUTES
            Permission.UPDATE_VPN_HUB_ROUTES -> DomainPermission.UPDATE_VPN_HUB_ROUTES
            Permission.DELETE_VPN_HUB_ROUTES -> DomainPermission.DELETE_VPN_HUB_ROUTES
            Permission.VIEW_VPN_HUB_DHCP -> DomainPermission.VIEW_VPN_HUB_DHCP
            Permission.CREATE_VPN_HUB_DHCP -> DomainPermission.CREATE_VPN_HUB_DHCP
            Permission.UPDATE_VPN_HUB_DHCP -> DomainPermission.UPDATE_VPN_HUB_DHCP
            Permission.DELETE_VPN_HUB_DHCP -> DomainPermission.DELETE_VPN_HUB_DHCP
            Permission.VIEW_DEVICE_DYNAMIC_DNS -> DomainPermission.VIEW_DEVICE_DYNAMIC_DNS
            Permission.CREATE_DEVICE_DYNAMIC_DNS -> DomainPermission.CREATE_DEVICE_DYNAMIC_DNS
            Permission.UPDATE_DEVICE_DYNAMIC_DNS -> DomainPermission.UPDATE_DEVICE_DYNAMIC_DNS
            Permission.DELETE_DEVICE_DYNAMIC_DNS -> DomainPermission.DELETE_DEVICE_DYNAMIC_DNS
            Permission.VIEW_SCHEDULED_ACTIONS -> DomainPermission.VIEW_SCHEDULED_ACTIONS
            Permission.CREATE_SCHEDULED_ACTIONS -> DomainPermission.CREATE_SCHEDULED_ACTIONS
            Permission.UPDATE_SCHEDULED_ACTIONS -> DomainPermission.UPDATE_SCHEDULED_ACTIONS
            Permission.DELETE_SCHEDULED_ACTIONS -> DomainPermission.DELETE_SCHEDULED_ACTIONS
            Permission.VIEW_NOTES -> DomainPermission.VIEW_NOTES
            // Note creation is split into company-scope and user-scope constants, each mapped to
            // its own domain constant, so a user can end up with either one without the other.
            Permission.CREATE_NOTES_COMPANY_SCOPE -> DomainPermission.CREATE_NOTES_COMPANY_SCOPE
            Permission.CREATE_NOTES_USER_SCOPE -> DomainPermission.CREATE_NOTES_USER_SCOPE
            Permission.UPDATE_NOTES -> DomainPermission.UPDATE_NOTES
            Permission.DELETE_NOTES -> DomainPermission.DELETE_NOTES
            Permission.VIEW_DEVICE_VPN -> DomainPermission.VIEW_DEVICE_VPN
            Permission.CREATE_DEVICE_VPN -> DomainPermission.CREATE_DEVICE_VPN
            Permission.UPDATE_DEVICE_VPN -> DomainPermission.UPDATE_DEVICE_VPN
            Permission.DELETE_DEVICE_VPN -> DomainPermission.DELETE_DEVICE_VPN
            // UPLOAD_FILES_GLOBAL_SCOPE is separate from UPLOAD_FILES above; a list holding only
            // one of them maps to a domain list holding only that one.
            Permission.UPLOAD_FILES_GLOBAL_SCOPE -> DomainPermission.UPLOAD_FILES_GLOBAL_SCOPE
            // The three API documentation branches are the last explicit cases; anything after
            // them in the service enum goes to else.
            Permission.VIEW_DEVICE_API_DOCUMENTATION ->
                DomainPermission.VIEW_DEVICE_API_DOCUMENTATION
            Permission.CREATE_DEVICE_API_DOCUMENTATION ->
                DomainPermission.CREATE_DEVICE_API_DOCUMENTATION
            Permission.DELETE_DEVICE_API_DOCUMENTATION ->
                DomainPermission.DELETE_DEVICE_API_DOCUMENTATION
            else -> null
        }
    }
}

private object Defaults {
    /**
     * ID is shared by the user, company and role fallbacks, so after mapping a missing id cannot
     * be told apart from a real id equal to Defaults.ID.
     */
    const val ID: Int = 1
    /**
     * NAME also serves as the avatarUrl fallback, so changing it changes both the company name and
     * the avatar URL used when those fields are missing.
     */
    const val NAME: String = ""
    const val TITLE: String = ""
    const val EMAIL: String = ""
}

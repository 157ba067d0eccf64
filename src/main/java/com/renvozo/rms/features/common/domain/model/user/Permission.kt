package com.renvozo.rms.features.common.domain.model.user

enum class Permission {
    /**
     * Allowed to view companies
     */
    VIEW_COMPANIES,

    /**
     * Allowed to create companies
     */
    CREATE_COMPANIES,

    /**
     * Allowed to update companies
     */
    UPDATE_COMPANIES,

    /**
     * Allowed to delete companies
     */
    DELETE_COMPANIES,

    /**
     * Allowed to move companies
     */
    MOVE_COMPANIES,

    /**
     * Allowed to view users
     */
    VIEW_USERS,

    /**
     * Allowed to update users
     */
    UPDATE_USERS,

    /**
     * Allowed to delete users
     */
    DELETE_USERS,

    /**
     * Allowed to view user invitations
     */
    VIEW_USER_INVITATIONS,

    /**
     * Allowed to invite users
     */
    INVITE_USERS,

    /**
     * Allowed to delete user invitations
     */
    DELETE_USER_INVITATIONS,

    /**
     * Allowed to view tags
     */
    VIEW_TAGS,

    /**
     * Allowed to create tags
     */
    CREATE_TAGS,

    /**
     * Allowed to update tags
     */
    UPDATE_TAGS,

    /**
     * Allowed to delete tags
     */
    DELETE_TAGS,

    /**
     * Allowed to view devices
     */
    VIEW_DEVICES,

    /**
     * Allowed to create devices
     */
    CREATE_DEVICES,

    /**
     * Allowed to update devices
     */
    UPDATE_DEVICES,

    /**
     * Allowed to delete devices
     */
    DELETE_DEVICES,

    /**
     * Allowed to update device monitoring
     */
    UPDATE_MONITORING,

    /**
     * Allowed to view device logs
     */
    VIEW_DEVICE_LOGS,

    /**
     * Allowed to set tags
     */
    SET_TAGS,

    /**
     * Allowed to unset tags
     */
    UNSET_TAGS,

    /**
     * Allowed to view device remote access
     */
    VIEW_DEVICE_REMOTE_ACCESS,

    /**
     * Allowed to create device remote access
     */
    CREATE_DEVICE_REMOTE_ACCESS,

    /**
     * Allowed to delete device remote access
     */
    DELETE_DEVICE_REMOTE_ACCESS,

    /**
     * Allowed to view pending device actions
     */
    VIEW_PENDING_DEVICE_ACTIONS,

    /**
     * Allowed to execute device actions
     */
    EXECUTE_DEVICE_ACTIONS,

    /**
     * Allowed to cancel pending actions
     */
    CANCEL_DEVICE_ACTIONS,

    /**
     * Allowed to view device configurations
     */
    VIEW_DEVICE_CONFIGURATIONS,

    /**
     * Allowed to create device configurations
     */
    CREATE_DEVICE_CONFIGURATIONS,

    /**
     * Allowed to manage device passwords
     */
    MANAGE_DEVICE_PASSWORDS,

    /**
     * Allowed to update credit status of devices
     */
    UPDATE_DEVICE_CREDIT_STATUS,

    /**
     * Allowed to view device location
     */
    VIEW_DEVICE_LOCATION,

    /**
     * Allowed to view device hotspots
     */
    VIEW_DEVICE_HOTSPOTS,

    /**
     * Allowed to create device hotspots
     */
    CREATE_DEVICE_HOTSPOTS,

    /**
     * Allowed to delete device hotspots
     */
    DELETE_DEVICE_HOTSPOTS,

    /**
     * Allowed to view reports
     */
    VIEW_REPORTS,

    /**
     * Allowed to generate reports
     */
    GENERATE_REPORTS,

    /**
     * Allowed to create report templates
     */
    CREATE_REPORT_TEMPLATES,

    /**
     * Allowed to update report templates
     */
    UPDATE_REPORT_TEMPLATES,

    /**
     * Allowed to delete report templates
     */
    DELETE_REPORT_TEMPLATES,

    /**
     * Allowed to view RMS Credits
     */
    VIEW_CREDITS,

    /**
     * Allowed to view RMS Credits summary
     */
    VIEW_CREDITS_SUMMARY,

    /**
     * Allowed to view device credit history
     */
    VIEW_DEVICE_CREDIT_HISTORY,

    /**
     * Allowed to view credit move history
     */
    VIEW_CREDIT_MOVE_HISTORY,

    /**
     * Allowed to view credit report
     */
    VIEW_CREDIT_REPORT,

    /**
     * Allowed to create credits
     */
    CREATE_CREDITS,

    /**
     * Allowed to move credits to company
     */
    MOVE_CREDITS,

    /**
     * Allowed to remove credits from company
     */
    DELETE_CREDITS,

    /**
     * Allowed to enable credit use
     */
    ENABLE_CREDIT_USE,

    /**
     * Allowed to update data limit for companies
     */
    UPDATE_COMPANY_DATA_LIMIT,

    /**
     * Allowed to view company's data usage history
     */
    VIEW_COMPANY_DATA_HISTORY,

    /**
     * Allowed to view credit transfer codes list
     */
    VIEW_CREDIT_TRANSFER_CODES,

    /**
     * Allowed to create credit transfer codes
     */
    CREATE_CREDIT_TRANSFER_CODES,

    /**
     * Allowed to activate credit transfer codes
     */
    ACTIVATE_CREDIT_TRANSFER_CODES,

    /**
     * Allowed to update credit transfer codes
     */
    UPDATE_CREDIT_TRANSFER_CODES,

    /***
     * Allowed to delete credit transfer codes
     */
    DELETE_CREDIT_TRANSFER_CODES,

    /***
     * Allowed to view device alerts
     */
    VIEW_DEVICE_ALERTS,

    /***
     * Allowed to update device alerts
     */
    UPDATE_DEVICE_ALERTS,

    /***
     * Allowed to delete device alerts
     */
    DELETE_DEVICE_ALERTS,

    /***
     * Allowed to view device alerts configurations
     */
    VIEW_DEVICE_ALERT_CONFIGURATIONS,
    /***
     * Allowed to create device alerts configurations
     */
    CREATE_DEVICE_ALERT_CONFIGURATIONS,

    /***
     * Allowed to update device alerts configurations
     */
    UPDATE_DEVICE_ALERT_CONFIGURATIONS,

    /***
     * Allowed to delete device alerts configurations
     */
    DELETE_DEVICE_ALERT_CONFIGURATIONS,

    /***
     * Allowed to view SMTP configurations
     */
    VIEW_SMTP_CONFIGURATIONS,

    /***
     * Allowed to create SMTP configuration
     */
    CREATE_SMTP_CONFIGURATIONS,

    /***
     * Allowed to update SMTP configuration
     */
    UPDATE_SMTP_CONFIGURATIONS,

    /***
     * Allowed to delete SMTP configuration
     */
    DELETE_SMTP_CONFIGURATIONS,

    /***
     * Allowed to view files
     */
    VIEW_FILES,

    /***
     * Allowed to download files
     */
    DOWNLOAD_FILES,

    /***
     * Allowed to upload files
     */
    UPLOAD_FILES,

    /***
     * Allowed to update file information
     */
    UPDATE_FILE_INFORMATION,

    /***
     * Allowed to delete files
     */
    DELETE_FILES,

    /***
     * Allowed to view device wireless information
     */
    VIEW_WIRELESS_INFORMATION,

    /***
     * Allowed to view roles list
     */
    VIEW_ROLES,

    /***
     * Allowed to create role
     */
    CREATE_ROLES,

    /***
     * Allowed to update role
     */
    UPDATE_ROLES,

    /***
     * Allowed to delete role
     */
    DELETE_ROLES,

    /***
     * Allowed to view permissions list
     */
    VIEW_PERMISSIONS,

    /***
     * Allowed to set permissions
     */
    SET_PERMISSIONS,

    /***
     * Allowed to unset permissions
     */
    UNSET_PERMISSIONS,

    /***
     * Allowed to view statistics
     */
    VIEW_STATISTICS,

    /***
     * Super admin permission
     */
    SUPER_ADMIN,

    /**
     * Allowed to delete device logs
     */
    DELETE_DEVICE_LOGS,

    /**
     * Allowed to view mobile devices
     */
    VIEW_MOBILE_DEVICES,

    /**
     * Allowed to create mobile devices
     */
    CREATE_MOBILE_DEVICES,

    /**
     * Allowed to delete mobile devices
     */
    DELETE_MOBILE_DEVICES,

    /**
     * Allowed to view mobile device connections
     */
    VIEW_MOBILE_DEVICE_CONNECTIONS,

    /**
     * Allowed to create mobile device connections
     */
    CREATE_MOBILE_DEVICE_CONNECTIONS,

    /**
     * Allowed to delete mobile device connections
     */
    DELETE_MOBILE_DEVICE_CONNECTIONS,

    /**
     * Allowed to view mobile device connection access
     */
    VIEW_MOBILE_DEVICE_CONNECTION_ACCESS,

    /**
     * Allowed to create mobile device connection access
     */
    CREATE_MOBILE_DEVICE_CONNECTION_ACCESS,

    /**
     * Allowed to delete mobile device connection access
     */
    DELETE_MOBILE_DEVICE_CONNECTION_ACCESS,

    /**
     * Allowed to view mobile device connection access log
     */
    VIEW_MOBILE_DEVICE_CONNECTION_ACCESS_LOG,

    /**
     * Allowed to create mobile device connection access log
     */
    CREATE_MOBILE_DEVICE_CONNECTION_ACCESS_LOG,

    /**
     * Allowed to view device tasks
     */
    VIEW_DEVICE_TASKS,

    /**
     * Allowed to create device tasks
     */
    CREATE_DEVICE_TASKS,

    /**
     * Allowed to update device tasks
     */
    UPDATE_DEVICE_TASKS,

    /**
     * Allowed to delete device tasks
     */
    DELETE_DEVICE_TASKS,

    /**
     * Allowed to view device task groups
     */
    VIEW_DEVICE_TASK_GROUPS,

    /**
     * Allowed to create device task groups
     */
    CREATE_DEVICE_TASK_GROUPS,

    /**
     * Allowed to update device task groups
     */
    UPDATE_DEVICE_TASK_GROUPS,

    /**
     * Allowed to delete device task groups
     */
    DELETE_DEVICE_TASK_GROUPS,

    /**
     * Allowed to access hierarchy
     */
    HIERARCHY_ACCESS,

    /**
     * Allowed to view VPN hubs
     */
    VIEW_VPN_HUBS,

    /**
     * Allowed to create VPN hubs
     */
    CREATE_VPN_HUBS,

    /**
     * Allowed to update VPN hubs
     */
    UPDATE_VPN_HUBS,

    /**
     * Allowed to delete VPN hubs
     */
    DELETE_VPN_HUBS,

    /**
     * Allowed to view VPN hub users
     */
    VIEW_VPN_HUB_USERS,

    /**
     * Allowed to create VPN hub users
     */
    CREATE_VPN_HUB_USERS,

    /**
     * Allowed to update VPN hub users
     */
    UPDATE_VPN_HUB_USERS,

    /**
     * Allowed to delete VPN hub users
     */
    DELETE_VPN_HUB_USERS,

    /**
     * Allowed to view VPN hub routes
     */
    VIEW_VPN_HUB_ROUTES,

    /**
     * Allowed to create VPN hub routes
     */
    CREATE_VPN_HUB_ROUTES,

    /**
     * Allowed to update VPN hub routes
     */
    UPDATE_VPN_HUB_ROUTES,

    /**
     * Allowed to delete VPN hub routes
     */
    DELETE_VPN_HUB_ROUTES,

    /**
     * Allowed to view VPN hub DHCP
     */
    VIEW_VPN_HUB_DHCP,

    /**
     * Allowed to create VPN hub DHCP
     */
    CREATE_VPN_HUB_DHCP,

    /**
     * Allowed to update VPN hub DHCP
     */
    UPDATE_VPN_HUB_DHCP,

    /**
     * Allowed to delete VPN hub DHCP
     */
    DELETE_VPN_HUB_DHCP,

    /**
     * Allowed to view dynamic DNS
     */
    VIEW_DEVICE_DYNAMIC_DNS,

    /**
     * Allowed to create dynamic DNS
     */
    CREATE_DEVICE_DYNAMIC_DNS,

    /**
     * Allowed to update dynamic DNS
     */
    UPDATE_DEVICE_DYNAMIC_DNS,

    /**
     * Allowed to delete dynamic DNS
     */
    DELETE_DEVICE_DYNAMIC_DNS,

    /**
     * Allowed to view scheduled actions
     */
    VIEW_SCHEDULED_ACTIONS,

    /**
     * Allowed to create scheduled actions
     */
    CREATE_SCHEDULED_ACTIONS,

    /**
     * Allowed to update scheduled actions
     */
    UPDATE_SCHEDULED_ACTIONS,

    /**
     * Allowed to delete scheduled actions
     */
    DELETE_SCHEDULED_ACTIONS,

    /**
     * Allowed to view notes
     */
    VIEW_NOTES,

    /**
     * Allowed to create notes with company scope
     */
    CREATE_NOTES_COMPANY_SCOPE,

    /**
     * Allowed to create notes with user scope
     */
    CREATE_NOTES_USER_SCOPE,

    /**
     * Allowed to update notes
     */
    UPDATE_NOTES,

    /**
     * Allowed to delete notes
     */
    DELETE_NOTES,

    /**
     * Allowed to view device VPN
     */
    VIEW_DEVICE_VPN,

    /**
     * Allowed to create device VPN
     */
    CREATE_DEVICE_VPN,

    /**
     * Allowed to update device VPN
     */
    UPDATE_DEVICE_VPN,

    /**
     * Allowed to delete device VPN
     */
    DELETE_DEVICE_VPN,

    /**
     * Allowed to upload files globally
     */
    UPLOAD_FILES_GLOBAL_SCOPE,

    /**
     * Allowed to view device API documentation
     */
    VIEW_DEVICE_API_DOCUMENTATION,

    /**
     * Allowed to create device API documentation
     */
    CREATE_DEVICE_API_DOCUMENTATION,

    /**
     * Allowed to delete device API documentation
     */
    DELETE_DEVICE_API_DOCUMENTATION,
}

package com.renvozo.features.dynamicdns

/**
 * DynamicDNSActionsViewModel forwards edit and close actions here without any added logic.
 */
interface DynamicDNSActionsDelegate {

    /**
     * Navigate to edit dynamic DNS.
     */
    fun onEdit()

    /**
     * Close current screen.
     */
    fun onClose()
}

package com.renvozo.features.dynamicdns

/**
 * DynamicDNSViewModel forwards each of its three actions here unchanged.
 */
interface DynamicDNSDelegate {

    /**
     * Navigate back.
     */
    fun onBack()

    /**
     * Navigate to details.
     */
    fun onDetails()

    /**
     * Navigate to new rule.
     */
    fun onNewRule()
}

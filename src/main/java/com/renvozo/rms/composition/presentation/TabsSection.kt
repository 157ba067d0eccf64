/*
 * Groups tabs under a section kind, with equality and hashing based only on the kind, ignoring the
 * tabs.
 */
package com.renvozo.rms.composition.presentation

data class TabsSection(val type: Type, val tabs: List<Tab>) {

    enum class Type {
        MANAGEMENT,
        RMS_VPN,
        ADMINISTRATION,
        RMS_CONNECT
    }

    override fun hashCode(): Int {
        return this.type.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is TabsSection && other.type == this.type
    }

}

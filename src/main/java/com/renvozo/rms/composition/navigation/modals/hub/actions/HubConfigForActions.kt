/*
 * Holds the hub fields that the actions modal needs, and turns an optional end time into a
 * remaining-time string.
 */
package com.renvozo.rms.composition.navigation.modals.hub.actions

import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.SystemTime

data class HubConfigForActions(
    val id: Int,
    val name: String,
    val isOnline: Boolean,
    val isQuick: Boolean,
    private val endTime: Long?
) {

    private val formatter = DateTimeFormatter.shared

    fun getDuration(): String? {
        return endTime?.let {
            // Zero or negative remaining time gives null, so a passed or absent end time shows no
            // duration.
            val timeUntilEnd = (endTime - SystemTime.now()).takeIf { it > 0 }
            timeUntilEnd?.let { formatter.stringUTC0(it, "HH:mm:ss") }
        }
    }
}

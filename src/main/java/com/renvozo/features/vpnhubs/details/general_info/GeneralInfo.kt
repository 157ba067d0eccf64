/*
 * Holds display-ready details of a hub, computing a remaining-time string from endTime and
 * normalising name and description text into single-line strings with a dash placeholder.
 */
package com.renvozo.features.vpnhubs.details.general_info

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubNotice
import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.SystemTime

data class GeneralInfo(
    val name: Name,
    val description: Description,
    val company: String,
    val createdAt: String,
    val onlineSince: String,
    val tags: List<Hub.Tag>,
    val status: Hub.Status,
    val serverLocation: String,
    val activeSessions: Int,
    val sessionReceivedData: String,
    val sessionSentData: String,
    val totalDataUsed: String,
    val isQuick: Boolean,
    val endTime: Long?,
    val notices: List<HubNotice>,
    val disabledBecauseExpired: Boolean
) {
    private val formatter = DateTimeFormatter.Companion.shared

    /**
     * Remaining time until endTime, formatted as HH:mm:ss in UTC; null when endTime is absent or
     * its difference from now is zero or negative.
     */
    val duration: String?
        get() {
            val endTimeValue = endTime ?: return null
            val diff = endTimeValue - SystemTime.now()
            if (diff <= 0) return null
            return formatter.stringUTC0(diff, "HH:mm:ss")
        }

    data class Name(val value: String) {
        fun toUI(): String {
            // Strips common indentation and blank edge lines, then folds line breaks and
            // whitespace runs into single spaces, e.g. "  Fast\n\n  Hub" becomes "Fast Hub".
            val ui = value
                .trimIndent()
                .replace(Regex("\\n+"), " ")
                .replace(Regex("\\s+"), " ")
            return ui.ifEmpty {
                "-"
            }
        }
    }

    data class Description(val value: String) {
        fun toUI(): String {
            // Same normalisation as Name.toUI, falling back to "-" when nothing remains.
            val ui = value
                .trimIndent()
                .replace(Regex("\\n+"), " ")
                .replace(Regex("\\s+"), " ")
            return ui.ifEmpty {
                "-"
            }
        }
    }

    data class Tag(val id: Int, val name: String)
}

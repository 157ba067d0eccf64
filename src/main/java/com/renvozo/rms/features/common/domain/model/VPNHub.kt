/*
 * Models a VPN hub as a data class whose stored fields are mostly immutable, with three values
 * derived on each read. certificationStatus is worked out from usersCount, the regeneration flag
 * and the age of updatedAt. isAvailable and duration are worked out from the current time and
 * endTime. status and isLoading are vars, and the optional onLoading and setStatus callbacks sit
 * beside them, so a hub instance can be mutated in place. Equality compares only a chosen subset
 * of fields.
 */
package com.renvozo.rms.features.common.domain.model

import com.renvozo.utils.DateTimeFormatter
import com.renvozo.utils.SystemTime
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until

data class VPNHub(
        val id: Int,
        val title: String,
        val description: String,
        var status: Status,
        val isQuick: Boolean,
        val isEnabled: Boolean,
        val createdAt: String,
        val updatedAt: String,
        val usersCount: Int,
        val type: Type,
        val caCertificationStatus: CaCertificationStatus,
        private val needsCertRegeneration: Boolean,
        val endTime: Long?,
        var onLoading: ((Boolean) -> Unit)? = null,
        var isLoading: Boolean,
        var setStatus: ((Status) -> Unit)? = null
) {
    /**
     * Shared formatter used both to parse updatedAt and to format the expiry and remaining-time
     * strings.
     */
    private val formatter = DateTimeFormatter.shared

    val certificationStatus: CertificationStatus
        get() {
            // Checked before the regeneration flag, so a hub with zero users never reports Error.
            if (usersCount == 0) return CertificationStatus.Valid
            if (needsCertRegeneration) return CertificationStatus.Error

            // Warn once the hub was last updated three or more months ago
            val localDateTime = formatter.stringToLocalISO(updatedAt, "yyyy-MM-dd HH:mm:ss")
            // The parsed wall-clock time is treated as UTC.
            val instant = localDateTime.toLocalDateTime().toInstant(TimeZone.UTC)
            val now = Clock.System.now()
            // Counts whole months only. An update two and a half months old gives 2 and stays
            // Valid; at three months it gives 3 and warns, with expiry six months after the
            // update.
            val monthsDiff = instant.until(now, DateTimeUnit.MONTH, TimeZone.UTC)
            return if (monthsDiff >= 3) {
                // The expiry is added in the system default zone, while the month difference above
                // uses UTC.
                val expirationDateTimeISO = instant.plus(6, DateTimeUnit.MONTH, TimeZone.currentSystemDefault()).toString()
                val expirationDateTime = formatter.localISOOffsetToString(expirationDateTimeISO, "yyyy-MM-dd HH:mm:ss")
                val expirationTimeInTimeZone = formatter.localTimezone(expirationDateTime, "yyyy-MM-dd HH:mm:ss")
                CertificationStatus.Warning(expirationTimeInTimeZone)
            } else {
                CertificationStatus.Valid
            }
        }

    /**
     * Quick hubs must also have an unexpired endTime, because duration is null both when endTime
     * is absent and when it has passed.
     */
    val isAvailable: Boolean
        get() =
            if (isQuick) status == Status.ONLINE && isEnabled && duration != null
            else status == Status.ONLINE && isEnabled

    val duration: String?
        get() =
            endTime?.let {
                val duration = it - SystemTime.now()
                // A zero or negative remainder yields null, so an elapsed end time reads the same
                // as having none.
                if (duration <= 0) null else formatter.stringUTC0(duration, "HH:mm:ss")
            }

    enum class Status(val title: String) {
        ONLINE("Online"),
        OFFLINE("OFFLINE"),
        UNKNOWN("UNKNOWN")
    }

    enum class Type(val title: String) {
        TAP("TAP"),
        TUN("TUN")
    }

    sealed class CertificationStatus {
        object Valid : CertificationStatus()
        object Error : CertificationStatus()
        /**
         * Carries the formatted expiry time that certificationStatus computes.
         */
        data class Warning(val expirationDate: String) : CertificationStatus()
    }

    sealed class CaCertificationStatus {
        object Valid : CaCertificationStatus()
        data class ExpireAt(val expirationDate: String) : CaCertificationStatus()
    }

    /**
     * Hashes by id alone, while equals also compares title, description, endTime, status and
     * isLoading. Objects that are equal always share an id, so the hash contract holds. Because
     * status and isLoading are vars, equality can change after mutation.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VPNHub

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (endTime != other.endTime) return false
        if (status != other.status) return false
        if (isLoading != other.isLoading) return false

        return true
    }
}

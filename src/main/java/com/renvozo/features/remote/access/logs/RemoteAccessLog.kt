/*
 * Holds one remote access log entry; device and access may be null, or else Empty or Valid, so
 * display code can show a placeholder instead of a name.
 */
package com.renvozo.features.remote.access.logs

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol

data class RemoteAccessLog(
    val id: Int,
    val initiator: String,
    val device: Device? = null,
    val access: Access? = null,
    val companyId: Int?,
    val companyName: String,
    val sentData: String,
    val receivedData: String,
    val duration: String,
    val createdAt: String,
    val protocol: com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol? = null,
) {
    sealed interface Device {
        /**
         * Gives a dash for Empty and the name for Valid; the when needs no else branch because the
         * interface is sealed.
         */
        val visualName: String
            get() = when (this) {
                is Empty -> "-"
                is Valid -> name
            }

        data object Empty : Device {
            override fun toString() = "Empty"
        }
        data class Valid(
            val id: Int,
            val name: String,
        ) : Device
    }

    sealed interface Access {
        /**
         * Same rule as Device: a dash for Empty, the name for Valid.
         */
        val visualName: String
            get() = when (this) {
                is Empty -> "-"
                is Valid -> name
            }

        data object Empty : Access {
            override fun toString() = "Empty"
        }
        data class Valid(
            val id: Int,
            val name: String,
        ) : Access
    }
}

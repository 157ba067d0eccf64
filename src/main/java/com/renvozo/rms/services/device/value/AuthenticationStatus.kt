package com.renvozo.rms.services.device.value

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AuthenticationStatus(val value: String) {
    @SerialName("authenticated") AUTHENTICATED("authenticated"),
    @SerialName("not_authenticated") NOT_AUTHENTICATED_OR_INVALID("not_authenticated");

    override fun toString(): String = value
}

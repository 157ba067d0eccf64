package com.renvozo.http.models

data class Token(val tokenType: TokenType, val accessToken: String) {

    /**
     * The Authorization header value, e.g. "Bearer abc".
     */
    fun get(): String = "${tokenType.value} $accessToken"
}

enum class TokenType(val value: String) {
    BEARER("Bearer")
}

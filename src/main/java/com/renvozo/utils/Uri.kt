package com.renvozo.utils

/**
 * A parsed URI reference.
 */
class Uri private constructor(private val uri: android.net.Uri) {

    /**
     * The first decoded value of the query parameter [key], or null when it is absent.
     */
    fun getQueryParameter(key: String): String? = uri.getQueryParameter(key)

    companion object {
        fun parse(value: String): Uri? = Uri(android.net.Uri.parse(value))
    }
}

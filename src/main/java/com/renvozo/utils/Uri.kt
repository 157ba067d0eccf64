package com.renvozo.utils

/**
 * A parsed URI reference.
 */
class Uri private constructor(private val uri: android.net.Uri) {

    /**
     * The first decoded value of the query parameter [key], or null when it is absent or the
     * reference has no query part of its own (an opaque one, such as a mail link).
     */
    fun getQueryParameter(key: String): String? = if (uri.isHierarchical) uri.getQueryParameter(key) else null

    companion object {
        fun parse(value: String): Uri? = Uri(android.net.Uri.parse(value))
    }
}

/*
 * Requests a remote access link valid for a given number of seconds, optionally protected by
 * credentials, and passes the link or an error to a callback.
 */
package com.renvozo.features.remote.access.links.usecase

interface GenerateRemoteAccessLink {

    suspend operator fun invoke(
        accessId: Int,
        durationInSeconds: Int,
        authentication: Authentication? = null,
        onCompletion: (Result) -> Unit
    )

    /**
     * The username may be null, but the password is always required whenever authentication is
     * given.
     */
    data class Authentication(val username: String?, val password: String)

    sealed interface Result {
        data class Success(val link: String, val visualLink: String) : Result
        data class Error(val message: String? = null) : Result
    }
}

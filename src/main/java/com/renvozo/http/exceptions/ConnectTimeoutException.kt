/*
 * Exception that HttpClient.request may throw when connecting times out.
 */
package com.renvozo.http.exceptions

class ConnectTimeoutException(message: String?) : Exception(message)

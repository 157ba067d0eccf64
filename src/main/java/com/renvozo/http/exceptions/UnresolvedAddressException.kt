/*
 * Exception that HttpClient.request may throw for an unresolved address.
 */
package com.renvozo.http.exceptions

class UnresolvedAddressException(message: String?) : Exception(message)

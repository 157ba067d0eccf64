/*
 * Exception that HttpClient.request may throw for URL encoding failures.
 */
package com.renvozo.http.exceptions

class UrlEncodingException(message: String) : Exception(message)

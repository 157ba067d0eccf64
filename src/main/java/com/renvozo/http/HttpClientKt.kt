/*
 * Extension functions that wrap an HttpClient in another HttpClient. Calls can be chained to stack
 * a base URL, logging or custom interception over one underlying client, and each call returns a
 * new wrapper around its receiver.
 */
@file:JvmName("HttpClientKt")

package com.renvozo.http

import com.renvozo.http.interceptors.BaseUrlHttpClientDecorator
import com.renvozo.http.interceptors.HttpLoggingInterceptor
import com.renvozo.http.interceptors.Interceptor
import com.renvozo.rms.logger.Logger

fun HttpClient.intercept(body: suspend HttpClient.() -> Unit): HttpClient {
    return Interceptor(
        delegate = this,
        intercept = {
            body()
        }
    )
}

fun HttpClient.baseUrl(url: String): HttpClient {
    return BaseUrlHttpClientDecorator(client = this, baseUrl = url)
}

/**
 * level defaults to BASIC, so only a logger must be supplied.
 */
fun HttpClient.addLoggingInterceptor(
    level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC,
    logger: Logger,
): HttpClient = HttpLoggingInterceptor(
    client = this,
    level = level,
    logger = logger
)

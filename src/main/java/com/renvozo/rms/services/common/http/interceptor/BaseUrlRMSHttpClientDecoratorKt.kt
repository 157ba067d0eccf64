/*
 * Returns a decorator that prefixes the path or endpoint of every request sent through it with
 * url.
 */
@file:JvmName("BaseUrlRMSHttpClientDecoratorKt")

package com.renvozo.rms.services.common.http.interceptor

import com.renvozo.rms.services.common.http.RMSHttpClient

fun RMSHttpClient.baseUrl(
    url: String
): RMSHttpClient = BaseUrlRMSHttpClientDecorator(this, url)

package com.renvozo.http.models

data class HttpResponse(
    val isSuccessful: Boolean,
    val httpCode: Int,
    val headers: Map<String, String>,
    val body: String,
)

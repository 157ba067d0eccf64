package com.renvozo.http.models

enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}

fun HttpMethod.toKtor(): io.ktor.http.HttpMethod = when (this) {
    HttpMethod.GET -> io.ktor.http.HttpMethod.Get
    HttpMethod.POST -> io.ktor.http.HttpMethod.Post
    HttpMethod.PUT -> io.ktor.http.HttpMethod.Put
    HttpMethod.DELETE -> io.ktor.http.HttpMethod.Delete
}

package com.renvozo.http.models

/**
 * One form field of an [AdvancedHttpRequest] body.
 */
sealed class BodyParam<out T : Any>(val key: kotlin.String, val value: T) {

    class String(key: kotlin.String, value: kotlin.String) : BodyParam<kotlin.String>(key, value)

    class Number(key: kotlin.String, value: kotlin.Number) : BodyParam<kotlin.Number>(key, value)

    class File(key: kotlin.String, value: Value) : BodyParam<File.Value>(key, value) {
        class Value(val name: kotlin.String, val byteArray: ByteArray)
    }
}

package com.renvozo.utils

/**
 * Holds the bytes of a picked file.
 */
class ByteArrayWrapper(private val byteArray: ByteArray) {

    fun kotlinByteArray(): ByteArray = byteArray
}

/*
 * Byte unit symbols; each ordinal is the division count ByteFormatter applies.
 */
package com.renvozo.utils

enum class ByteDataUnit(val unit: String) {
    BYTES("B"), KILOBYTES("KB"), MEGABYTES("MB"), GIGABYTES("GB"), TERABYTES("TB"), UNDEFINED("undefined")
}

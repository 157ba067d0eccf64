/*
 * Holds download and upload byte counts and formats each as a per-second rate string using shared
 * byte and decimal formatters. Subtracting two snapshots field by field gives the change between
 * them.
 */
package com.renvozo.rms.features.common.domain.model

import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import com.renvozo.utils.DecimalFormatter

data class DownloadUploadBytes(
    val download: Int,
    val upload: Int,
) {

    private val formatter = ByteFormatter.shared
    private val decimalFormatter = DecimalFormatter.shared

    fun toHumanReadableDownload(): String {
        return formatted(download)
    }

    fun toHumanReadableUpload(): String {
        return formatted(upload)
    }

    /**
     * Picks a unit that suits the byte count, converts the count into that unit, rounds it to two
     * decimals, and appends the unit name with a "ps" suffix.
     */
    private fun formatted(value: Int): String {
        val bytes = Bytes(value.toDouble())
        val unit = formatter.units(bytes = bytes)
        val bit = formatter.formatted(bytes = bytes, unit = unit)
        val bitRounded = decimalFormatter.format(bit, 2)
        return "$bitRounded ${unit.unit}ps"
    }

    /**
     * Subtraction yields this minus previous. With download 150 and previous.download 100,
     * the result's download is 50.
     */
    operator fun minus(previous: DownloadUploadBytes): DownloadUploadBytes {
        return DownloadUploadBytes(
            download = download - previous.download,
            upload = upload - previous.upload,
        )
    }
}

/*
 * Maps a service FileResponse to the domain File. The creation time is rendered in the local
 * timezone, the type becomes its visual value and the byte count becomes a formatted size label. A
 * missing creation time, size, device model or company name is shown as "-".
 */
package com.renvozo.rms.composition.features.file.mapper

import com.renvozo.features.files.File
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.file.response.FileResponse
import com.renvozo.utils.ByteFormatter
import com.renvozo.utils.Bytes
import com.renvozo.utils.DateTimeFormatter

internal fun FileResponse.toDomain(): File {
  val createdAt: String? = this.createdAt
    ?.let { createdAt ->
      DateTimeFormatter.shared.localTimezone(createdAt, pattern = DateTimeFormatter.rmsFormat)
    }

  val fileType: String = this.type.visualValue()

  val fileSize: String? = this.fileSize
    ?.let { fileSize ->
      Bytes(
        value = fileSize.toDouble(),
        countStyle = ByteFormatter.CountStyle.BINARY,
      ).formatted()
    }

  return File(
    id = id,
    name = name,
    description = description,
    type = fileType,
    productCode = deviceModel ?: "-",
    size = fileSize ?: "-",
    companyId = companyId.toString(),
    company = companyName ?: "-",
    createdAt = createdAt ?: "-",
  )
}

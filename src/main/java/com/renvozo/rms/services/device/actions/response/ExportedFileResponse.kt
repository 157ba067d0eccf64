/*
 * Serializable JSON payload describing an exported file, mapping its file_name and file_id keys to
 * properties.
 */
package com.renvozo.rms.services.device.actions.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExportedFileResponse(
    @SerialName("file_name") val fileName: String,
    @SerialName("file_id") val fileId: Int,
)

/*
 * Serializable list response where data is required, while success and meta default to null when
 * absent.
 */
package com.renvozo.rms.services.file.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class FilesDataListResponse(
    val success: Boolean? = null,
    val data: List<FileResponse>,
    val meta: SimpleMetaResponse? = null
)

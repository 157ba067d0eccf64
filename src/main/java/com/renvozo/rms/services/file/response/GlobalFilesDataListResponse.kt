/*
 * Carries a required list of global file entries plus an optional success flag and metadata.
 */
package com.renvozo.rms.services.file.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class GlobalFilesDataListResponse(
    val success: Boolean? = null,
    val data: List<GlobalFileResponse>,
    val meta: SimpleMetaResponse? = null,
)

/*
 * Wraps one FileResponse; success defaults to null when absent, but data has no default.
 */
package com.renvozo.rms.services.file.response

import kotlinx.serialization.Serializable

@Serializable
data class FileDataResponse(val success: Boolean? = null, val data: FileResponse)

/*
 * Serializable file entry whose JSON keys file_name and file_size map to name and fileSize; only
 * id and name are required.
 */
package com.renvozo.rms.services.file.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GlobalFileResponse(
    val id: Int,
    @SerialName("file_name")
    val name: String,
    val description: String? = null,
    val version: String? = null,
    @SerialName("file_size")
    val fileSize: Long? = null
)

/*
 * Holds one file's metadata as a kotlinx.serialization record, mapping camelCase properties to
 * snake_case keys and handing the type property to FileTypeSerializer.
 */
package com.renvozo.rms.services.file.response

import com.renvozo.rms.services.file.value.FileType
import com.renvozo.rms.services.file.value.FileTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with a default may be missing from the input and then stay null; id, name, type and
 * company_id have no default, so decoding fails without them.
 */
@Serializable
data class FileResponse(
    val id: Int,
    val name: String,
    val description: String? = null,
    @Serializable(with = FileTypeSerializer::class)
    val type: FileType,
    val version: String? = null,
    @SerialName("device_id")
    val deviceId: Int? = null,
    @SerialName("device_model")
    val deviceModel: String? = null,
    @SerialName("company_id")
    val companyId: Int,
    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("file_size")
    val fileSize: Int? = null,
    @SerialName("created_at")
    val createdAt: String? = null
)

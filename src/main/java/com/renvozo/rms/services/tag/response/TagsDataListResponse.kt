/*
 * Holds a decoded tag list; only data is required when parsing, while success and meta default to
 * null.
 */
package com.renvozo.rms.services.tag.response

import com.renvozo.rms.services.common.response.SimpleMetaResponse
import kotlinx.serialization.Serializable

@Serializable
data class TagsDataListResponse(
    val success: Boolean? = null,
    val data: List<TagResponse>,
    val meta: SimpleMetaResponse? = null
)

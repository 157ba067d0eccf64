/*
 * Maps a tag response into the domain Tag, replacing absent fields with display defaults.
 */
@file:JvmName("DefaultGetTagsUseCaseKt")

package com.renvozo.rms.composition.features.tag.usecase

import com.renvozo.features.tags.Tag
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.tag.response.TagResponse
import com.renvozo.utils.DateTimeFormatter

fun TagResponse.toDomain(): Tag {
    val formatter = DateTimeFormatter.shared
    // A missing companyId becomes 1, a missing or empty company name becomes "-", and a missing
    // device count becomes 0.
    return Tag(
        id = id,
        title = name,
        createdAt = createdAt?.let {
            // A null createdAt skips parsing and is shown as "-".
            formatter.localTimezone(
                date = it,
                pattern = DateTimeFormatter.rmsFormat,
            )
        } ?: "-",
        companyId = companyId ?: 1,
        companyName = companyName?.takeIf { it.isNotEmpty() } ?: "-",
        description = description.orEmpty(),
        deviceCount = deviceCount ?: 0,
    )
}

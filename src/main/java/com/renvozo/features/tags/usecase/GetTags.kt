package com.renvozo.features.tags.usecase

import com.renvozo.features.tags.Tag
import com.renvozo.libraries.loader.LoadingResult

/**
 * Get tags use case
 */
interface GetTags {
    /**
     * Loads [size] tags starting at [offset] that match [query]
     */
    suspend operator fun invoke(offset: Int, size: Int, query: String): LoadingResult<Tag>
}

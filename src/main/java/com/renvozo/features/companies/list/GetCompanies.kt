/*
 * Declares a suspending company lookup paged by offset and size with a query string.
 */
package com.renvozo.features.companies.list

import com.renvozo.libraries.loader.LoadingResult

interface GetCompanies {
    suspend operator fun invoke(offset: Int, size: Int, query: String): LoadingResult<Company>
}

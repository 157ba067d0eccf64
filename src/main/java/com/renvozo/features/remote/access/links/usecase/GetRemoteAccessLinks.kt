/*
 * Loads one page of a given access's links, chosen by offset and page size.
 */
package com.renvozo.features.remote.access.links.usecase

import com.renvozo.libraries.loader.LoadingResult

interface GetRemoteAccessLinks {

    suspend operator fun invoke(
        accessId: Int,
        offset: Int,
        size: Int
    ): LoadingResult<RemoteAccessLink>
}

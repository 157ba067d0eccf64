package com.renvozo.features.devices

import com.renvozo.libraries.loader.LoadingResult

/**
 * @param offset Offset of data.
 * @param size   Size of the data array.
 * @param query  Search query.
 */
interface GetDevices {
    /**
     * offset and size describe one page; query is nullable.
     */
    suspend operator fun invoke(offset: Int, size: Int, query: String?): LoadingResult<Device>
}

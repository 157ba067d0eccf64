/*
 * Orders remote access tags by ascending id, so tag lists are stored in a predictable order.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.domain.RemoteAccessTag

internal class RemoteAccessTagIdComparator : Comparator<RemoteAccessTag> {
    override fun compare(first: RemoteAccessTag, second: RemoteAccessTag): Int =
        compareValues(first.id, second.id)
}

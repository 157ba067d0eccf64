/*
 * Orders hub tags by ascending id, using the id type's natural ordering.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

class HubTagIdComparator : Comparator<Hub.Tag> {
    override fun compare(o1: Hub.Tag, o2: Hub.Tag): Int {
        return compareValues(o1.id, o2.id)
    }
}

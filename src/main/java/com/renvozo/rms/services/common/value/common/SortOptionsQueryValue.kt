/*
 * Builds the "sort" query value from a set of sort options, dropping null entries before the
 * separator base class joins them.
 */
package com.renvozo.rms.services.common.value.common

import com.renvozo.rms.services.common.value.QueryValue
import com.renvozo.rms.services.common.value.QueryValueSeparator
import com.renvozo.rms.services.common.value.SortOption

class SortOptionsQueryValue(options: Set<SortOption?>) : QueryValueSeparator<SortOption>(options.filterNotNull().toSet()), QueryValue {
    override val key: String = "sort"
}

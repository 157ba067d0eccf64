package com.renvozo.rms.services.common.value

/**
 * Base class for sort options used when querying lists of entities.
 * Generic sort options
 * Sort options map to API arguments like 'name' or '-name'.
 *
 * @property value The field name to sort by
 * @property ascending When true, the field name is prefixed with '-'
 */

open class SortOption internal constructor(
    private val value: String,
    private val ascending: Boolean,
) {

    /**
     * Converts the sort option to its API string representation.
     *
     * @return "-name" when [ascending] is true, otherwise "name"
     */
    override fun toString(): String {
        // A value that already starts with '-' would get a second '-' when ascending.
        return if (ascending) "-$value" else value
    }
}

/*
 * Pairs a name with a count, both kept as strings rather than numbers.
 */
package com.renvozo.features.profile

data class CreditPackSummary(
    val name: String,
    val count: String
)

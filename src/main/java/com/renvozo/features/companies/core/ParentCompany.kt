/*
 * Pairs an integer id with a name as an immutable value with data-class equality.
 */
package com.renvozo.features.companies.core

data class ParentCompany(
    val id: Int,
    val name: String,
)

/*
 * Pairs a parent company's id, sent on submit, with its displayed name.
 */
package com.renvozo.features.companies.new_

data class SelectedParentCompany(
    val id: Int,
    val name: String,
)

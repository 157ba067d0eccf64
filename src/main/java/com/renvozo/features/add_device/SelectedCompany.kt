/*
 * Pairs a numeric company id with its name; equality compares both fields.
 */
package com.renvozo.features.add_device

data class SelectedCompany(val id: Int, val name: String)

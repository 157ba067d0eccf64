/*
 * Value type for a data pack with an integer id and an optional description.
 */
package com.renvozo.features.setdatapack

data class SelectedDataPack(val id: Int, val name: String, val description: String?)

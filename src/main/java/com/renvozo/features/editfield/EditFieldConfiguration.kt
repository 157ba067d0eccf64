/*
 * Holds what the edit view model needs: start text, ids, saver and callback.
 */
package com.renvozo.features.editfield

data class EditFieldConfiguration(
    val initialValue: String,
    val parentId: Int? = null,
    val objectId: Int,
    val editField: EditField,
    val onUpdated: (String) -> Unit,
)

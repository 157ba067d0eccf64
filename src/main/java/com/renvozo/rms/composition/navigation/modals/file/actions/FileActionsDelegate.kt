/*
 * Callback contract the file actions modal passes on for removing a file.
 */
package com.renvozo.rms.composition.navigation.modals.file.actions

interface FileActionsDelegate {
    fun onRemove(): Unit
}

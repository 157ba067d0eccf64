/*
 * Lists the two input layouts that EditFieldModal passes through to its factory.
 */
package com.renvozo.rms.composition.navigation.modals.edit_field

enum class FieldType {
    SINGLE_LINE,
    MULTILINE
}

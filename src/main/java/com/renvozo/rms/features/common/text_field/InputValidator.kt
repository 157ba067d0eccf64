/*
 * Validates text, returning the result and passing any error message to onInvalid.
 */
package com.renvozo.rms.features.common.text_field

interface InputValidator {
    fun valid(value: String, onInvalid: (error: String) -> Unit): Boolean
}

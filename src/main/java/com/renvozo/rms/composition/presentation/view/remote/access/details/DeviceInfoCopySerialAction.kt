/*
 * Puts one device serial on the clipboard when invoked, so a bound reference can serve as a click
 * handler.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal class DeviceInfoCopySerialAction(
    private val clipboardManager: ClipboardManager,
    private val serial: String,
) {
    operator fun invoke() {
        clipboardManager.setText(AnnotatedString(text = serial))
    }
}

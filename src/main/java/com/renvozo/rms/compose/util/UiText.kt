package com.renvozo.rms.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renvozo.rms.compose.resources.StringResource

/** Text for the UI that is either a plain string or a string resource resolved when shown. */
sealed interface UiText {
    data class Dynamic(val value: String) : UiText
    class Resource(val resource: StringResource) : UiText

    @Composable
    fun asString(): String = when (this) {
        is Dynamic -> value
        is Resource -> stringResource(resource.id)
    }
}

fun StringResource.asUiText(): UiText = UiText.Resource(this)

fun String.asUiText(): UiText = UiText.Dynamic(this)

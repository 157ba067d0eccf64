package com.renvozo.rms.compose.resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.renvozo.rms.compose.components.R

/** A string of src/main/res, named the way shared UI code refers to it. */
class StringResource(@StringRes val id: Int)

/** The app's shared strings, backed by Android string resources. */
object Res {
    object string {
        val add_other_modal_title = StringResource(R.string.add_other_modal_title)
        val variable = StringResource(R.string.variable)
        val dialog_cancel = StringResource(R.string.dialog_cancel)
        val dialog_filled_next = StringResource(R.string.dialog_filled_next)
    }
}

@Composable
@ReadOnlyComposable
fun stringResource(resource: StringResource): String =
    androidx.compose.ui.res.stringResource(resource.id)

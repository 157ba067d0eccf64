/*
 * Provides two ready-made composable lambdas for dialog buttons: a filled "next" button and a
 * transparent "cancel" button. Each is typed as Function2<Composer, Int, Unit>, so a caller runs
 * it by passing the current Composer and an Int.
 */
package com.renvozo.rms.composition.compose.date_picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.renvozo.rms.compose.resources.Res
import com.renvozo.rms.compose.resources.stringResource

/**
 * As a Kotlin object, both lambdas are built once, on first access, and every caller shares those
 * same instances.
 */
object ComposableSingletonsTLTDateTimePickerDialogKt {

    // Shared "next" button content
    @Suppress("UNCHECKED_CAST")
    internal val nextButton: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1680355964, false,
        @Composable {
            // The title string is looked up from resources each time this lambda composes, and the
            // button is always enabled.
            TLTFilledButton(
                onClick = { },
                title = stringResource(Res.string.dialog_filled_next),
                isEnabled = true,
                modifier = Modifier,
            )
        }
    ) as Function2<Composer, Int, Unit>

    // Shared "cancel" button content
    @Suppress("UNCHECKED_CAST")
    internal val cancelButton: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1243521625, false,
        @Composable {
            // Its text color comes from the theme's primaryColorTint, and passing null for
            // onContentWidthChanged supplies no width callback.
            TLTTransparentButton(
                onClick = { },
                title = stringResource(Res.string.dialog_cancel),
                color = TLTTheme.colors.primaryColorTint,
                isEnabled = true,
                modifier = Modifier,
                onContentWidthChanged = null,
            )
        }
    ) as Function2<Composer, Int, Unit>
}

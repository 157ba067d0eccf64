/*
 * Shows a drawer item's label as Material text in the labelMedium style. Each instance is a
 * composable lambda object, so it fits any @Composable () -> Unit slot.
 */
package com.renvozo.rms.composition.navigation.factory.screen.main

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal class DrawerItemLabel(
    private val label: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Wrapping is off and only one line is allowed, so a long label ends in an ellipsis
        // instead of making the item taller.
        Text(
            (
                (
                    (
                        (
                            (
                                (
                                    label
                                    )
                                )
                            )
                        )
                    )
                ),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/*
 * One shared delete-icon composable: the trash drawable tinted with the theme error color,
 * announced to screen readers as deleting a generated report.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

@Suppress(names = ["ObjectPropertyName"])
internal object ComposableSingletonsGeneratedReportsViewKt {
    /**
     * Built once and shared by every caller; passed untracked since the lambda captures nothing.
     */
    internal val `lambda-1`: @Composable (() -> Unit) = composableLambdaInstance(-2028383146, false) @Composable {
        Icon(
            painter = painterResource(R.drawable.trash),
            contentDescription = "Delete generated report",
            tint = MaterialTheme.colorScheme.error,
        )
    } as @Composable (() -> Unit)
}

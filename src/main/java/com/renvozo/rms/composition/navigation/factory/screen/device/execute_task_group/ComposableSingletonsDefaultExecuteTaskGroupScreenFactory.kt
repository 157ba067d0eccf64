/*
 * Holds composable lambdas for the execute task group screen as single object-level values, so
 * each is created once and reused wherever it is referenced.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.execute_task_group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.composition.R

/**
 * Shared composable lambdas used by the execute task group screen.
 */
@Suppress(
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "unused",
    "ClassName",
    "REDUNDANT_PROJECTION",
)
internal object ComposableSingletonsDefaultExecuteTaskGroupScreenFactoryKt {
    /**
     * The RowScope receiver means this lambda can only be invoked from within a row-style scope.
     */
    internal val title: @Composable (RowScope.() -> Unit) = {
        AppBarTitle("Execute task group")
    }
    /**
     * The content description gives this icon an accessible label for screen readers.
     */
    internal val createTaskGroupIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.add),
            contentDescription = "Create new task group",
        )
    }
}

/*
 * Holds one cached composable lambda that draws the "Set pack" app bar title. It is typed as a
 * Function3 of RowScope, Composer and Int, so it can be passed wherever a RowScope composable slot
 * is expected.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.set_data_pack

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renvozo.rms.compose.components.appBar.AppBarTitle

internal object ComposableSingletonsDefaultSetDataPackScreenFactoryKt {

    /**
     * The cast is unchecked because composableLambdaInstance does not return a Function3 type
     * directly.
     */
    @Suppress("UNCHECKED_CAST")
    internal val title:
            Function3<RowScope, Composer, Int, Unit> =
//           app bar title
        composableLambdaInstance(
            1900949508,
            false,
            @Composable { rowScope: RowScope ->
                rowScope.AppBarTitle(
                    title = "Set pack",
                )
            },
        ) as Function3<RowScope, Composer, Int, Unit>
}

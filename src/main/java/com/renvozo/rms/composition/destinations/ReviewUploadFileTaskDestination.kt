/*
 * Declares an argument-free navigation destination for the upload-file task review screen;
 * navigating to its route shows ReviewUploadFileTask with a side-slide transition.
 */
package com.renvozo.rms.composition.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.rms.composition.navigation.destinations.ReviewUploadFileTask
import com.renvozo.rms.composition.navigation.transitions.SlideFromSideTransition

object ReviewUploadFileTaskDestination : DirectionDestination {

    override val baseRoute = "review_upload_file_task"

    /**
     * With no arguments, the route needs no placeholders and is just the base route string.
     */
    override val route = baseRoute

    override val style: DestinationStyle = SlideFromSideTransition

    operator fun invoke() = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The Unit scope carries no navigation arguments, so the screen composable is called with
        // none.
        ReviewUploadFileTask()
    }
}

/*
 * Holds composable lambdas that are created once as object fields, so each use shares one instance
 * rather than building a new lambda. The preview draws a tile from fixed sample values.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.R
import com.renvozo.rms.compose.components.layout.TLTScaffold

/**
 * Fixed composable lambdas; preview passes startIcon as its last argument, and scaffoldedPreview wraps preview
 * in TLTScaffold.
 */
internal object ComposableSingletonsTaskGroupListTile {
	@JvmField
	val startIcon =
		@Composable {
			// The content description is null, so accessibility services get no label for this
			// icon.
			Icon(
				painterResource(R.drawable.start),
				null,
			)
		}

	@JvmField
	val preview =
		@Composable {
			// The arguments are positional, so their order must follow TaskGroupListTile's
			// parameter order.
			TaskGroupListTile(
				Modifier.padding(horizontal = 16.dp),
				"Some group",
				123,
				"The Company",
				startIcon,
			)
		}

	@JvmField
	val scaffoldedPreview =
		@Composable {
			TLTScaffold {
				preview()
			}
		}
}

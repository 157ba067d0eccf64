/*
 * Holds one reusable composable lambda that draws the search icon from the components module's
 * drawables, with no content description, so accessibility treats it as decorative.
 */
package com.renvozo.rms.composition.presentation.view.tag.create_new

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.compose.components.R

object ComposableSingletonsCreateNewTagViewKt {
	// Search icon shown in the create-new-tag view
	internal val searchIcon: @Composable () -> Unit = {
		Icon(painter = painterResource(R.drawable.search), contentDescription = null)
	}
}

/*
 * Provides three icon composables for the tag list screen, each drawing a bundled drawable with a
 * content description for screen readers.
 */
package com.renvozo.rms.composition.navigation.factory.screen.tag.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.renvozo.rms.composition.R

@Composable
fun RemoveSelectedTagsIcon() {
    Icon(painterResource(R.drawable.trash), contentDescription = "Remove selected tags")
}

@Composable
fun DrawerIcon() {
    // Screen readers announce "Drawer", not the name of the hamburger image.
    Icon(painterResource(R.drawable.hamburger), contentDescription = "Drawer")
}

@Composable
fun CreateTagIcon() {
    Icon(painterResource(R.drawable.add), contentDescription = "Create new tag")
}

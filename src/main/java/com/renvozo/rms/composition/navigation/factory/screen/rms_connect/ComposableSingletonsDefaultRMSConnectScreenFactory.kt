/*
 * Provides icon composables for the RMS connect screen: a drawer icon from a module drawable and
 * an add icon from Material's outlined set.
 */
package com.renvozo.rms.composition.navigation.factory.screen.rms_connect

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

@Composable
internal fun rmsConnectDrawerIcon() {
  Icon(painter = painterResource(id = R.drawable.hamburger), contentDescription = "Drawer")
}

@Composable
internal fun newRemoteAccessIcon() {
  // Draws a vector from the Material icons library rather than a module drawable resource.
  Icon(imageVector = Icons.Outlined.Add, contentDescription = "New remote access")
}

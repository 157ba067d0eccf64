/*
 * Defines icon composables for the companies list screen: a trash icon for removing selected
 * companies, a menu icon for the drawer, and a plus icon for creating a company.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * The icon only draws itself and handles no clicks; contentDescription gives screen readers a
 * label because it has no text.
 */
internal val removeSelectedCompaniesIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.trash),
        contentDescription = "Remove selected companies"
    )
}

internal val companiesDrawerIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.hamburger),
        contentDescription = "Drawer"
    )
}

internal val createNewCompanyIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.add),
        contentDescription = "Create new company"
    )
}

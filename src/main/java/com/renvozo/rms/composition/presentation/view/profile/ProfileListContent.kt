/*
 * Builds the profile screen as lazy-list items: a header, one card of company and credit rows, and
 * a logout button. The function returns a LazyListScope lambda, so nothing is composed until a
 * lazy list invokes it. The caller supplies the profile, the two summary states and the logout
 * callback.
 */
package com.renvozo.rms.composition.presentation.view.profile

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.profile.CompanySummaryState
import com.renvozo.features.profile.CreditsSummaryState
import com.renvozo.features.profile.UserProfile
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider

/**
 * Each call returns a new lambda that captures these arguments and adds three items in order:
 * header, card, button.
 */
fun ProfileListContent(
    profile: UserProfile,
    companySummary: CompanySummaryState,
    creditsSummary: CreditsSummaryState,
    onLogout: () -> Unit
): LazyListScope.() -> Unit = {

    item {
        profileHeader(profile = profile)
    }

    item {
        TLTCard {
            // animateContentSize smooths the card's height change when loading ends and the credit
            // pack rows appear.
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                ItemRow(label = "Company name", value = profile.companyName)
                TLTDivider()
                ItemRow(label = "Company ID", value = profile.companyId)
                TLTDivider()
                ItemRow(label = "Role", value = profile.role)
                TLTDivider()

                // Only the Data state yields values; for any other state both rows get null, and
                // only Loading sets isLoading.
                val loadedCompany = companySummary as? CompanySummaryState.Data
                ItemRow(
                    label = "Company data",
                    value = loadedCompany?.summary?.companyData,
                    isLoading = companySummary is CompanySummaryState.Loading,
                )
                TLTDivider()
                ItemRow(
                    label = "Credits",
                    value = loadedCompany?.summary?.credits,
                    isLoading = companySummary is CompanySummaryState.Loading,
                )

                // One row per credit pack, shown once the credits summary has loaded
                (creditsSummary as? CreditsSummaryState.Data)?.summary?.forEach { pack ->
                    TLTDivider()
                    // The divider before each pack keeps it apart from the Credits row; an empty
                    // list or a non-Data state adds no rows.
                    ItemRow(
                        label = pack.name,
                        value = pack.count,
                    )
                }
            }
        }
    }

    item {
        // onLogout is passed through unchanged, so logout handling stays with the caller.
        TLTButton(
            text = "Logout",
            onClick = onLogout,
        )
    }
}

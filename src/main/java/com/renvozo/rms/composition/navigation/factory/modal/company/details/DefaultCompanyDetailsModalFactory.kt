/*
 * Renders a company details modal from a CompanyDetailsViewModel, turning its observed company
 * state into a top bar and a details body. New values of the company state recompose both the
 * title and the body. User intents are not handled here: back presses and the close, edit-name and
 * remove actions go to the caller's lambdas.
 */
package com.renvozo.rms.composition.navigation.factory.modal.company.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.renvozo.features.companies.details.CompanyDetailsViewModel
import com.renvozo.features.companies.list.title
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.compose.components.layout.TLTModalTopBarTitle
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.navigation.modals.company.details.CompanyDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.company.details.CompanyDetailsView

class DefaultCompanyDetailsModalFactory : CompanyDetailsModalFactory {

    @Composable
    override fun Compose(
        viewModel: CompanyDetailsViewModel,
        onRemove: () -> Unit,
        onEditName: () -> Unit,
        onClose: () -> Unit,
    ) {
        // Observing the company state here means each new value recomposes the top bar and the
        // body together.
        val state by viewModel.company.state.collectAsState()
        // System back is routed to the same onClose callback, so a back press and an explicit
        // close behave alike.
        BackHandler(onBack = onClose)
        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(true, false) {
                    // The id is drawn unexpanded, in normal weight and with a trailing space, so
                    // it reads as a prefix before the name, e.g. "#42 " followed by the name.
                    TLTModalTopBarTitle(
                        title = "#${viewModel.company.id} ",
                        expanded = false,
                        weight = FontWeight.Normal,
                    )
                    TLTModalTopBarTitle(title = state.name.toUI())
                    Spacer(Modifier.width(8.dp))
                    // The edit icon shows no click indication, and tapping it only calls
                    // onEditName.
                    Icon(
                        painter = painterResource(R.drawable.edit),
                        contentDescription = "Edit name",
                        modifier = Modifier.clickableWithoutIndication(onClick = onEditName),
                    )
                }
            }
        ) {
            // A missing level title falls back to "-". Parent fields stay null when there is no
            // parent. onRemove is passed only when the actions allow deletion, and null otherwise.
            CompanyDetailsView(
                level = state.level.title ?: "-",
                parentId = state.parent?.id,
                parentName = state.parent?.name,
                devicesCount = state.devicesCount,
                credits = state.credits,
                companyData = state.remainingData,
                createdAt = state.createdAt,
                onRemove = if (state.actions.canDelete) onRemove else null,
            )
        }
    }
}

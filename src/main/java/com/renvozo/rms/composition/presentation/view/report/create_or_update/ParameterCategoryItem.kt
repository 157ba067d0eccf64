/*
 * Renders one parameter category of the report form as a lazy-list item: a section title followed
 * by a wrapping layout of selectable parameters. Each parameter's selected flow is collected into
 * Compose state, so its checkbox and label weight follow changes. Clicks go to the view model
 * through a ToggleParameterAction built for that parameter.
 */
package com.renvozo.rms.composition.presentation.view.report.create_or_update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel
import com.renvozo.features.create_or_update_report.CreateOrUpdateReportViewModel.ParameterCategory
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.SectionTitle

internal class ParameterCategoryItem(
    private val index: Int,
    private val model: CreateOrUpdateReportViewModel,
    private val parameterCategory: ParameterCategory,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Adds 16 dp of top space when index is below the size of model.categories; with three
        // categories, indices 0, 1 and 2 all pass this check and get the spacer.
        if (index < model.categories.size) {
            Spacer(Modifier.height(16.dp))
        }

        SectionTitle(text = parameterCategory.value.title)

        Spacer(Modifier.height(8.dp))

        // Parameters wrap onto new lines when they run out of width, with 24 dp between items and
        // 16 dp between lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // collectAsState without an initial value needs selected to be a StateFlow, and it
            // recomposes this row whenever that value changes.
            parameterCategory.parameters.forEach { parameter ->
                val isSelected = parameter.selected.collectAsState()

                // The whole row is the click target, so tapping the label calls
                // ToggleParameterAction just as tapping the box does.
                Row(
                    modifier = Modifier.clickableWithoutIndication(
                        onClick = ToggleParameterAction(model, parameter)
                    ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TLTCheckBox(isSelected.value, null)

                    // Selected parameters are drawn at weight W600; long titles stay on one line
                    // and end in an ellipsis.
                    Text(
                        text = parameter.value.title,
                        fontWeight = if (isSelected.value) FontWeight.W600 else FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/*
 * Draws the tag entry as a read-only labeled text field after a 16 dp gap. The field never holds
 * typed text; it shows a value derived from the caller's selected tags. A tap calls the view
 * model's onSelectTags, and the explain action calls onExplainTagField.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.SelectedTag
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text_field.LabeledTextField

@Composable
fun TagsFieldItem(
    model: NewVPNHubViewModel,
    selectedTags: State<List<SelectedTag>>,
    tagsFieldState: MutableState<TextFieldState?>
) {
    Spacer(modifier = Modifier.height(16.dp))
    // Typing is disabled, so onValueChange does nothing. For example, three selected tags display
    // as "3 selected", while an empty list gives an empty string.
    LabeledTextField(
        label = "Tag",
        // Shows only the count of picked tags; the tags themselves are chosen elsewhere
        value = if (selectedTags.value.isNotEmpty()) {
            "${selectedTags.value.size} selected"
        } else {
            ""
        },
        onValueChange = {},
        onExplain = model::onExplainTagField,
        onClick = model::onSelectTags,
        trailingIcon = { Icon(imageVector = Icons.Rounded.AddCircleOutline, contentDescription = null) },
        placeholder = "Search",
        readOnly = true,
        state = tagsFieldState.value
    )
}

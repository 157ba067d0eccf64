/*
 * Renders one command variable as row content: the key on one ellipsized line, then a nested row
 * with the joined values, an optional warning icon and an optional actions button. It must run
 * inside a row, since keyWeight and valuesWeight split that row's width between the key and the
 * values area. Clicks on the actions button reach onActions through VariableActionClick, carrying
 * this row's variable.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

internal class VariableRowContent(
    private val keyWeight: Float,
    private val variable: ConfigurableCommandTask.Variable,
    private val valuesWeight: Float,
    private val onActions: (ConfigurableCommandTask.Variable) -> Unit
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // run makes the RowScope the receiver, so Modifier.weight, a RowScope extension, is
        // available here.
        scope.run {
            val keyText = variable.key.value
            Text(
                text = keyText,
                modifier = Modifier.weight(keyWeight),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = cardSubtitleTextStyle()
            )
            // The nested row lets the values text fill the space left in its share via weight(1f),
            // while the icons keep their natural size after it.
            Row(
                modifier = Modifier.weight(valuesWeight),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // joinToString uses the default comma-and-space separator, so values a and b show
                // as "a, b"; an empty list shows nothing.
                Text(
                    text = variable.values.joinToString(),
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cardSubtitleTextStyle()
                )
                // Both icons shift 12dp right through offset, which moves their drawing without
                // changing the space they take in layout.
                if (variable.hasErrors) {
                    Icon(
                        painter = painterResource(R.drawable.warning_circle),
                        contentDescription = null,
                        modifier = Modifier.offset(x = 12.dp),
                        tint = lightRed,
                    )
                }
                // The actions button appears only while the COMMAND_VARIABLE_ACTIONS flag is true;
                // otherwise this row never calls onActions.
                if (FeatureFlags.COMMAND_VARIABLE_ACTIONS) {
                    IconButton(onClick = VariableActionClick(onActions, variable), modifier = Modifier.offset(x = 12.dp)) {
                        Icon(
                            painter = painterResource(R.drawable.dots_three),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}

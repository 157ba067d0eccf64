/*
 * Renders a firmware-update screen from a view model's state flows: a scrolling form with a
 * required firmware picker and a keep-settings toggle, a submit button pinned below it, and a
 * full-screen overlay shown while an update state exists. Every user action is passed straight to
 * the view model (select firmware, toggle, submit, finish, retry), and the screen redraws from the
 * collected flows, so the model holds all the state apart from the text field's error wrapper. The
 * overlay shows a spinner, a check mark or a cross depending on the update's type. It adds Close
 * once the update has succeeded or failed, and also Retry after a failure, which submits again.
 */
package com.renvozo.rms.composition.presentation.view.device.update_firmware

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.updatedevicefirmware.UpdateDeviceFirmwareViewModel
import com.renvozo.rms.R
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.checkbox.TLTCheckBox
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.compose.components.views.OverlayView
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField

/**
 * Each collectAsState below turns a model flow into Compose state, so any new emission recomposes
 * only the parts that read that value.
 */
@Composable
fun UpdateDeviceFirmwareView(model: UpdateDeviceFirmwareViewModel) {
    val keepSettings by model.keepSettings.collectAsState()
    val updateState by model.updateState.collectAsState()
    // Reduces the nullable update state to PROCESS or NONE. The AnimatedContent and
    // AnimatedVisibility below then react only when an update starts or ends, not when its type or
    // message changes; for example, going from PENDING to ERROR keeps PROCESS.
    val updateStateEnum by remember {
        derivedStateOf {
            if (updateState != null) UpdateStateEnum.PROCESS else UpdateStateEnum.NONE
        }
    }

    val firmwareField by model.firmwareField.collectAsState()
    val firmwareFieldError by model.firmwareFieldError.collectAsState()
    var firmwareFieldState by remember { mutableStateOf<TextFieldState?>(null) }
    // Copies the error into local field state each time the error value changes, and clears it to
    // null when the error goes away. The explicit null check is needed before !! because a
    // delegated property cannot be smart-cast.
    LaunchedEffect(firmwareFieldError) {
        firmwareFieldState = if (firmwareFieldError != null) TextFieldState.Error(firmwareFieldError!!) else null
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the list all the height the button does not use, so the button
            // stays at the bottom however long the list is.
            LazyColumn(
                Modifier.weight(1f),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item {
                    Text(text = stringResource(R.string.update_firmware_helper_text_upgrade))
                }
                item {
                    LabeledClickOnlySearchTextField(
                        value = firmwareField,
                        label = "Firmware",
                        onClick = model::onSelectFirmware,
                        required = true,
                        state = firmwareFieldState,
                        placeHolderText = "Search firmware"
                    )
                }
                item {
                    // The whole row handles the tap and calls the model's toggle. The checkbox is
                    // only given the current keepSettings value, so the row redraws once the model
                    // emits the new value.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickableWithoutIndication {
                                model.onToggleKeepSettings()
                            },
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TLTCheckBox(keepSettings, null)
                        // The label switches to W600 weight while keepSettings is true, so its
                        // look follows the checkbox.
                        Text(
                            text = "Keep all settings after firmware update",
                            modifier = Modifier.weight(1f),
                            fontWeight = if (keepSettings) FontWeight.W600 else FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            // The submit button animates out as soon as an update state appears, so it cannot be
            // pressed again while the overlay covers the form.
            AnimatedVisibility(updateStateEnum == UpdateStateEnum.NONE) {
                TLTButton(
                    modifier = Modifier.padding(16.dp),
                    text = "Set update",
                    onClick = model::onSubmit
                )
            }
        }

        // Drawn after the Column inside the same Box, so it sits above the form. The NONE target
        // renders nothing, which means only entering and leaving PROCESS is animated.
        AnimatedContent(
            targetState = updateStateEnum,
            label = "animation_update_state"
        ) {
            when (it) {
                UpdateStateEnum.PROCESS -> {
                    // AnimatedContent keeps composing the old PROCESS content during its exit
                    // animation, when updateState may already be null. Returning early leaves the
                    // overlay empty for that frame instead of reading a null state.
                    val processState = updateState ?: return@AnimatedContent
                    OverlayView(backgroundColor = MaterialTheme.colorScheme.background.copy(alpha = 0.8f)) {
                        Column(
                            Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A second, nested AnimatedContent cross-fades the status icon each
                            // time the update's type changes, for example from the spinner to the
                            // check mark.
                            AnimatedContent(
                                targetState = processState.type,
                                label = "animation_process_type",
                                content = {
                                    when (it) {
                                        UpdateDeviceFirmwareViewModel.UpdateProcess.Type.PENDING -> {
                                            CircularProgressIndicator()
                                        }

                                        UpdateDeviceFirmwareViewModel.UpdateProcess.Type.SUCCESSFUL -> {
                                            Icon(
                                                painter = painterResource(com.renvozo.rms.compose.components.R.drawable.checkmark_circle),
                                                contentDescription = null,
                                                tint = Color.Green
                                            )
                                        }

                                        UpdateDeviceFirmwareViewModel.UpdateProcess.Type.ERROR -> {
                                            Icon(
                                                painter = painterResource(com.renvozo.rms.compose.components.R.drawable.xmark),
                                                contentDescription = null,
                                                tint = Color.Red
                                            )
                                        }
                                    }
                                }
                            )
                            // Copied to a local val so the null check smart-casts it. The spacer
                            // and text are added only when a message exists.
                            val message = processState.message
                            if (message != null) {
                                Spacer(Modifier.height(16.dp))
                                Text(
                                    text = message,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                            // Close appears for both final types, SUCCESSFUL and ERROR, and hands
                            // control to the model's onFinishUpdate. It stays hidden while the
                            // update is PENDING.
                            AnimatedVisibility(processState.type == UpdateDeviceFirmwareViewModel.UpdateProcess.Type.SUCCESSFUL || processState.type == UpdateDeviceFirmwareViewModel.UpdateProcess.Type.ERROR) {
                                TLTButton(
                                    modifier = Modifier.padding(top = 64.dp),
                                    text = "Close",
                                    onClick = model::onFinishUpdate
                                )
                            }
                            // Retry appears only for ERROR and calls the same onSubmit as the
                            // form's button, so it submits whatever firmware and keep-settings
                            // values the model currently holds.
                            AnimatedVisibility(processState.type == UpdateDeviceFirmwareViewModel.UpdateProcess.Type.ERROR) {
                                TLTButton(
                                    modifier = Modifier.padding(top = 16.dp),
                                    text = "Retry",
                                    onClick = model::onSubmit
                                )
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}

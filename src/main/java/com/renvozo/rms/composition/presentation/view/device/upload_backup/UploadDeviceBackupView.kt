/*
 * Shows a screen for choosing a backup and uploading it to a device, driven by the view model's
 * state flows. The backup field, its error and the upload process are collected as Compose state.
 * A non-null upload process puts an overlay over the form that shows an animated indicator, an
 * optional message and, once the process has finished or failed, Close and Retry buttons. User
 * actions go back to the model through onSelectBackup, onSubmit and onFinishUpload. The model
 * therefore decides when uploadState becomes null again, which removes the overlay.
 */
package com.renvozo.rms.composition.presentation.view.device.upload_backup

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renvozo.features.uploaddevicebackup.UploadDeviceBackupViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.compose.components.views.OverlayView
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField

@Composable
fun UploadDeviceBackupView(model: UploadDeviceBackupViewModel) {
    val uploadState by model.uploadState.collectAsState()
    // The remembered derivedStateOf reads the delegated uploadState, so it recomputes whenever
    // that changes. It reduces the process to two cases so the transitions below run only when a
    // process starts or ends. For example, a change in a running process's message keeps PROCESS
    // and does not replay the overlay transition.
    val uploadStateEnum by remember {
        derivedStateOf {
            when {
                uploadState != null -> UploadStateEnum.PROCESS
                else -> UploadStateEnum.NONE
            }
        }
    }

    val backupField by model.backupField.collectAsState()
    val backupFieldError by model.backupFieldError.collectAsState()

    // The field state is kept separately and is set only by the effect below, so the field shows
    // an error only while the model reports one.
    var backupFieldState by remember { mutableStateOf<TextFieldState?>(null) }

    // Keyed on the error, the effect reruns on each change. A null error gives a null state, which
    // clears the error display.
    LaunchedEffect(backupFieldError) {
        backupFieldState = backupFieldError?.let {
            TextFieldState.Error(it)
        }
    }

    // The Box stacks the overlay from AnimatedContent on top of the form column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) makes the list take the remaining height, which keeps the submit button
            // at the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(
                    top = 8.dp,
                    start = 16.dp,
                    end = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                item(content = `ComposableSingletons$UploadDeviceBackupViewKt`.description)

                item {
                    // Tapping this field only calls onSelectBackup. The shown value always comes
                    // from the model's backupField.
                    LabeledClickOnlySearchTextField(
                        value = backupField,
                        state = backupFieldState,
                        label = "Backup",
                        placeHolderText = "Search backup",
                        enabled = true,
                        onClick = model::onSelectBackup
                    )
                }
            }

            // The submit button hides while a process exists, so onSubmit cannot be sent again
            // from the form during an upload.
            AnimatedVisibility(
                visible = uploadStateEnum == UploadStateEnum.NONE
            ) {
                TLTButton(
                    modifier = Modifier.padding(16.dp),
                    text = "Set update",
                    onClick = model::onSubmit
                )
            }
        }

        AnimatedContent(
            targetState = uploadStateEnum,
            label = "animation_upload_state",
        ) { state ->
            when (state) {
                UploadStateEnum.PROCESS -> {
                    // AnimatedContent can keep drawing the PROCESS content during its exit after
                    // uploadState has become null. Returning early then draws nothing instead of
                    // reading a null process.
                    val currentProcess = uploadState ?: return@AnimatedContent
                    OverlayView(
                        backgroundColor = MaterialTheme.colorScheme.background.copy(alpha = 0.8f),
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // This nested transition animates only the indicator when the process
                            // type changes, so the message and buttons stay in place.
                            AnimatedContent(
                                targetState = currentProcess.type,
                                label = "animation_process_type",
                                content = `ComposableSingletons$UploadDeviceBackupViewKt`.processIndicator,
                            )
                            // The Spacer is inside let, so the 16dp gap appears only when there is
                            // a message.
                            currentProcess.message?.let { message ->
                                Spacer(modifier = Modifier.height(16.dp))
                                Text(
                                    text = message,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }

                            // Close shows for both SUCCESSFUL and ERROR and passes the end of the
                            // process to the model through onFinishUpload.
                            AnimatedVisibility(
                                visible = currentProcess.type == UploadDeviceBackupViewModel.UploadProcess.Type.SUCCESSFUL || currentProcess.type == UploadDeviceBackupViewModel.UploadProcess.Type.ERROR
                            ) {
                                TLTButton(
                                    modifier = Modifier.padding(top = 64.dp),
                                    text = "Close",
                                    onClick = model::onFinishUpload
                                )
                            }

                            // Retry shows only for ERROR. It reuses onSubmit, so a retry takes the
                            // same path as the first submit.
                            AnimatedVisibility(
                                visible = currentProcess.type == UploadDeviceBackupViewModel.UploadProcess.Type.ERROR,
                            ) {
                                TLTButton(
                                    modifier = Modifier.padding(top = 16.dp),
                                    text = "Retry",
                                    onClick = model::onSubmit
                                )
                            }
                        }
                    }
                }

                // Nothing is drawn for NONE, so the form underneath stays visible and usable.
                UploadStateEnum.NONE -> {}
            }
        }
    }
}

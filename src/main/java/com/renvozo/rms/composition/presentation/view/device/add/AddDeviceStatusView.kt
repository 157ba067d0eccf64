/*
 * Renders the add-device status screen from an AddDeviceStatusViewModel, whose progress, message
 * and button-visibility state flows are collected as Compose state so that each emission
 * recomposes the screen. All messages are drawn inside one card in a scrolling list, each as a
 * type-specific tinted icon beside its text, followed by an optional animated progress bar.
 * Whenever the message list changes, the list scrolls to its last item. A Continue button fades in
 * when the view model allows it and calls onBack.
 */
package com.renvozo.rms.composition.presentation.view.device.add

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renvozo.features.add_device.status.AddDeviceStatusViewModel
import com.renvozo.features.add_device.status.StatusMessageType
import com.renvozo.features.add_device.status.StatusProgress
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.theme.colorPending
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.common.TLTLinearProgressIndicator

@Composable
fun AddDeviceStatusView(viewModel: AddDeviceStatusViewModel) {
    val progress by viewModel.progress.collectAsState()
    val messages by viewModel.messages.collectAsState()
    val continueButtonVisible by viewModel.continueButtonVisible.collectAsState()
    val messagesListState = rememberLazyListState()

    // Keep the newest message in view whenever the message list changes
    LaunchedEffect(messages) {
        // Before the first layout pass, layoutInfo reports no items, and scrolling to index -1
        // would be invalid, so the effect stops here.
        if (messagesListState.layoutInfo.totalItemsCount == 0) return@LaunchedEffect
        // The list holds five items (three spacers, the card and the progress slot), so this
        // scrolls to index 4, which brings the bottom of the message card and the progress bar
        // into view.
        messagesListState.animateScrollToItem(messagesListState.layoutInfo.totalItemsCount - 1)
    }

    Column {
        // The weight gives the list all the height the button does not use, which keeps the button
        // pinned below the list.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
        ) {
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item { Spacer(modifier = Modifier.height(8.dp)) }
            // Every message sits in this single item, so the card scrolls and recomposes as a
            // whole rather than per message.
            item {
                TLTCard(
                    content = {
                        Column(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 12.dp,
                                bottom = 8.dp
                            ),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            content = {
                                messages.forEach { message ->
                                    Message(message.type, message.message)
                                }
                            }
                        )
                    }
                )
            }
            item { Spacer(modifier = Modifier.height(8.dp)) }
            // This item exists even when progress is null, with empty content, which keeps the
            // item count stable for the scroll effect above.
            item { progress?.let { StatusProgressIndicator(it) } }
        }
        // While hidden, the button takes no space, so the list fills the whole column.
        AnimatedVisibility(
            visible = continueButtonVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            TLTButton(
                modifier = Modifier.padding(16.dp),
                text = "Continue",
                onClick = { viewModel.onBack() }
            )
        }
    }
}

@Composable
private fun StatusProgressIndicator(progress: StatusProgress) {
    // The target is the ratio of value to total, and each new target animates from the currently
    // drawn fraction instead of jumping.
    val animatedProgress by animateFloatAsState(
        targetValue = (progress.value / progress.total).toFloat(),
        label = "animation_progress"
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        TLTLinearProgressIndicator(animatedProgress)
        // The view model's preformatted visualValue is shown centered under the bar.
        Text(
            text = progress.visualValue,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.labelLarge,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun Message(type: StatusMessageType, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is decorative (no content description), and the adjacent text carries the
        // meaning.
        Icon(
            painter = painterResource(getIcon(type)),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = color(type)
        )
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
                .copy(color = MaterialTheme.colorScheme.onBackground.copy(alpha = .8f))
        )
    }
}

/**
 * The when has no else branch, so adding a StatusMessageType constant breaks compilation here and
 * in color until it is mapped.
 */
private fun getIcon(type: StatusMessageType): Int = when (type) {
    StatusMessageType.COMPLETED -> R.drawable.checkmark_circle
    StatusMessageType.PENDING -> R.drawable.info_circle
    StatusMessageType.WARNING -> R.drawable.warning_circle
    StatusMessageType.ERROR -> R.drawable.xmark
}

/**
 * This must be composable because it reads LocalContentColor and MaterialTheme. PENDING inherits
 * the surrounding content color instead of using a fixed one.
 */
@Composable
private fun color(type: StatusMessageType) = when (type) {
    StatusMessageType.COMPLETED -> lightGreen
    StatusMessageType.PENDING -> LocalContentColor.current
    StatusMessageType.WARNING -> colorPending
    StatusMessageType.ERROR -> MaterialTheme.colorScheme.error
}

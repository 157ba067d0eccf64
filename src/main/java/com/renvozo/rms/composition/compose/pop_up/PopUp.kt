/*
 * Renders a pop-up notification card from a PopUp's observed state, with a colour and icon chosen
 * by its type, an optional message and an optional action button. PopUp collects the state and
 * wraps the card in a swipe-to-dismiss box only when the state carries a dismiss callback. _PopUp
 * builds the card itself. A DOWNLOAD action checks storage permission first below Android 10, and
 * the permission state's onGranted callback runs the action's onClick.
 */
package com.renvozo.rms.composition.compose.pop_up

import android.os.Build
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.rms.compose.components.R
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.permission.rememberStoragePermissionState
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
internal fun PopUp(
    popUp: PopUp
) {
    // Each new state emitted by the PopUp recomposes the card with its current type, message and
    // action.
    val state by popUp.state.collectAsState()

    // Holding the card as a lambda lets both branches below render the same content.
    val popUpComposable: @Composable () -> Unit = {
        _PopUp(state)
    }

    // Swiping is offered only when a dismiss callback exists; without one the card stays fixed in
    // place.
    if (state.onDismiss != null) {
        // A swipe toward any value other than Settled, in either direction, calls onDismiss.
        // Returning true accepts every change, including a return to Settled.
        val swipableState = rememberSwipeToDismissBoxState(
            confirmValueChange = { value ->
                if (value != SwipeToDismissBoxValue.Settled) {
                    // The callback is read again through a safe call because the nullable property
                    // cannot be smart-cast inside this lambda.
                    state.onDismiss?.invoke()
                }
                true
            }
        )
        // The background content is empty, so nothing shows behind the card while it slides.
        SwipeToDismissBox(
            state = swipableState,
            backgroundContent = {},
        ) {
            popUpComposable()
        }
    } else {
        popUpComposable()
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun _PopUp(
    state: PopUp.State,
) {
    // Once permission is granted, this callback runs the action's onClick if an action is present.
    val storagePermissionState = rememberStoragePermissionState(
        onGranted = {
            state.action?.onClick?.invoke()
        },
    )

    // INFO follows the theme's primary colour, while SUCCESS and ERROR use fixed colours.
    val backgroundColor = when (state.type) {
        PopUp.Type.SUCCESS -> lightGreen
        PopUp.Type.INFO -> MaterialTheme.colorScheme.primary
        PopUp.Type.ERROR -> lightRed
    }

    // When the type of a shown pop-up changes, the card fades to the new colour instead of
    // switching at once.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = backgroundColor,
        label = "animation_background_color"
    )

    // The icon matches the colour chosen by type. Its empty content description gives it no spoken
    // label.
    val leading: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                when (state.type) {
                    PopUp.Type.SUCCESS -> R.drawable.checkmark_circle
                    PopUp.Type.INFO -> R.drawable.info_circle
                    PopUp.Type.ERROR -> R.drawable.warning_circle
                }
            ),
            contentDescription = ""
        )
    }

    // animateContentSize smooths height changes, such as the message growing from one line to two
    // or the action appearing.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(
            containerColor = animatedBackgroundColor,
            contentColor = Color.White
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                leading()
                // Weight 1f lets the message take the remaining width, which pushes the action
                // button to the end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    state.message?.let {
                        Text(
                            text = it,
                            style = MaterialTheme.typography.bodySmall,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
                // The button is drawn only when the state has an action.
                state.action?.let {
                    RMSTextButton(
                        text = it.title,
                        onClick = {
                            when (it.type) {
                                PopUp.Action.Type.DOWNLOAD -> {
                                    // On SDK 28 without the permission, a tap launches the request
                                    // instead of the action. On SDK 29 and above, the action runs
                                    // directly whatever the status is.
                                    val isGranted = storagePermissionState.status.isGranted
                                    // Storage permission is only requested below Android 10
                                    if (!isGranted && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        storagePermissionState.launchPermissionRequest()
                                    } else {
                                        it.onClick.invoke()
                                    }
                                }

                                // Regular actions run immediately, without any permission check.
                                PopUp.Action.Type.REGULAR -> {
                                    it.onClick.invoke()
                                }
                            }
                        },
                        contentColor = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * The preview builds a pop-up that sets only a message and shows it inside the theme wrapper.
 */
@Preview
@Composable
private fun PopUpPreview() {
    RenvozoThemeWrapper {
        PopUp(
            popUp = PopUp { message = "Download started" }
        )
    }
}

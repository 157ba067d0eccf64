package com.renvozo.rms.composition.presentation.view.remote.access.list.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle

/**
 * Body of a remote access card: name with the actions button, address and protocol (with the
 * network level authentication explanation when it applies), company, creation time and tags.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun RemoteAccessListItemBoxContent(
    onActions: () -> Unit,
    onExplainNetworkLevelAuthentication: () -> Unit,
    state: State<RemoteAccessModel.State>,
    onEditTags: () -> Unit,
    onViewAllTags: () -> Unit,
) {
    val value = state.value
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.weight(1f),
                text = value.name,
                style = cardTitleTextStyle(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            IconButton(onClick = onActions) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = R.drawable.dots_three),
                    contentDescription = "Remote access actions",
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Subtitle(
                modifier = Modifier.weight(1f, fill = false),
                text = "${value.address} · ${value.protocol.title}",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (value.networkLevelAuthentication) {
                ExplanationActionButton(
                    contentDescription = "Explain network level authentication",
                    onExplain = onExplainNetworkLevelAuthentication,
                )
            }
        }
        Subtitle(text = "#${value.companyId} ${value.companyName}", maxLines = 1, overflow = TextOverflow.Ellipsis)
        Subtitle(text = value.createdAt, maxLines = 1)
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            RemoteAccessTagChips(state)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            RMSTextButton(text = "Edit tags", onClick = onEditTags)
            // "View all" lists every tag in a modal, for cards whose chips do not fit.
            if (value.tags.isNotEmpty()) {
                RMSTextButton(text = "View all tags", onClick = onViewAllTags)
            }
        }
    }
}

@Composable
internal fun RemoteAccessListItemPreviewContent() {
    RemoteAccessListItem(
        model = RemoteAccessModel(
            1,
            999,
            "RUTX12 access",
            "192.168.1.10",
            "80",
            RemoteAccessProtocol.HTTP,
            true,
            429,
            "Company",
            listOf(RemoteAccessTag(1, "Tag"), RemoteAccessTag(2, "Test tag")),
            "2099-12-31 23:59:59"
        ),
        onEditTags = {},
        onViewAllTags = {},
        onExplainNetworkLevelAuthentication = {},
        onActions = {},
        onDetails = {},
    )
}

/*
 * Renders a scrollable detail screen for one report, with all its data taken from a
 * ReportDetailsViewModel. Most fields come from the view model's state flow, which is collected so
 * that each new emission recomposes the screen; only the period row reads the report property
 * directly. A padded column shows labelled fields split by dividers. Periodic reports also get a
 * next-run row and an on/off status toggle, whose in-progress look is driven by the isToggling
 * flow. Below the fields, a list of action tiles sends clicks to view model handlers, and Generate
 * appears only for single reports.
 */
package com.renvozo.rms.composition.presentation.view.report.details

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.reports.ReportDetailsViewModel
import com.renvozo.features.reports.getPeriodValue
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.switch_.TLTSwitch
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.button.ListTileButton
import com.renvozo.rms.composition.compose.button.ListTileButtonType
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.features.common.domain.model.report.Report

/**
 * Silences the long-method check for this composable, where each field group repeats the same
 * label-and-value pattern inline.
 */
@Suppress("LongMethod")
@Composable
fun ReportDetailsView(viewModel: ReportDetailsViewModel) {
    // Read directly rather than collected as state, and used only by the Period row; every other
    // field comes from reportState.
    val report = viewModel.report
    // collectAsState keeps a subscription while this composable is in composition and recomposes
    // on each new state value.
    val reportState by viewModel.state.collectAsState()
    // True while a status change is in progress; it swaps the status text for a spinner and
    // disables the switch.
    val toggling by viewModel.isToggling.collectAsState()

    // The whole screen scrolls as one column, so the fields and the action tiles move together;
    // rememberScrollState keeps the position across recompositions.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // The field block has 16 dp padding on the sides and bottom but none on top; the action
        // tiles sit outside this padded block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // Field groups and dividers are spaced 12 dp apart, and inside each group the label
            // and its value are 4 dp apart.
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "Description",
                        style = cardSubtitleTextStyle(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // An empty description shows a dash so the value row never disappears. The
                    // text wraps to at most three lines before the ellipsis, while every other
                    // field is cut to a single line.
                    Subtitle(
                        text = if (reportState.description.isEmpty()) "-" else reportState.description,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                TLTDivider()
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "Company",
                        style = cardSubtitleTextStyle(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // A companyId of 42 renders as "#42 " followed directly by the name. The
                    // trailing space inside the string is the only gap, since this Row sets no
                    // spacing.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The id is given LocalContentColor explicitly; the name beside it passes
                        // no color.
                        Subtitle(
                            "#${reportState.companyId} ",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = LocalContentColor.current,
                        )
                        Subtitle(
                            reportState.companyName,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
                TLTDivider()
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "Type",
                        style = cardSubtitleTextStyle(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // When used as an expression over Report.Type, this has no else branch, so a
                    // new type value stops compilation until it gets a label here.
                    val typeText = when (reportState.type) {
                        Report.Type.SINGLE -> "Single"
                        Report.Type.PERIODIC -> "Periodic"
                    }

                    Subtitle(text = typeText, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                TLTDivider()
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "Period",
                        style = cardSubtitleTextStyle(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The period text comes from the getPeriodValue extension on the report
                    // property, not from reportState, so it follows that object rather than the
                    // collected state.
                    Subtitle(text = report.getPeriodValue(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                TLTDivider()
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = "Applied for",
                        style = cardSubtitleTextStyle(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // This uses the same exhaustive mapping style for whom the report targets, and
                    // a new AppliedFor value must get a label here too.
                    val appliedText = when (reportState.appliedFor) {
                        Report.AppliedFor.DEVICE -> "Device"
                        Report.AppliedFor.TAG -> "Tag"
                        Report.AppliedFor.COMPANY -> "Company"
                    }
                    Subtitle(text = appliedText, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                // The next-run row and the status toggle exist only for periodic reports. The
                // divider before each of them sits inside this branch, so single reports end
                // cleanly after Applied for.
                if (reportState.type == Report.Type.PERIODIC) {
                    TLTDivider()
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = "Next report at",
                            style = cardSubtitleTextStyle(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // nextReportAt is passed straight to Subtitle, with no formatting done in
                        // this view.
                        Subtitle(
                            text = reportState.nextReportAt,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    TLTDivider()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the label all leftover width, which pushes the status
                        // text and the switch to the right edge.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "Report status",
                            style = cardSubtitleTextStyle(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // AnimatedContent is keyed on toggling, so each change animates
                            // between a 20 dp spinner and the on/off text. The lambda's loading
                            // parameter is the value being shown, not a fresh read of the flow.
                            AnimatedContent(
                                toggling,
                                label = "animation_toggle",
                            ) { loading ->
                                if (loading) {
                                    TLTCircularProgressIndicator(size = 20.dp)
                                } else {
                                    Subtitle(
                                        text = if (reportState.isActive) "on" else "off",
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }
                            }
                            // The switch keeps no state of its own. Its checked value comes only
                            // from reportState.isActive, and the new value passed to the lambda
                            // is ignored, so the view model must flip the status. The switch is
                            // disabled while toggling.
                            TLTSwitch(checked = reportState.isActive, enabled = !toggling) {
                                viewModel.onToggleReportStatus()
                            }
                        }
                    }
                }
            }
        }

        //region Actions
        ListTileButton(
            title = "Edit",
            onClick = viewModel::onEdit,
        )
        // Generate is offered only for single reports, and its leading divider is inside the same
        // branch, so hiding the tile leaves no doubled divider.
        if (reportState.type == Report.Type.SINGLE) {
            TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
            ListTileButton(title = "Generate", onClick = viewModel::onGenerate)
        }
        // This divider and the ones below are inset by 16 dp on both sides, which lines them up
        // with the padded field block above.
        TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
        ListTileButton(title = "Generated reports list", onClick = viewModel::onGeneratedReports)
        TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
        // Remove uses the danger style and hides the disclosure indicator, while the other tiles
        // leave that parameter at its default.
        ListTileButton(
            title = "Remove",
            showDisclosureIndicator = false,
            type = ListTileButtonType.DANGER,
            onClick = viewModel::onDelete,
        )
        //endregion
    }
}

/*
 * Renders a Datadog operations card from a DatadogWidgetState snapshot and reports every user
 * action through callbacks instead of changing any state itself. One composable reads the
 * connection state and config, log filter, incidents, pipelines and logs, and each button hands a
 * value to its callback. The caller must supply a new state for the screen to change. Click
 * lambdas are remembered, keyed on the callback and the value they capture, so a lambda is rebuilt
 * only when one of those keys changes.
 */
package dev.all4.widgets.datadog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import dev.all4.widgets.PrimaryButton
import dev.all4.widgets.SectionCard
import dev.all4.widgets.ThemeColors
import dev.all4.widgets.ThemeDimensions
import dev.all4.widgets.ThemeTypography

/**
 * Every callback defaults to a no-op, so passing only state gives a display-only card whose
 * buttons do nothing.
 */
@Composable
fun DatadogIntegrationWidget(
    state: DatadogWidgetState,
    modifier: Modifier = Modifier,
    title: String = "Datadog Operations",
    subtitle: String = "Incident, log, and pipeline monitoring widget",
    onConnectionConfigChange: (McpConnectionConfig) -> Unit = {},
    onConnect: () -> Unit = {},
    onDisconnect: () -> Unit = {},
    onLogFilterChange: (DatadogLogFilter) -> Unit = {},
    onIncidentClick: (DatadogIncident) -> Unit = {},
    onCreatePipeline: (DataPipeline) -> Unit = {},
    onTogglePipeline: (DataPipeline) -> Unit = {},
) {
    // The header action and the status text colour both depend only on whether connectionState
    // equals CONNECTED.
    SectionCard(
        title = title,
        modifier = modifier,
        subtitle = subtitle,
        headerActions = {
            if (state.connectionState == McpConnectionState.CONNECTED) {
                // Only CONNECTED shows Disconnect; any other state shows Connect, so a retry stays
                // possible in every non-connected state.
                PrimaryButton(onClick = onDisconnect) { Text("Disconnect") }
            } else {
                PrimaryButton(onClick = onConnect) { Text("Connect") }
            }
        },
        content = {
            Text(
                text = "Connection: ${state.connectionState.name}",
                style = ThemeTypography.bodyStrong,
                color = if (state.connectionState == McpConnectionState.CONNECTED) ThemeColors.success else ThemeColors.warning,
            )
            Text(
                text = "Site: ${state.connectionConfig.site} • API key: ${state.connectionConfig.apiKeyHint.ifBlank { "<not set>" }}",
                style = ThemeTypography.caption,
                color = ThemeColors.textSecondary,
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // ifBlank also treats a whitespace-only query as unset, so it shows the
                // placeholder rather than invisible spaces.
                Text(
                    text = "Log filter: ${state.logFilter.query.ifBlank { "<empty>" }}",
                    style = ThemeTypography.caption,
                    color = ThemeColors.textSecondary,
                )
                // The widget does not change the filter itself; it sends a fresh DatadogLogFilter
                // built from its constructor defaults, and only the caller's new state updates the
                // label.
                TextButton(
                    onClick = remember(onLogFilterChange) {
                        { onLogFilterChange(DatadogLogFilter()) } // Reset to default
                    },
                    content = { Text("Reset") },
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
                Text(text = "Incidents", style = ThemeTypography.bodyStrong, color = ThemeColors.textPrimary)
                // Every incident is listed with no cap, unlike the logs section below, and each
                // row passes the incident object as captured to onIncidentClick.
                state.incidents.forEach { incident ->
                    TextButton(
                        onClick = remember(onIncidentClick, incident) {
                            { onIncidentClick(incident) }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                            Text(
                                text = "#${incident.id} • ${incident.severity} • ${incident.status} • ${incident.title}",
                                style = ThemeTypography.bodySmall,
                                color = ThemeColors.textPrimary,
                            )
                        },
                    )
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(text = "Pipelines", style = ThemeTypography.bodyStrong, color = ThemeColors.textPrimary)
                    // The id comes from the current list size: with two pipelines, Create sends
                    // "pipeline-3". The new pipeline starts enabled. Keying remember on state
                    // rebuilds the lambda when state changes, so it does not keep an old size.
                    TextButton(
                        onClick = remember(onCreatePipeline, state) {
                            { onCreatePipeline(DataPipeline("pipeline-${state.pipelines.size + 1}", "New Pipeline", true)) }
                        },
                        content = { Text("Create") },
                    )
                }
                // A row sends the pipeline unchanged; the caller flips enabled. The label changes
                // only after the caller supplies a new state.
                state.pipelines.forEach { pipeline ->
                    TextButton(
                        onClick = remember(onTogglePipeline, pipeline) {
                            { onTogglePipeline(pipeline) }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                            Text(
                                text = "${pipeline.name} • ${if (pipeline.enabled) "enabled" else "disabled"}",
                                style = ThemeTypography.bodySmall,
                                color = ThemeColors.textPrimary,
                            )
                        },
                    )
                }
            }

            if (state.logs.isNotEmpty()) {
                // The whole Logs section, heading included, appears only when at least one log
                // exists.
                Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
                    Text(text = "Logs", style = ThemeTypography.bodyStrong, color = ThemeColors.textPrimary)
                    // At most the first six entries are shown, in list order. With ten logs,
                    // entries 7 to 10 are not rendered.
                    state.logs.take(6).forEach { log ->
                        Text(
                            text = "${log.timestamp} • ${log.service} • ${log.level} • ${log.message}",
                            style = ThemeTypography.caption,
                            color = ThemeColors.textSecondary,
                        )
                    }
                }
            }
        },
    )
}

/*
 * Composables that draw dashboard cards: a grid of KPI tiles and a Kubernetes cluster monitor,
 * each wrapped in a SectionCard, with every figure drawn by MetricTile. The monitor holds no state
 * of its own. It reads everything from DashboardK8sState and reports refresh, filter, node and pod
 * taps only through callbacks, so a change appears only after the caller supplies a new state and
 * recomposes. MetricTile colours the trend by its sign and the invertTrend flag, then prints it as
 * a signed percentage.
 */
package dev.all4.widgets.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dev.all4.widgets.Grid
import dev.all4.widgets.PrimaryButton
import dev.all4.widgets.SectionCard
import dev.all4.widgets.ThemeColors
import dev.all4.widgets.ThemeDimensions
import dev.all4.widgets.ThemeTypography

@Composable
fun DashboardMetricsWidget(
    metrics: List<DashboardMetricData>,
    modifier: Modifier = Modifier,
    title: String? = "Key Metrics",
    subtitle: String? = "Precomposed KPI cards for operations dashboards",
) {
    SectionCard(
        title = title,
        subtitle = subtitle,
        modifier = modifier,
    ) {
        // The column count is fixed at three whatever the list size, and each tile is a MetricTile
        // with its default modifier.
        Grid(
            items = metrics,
            columns = 3,
            horizontalSpacing = ThemeDimensions.Spacing.sm,
            verticalSpacing = ThemeDimensions.Spacing.sm,
        ) { metric -> MetricTile(metric) }
    }
}

/**
 * Every callback defaults to a no-op, so a caller that omits one gets a button that renders but
 * does nothing.
 */
@Composable
fun DashboardK8sMonitorWidget(
    state: DashboardK8sState,
    modifier: Modifier = Modifier,
    title: String? = "Cluster Overview",
    subtitle: String? = "Token-aware Kubernetes monitor widget",
    onFilterChange: (K8sFilter) -> Unit = {},
    onPodClick: (PodInfo) -> Unit = {},
    onNodeClick: (NodeInfo) -> Unit = {},
    onRefresh: () -> Unit = {},
) {
    SectionCard(
        title = title,
        subtitle = subtitle,
        headerActions = {
            PrimaryButton(onClick = onRefresh) { Text("Refresh") }
        },
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.md),
            verticalAlignment = Alignment.Top,
        ) {
            // The value is built as healthy over total, so 3 healthy nodes of 4 shows "3/4". Both
            // tiles take weight(1f) and split the row width equally.
            MetricTile(
                metric = DashboardMetricData(
                    title = "Healthy Nodes",
                    value = "${state.clusterHealth.healthyNodes}/${state.clusterHealth.totalNodes}",
                    color = ThemeColors.success,
                ),
                modifier = Modifier.weight(1f),
            )
            MetricTile(
                metric = DashboardMetricData(
                    title = "Running Pods",
                    value = "${state.clusterHealth.runningPods}/${state.clusterHealth.totalPods}",
                    color = ThemeColors.accentPrimary,
                ),
                modifier = Modifier.weight(1f),
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // A null namespace or status prints as "*", so namespace "prod" with a null status
            // reads "Filter: namespace=prod status=*".
            Text(
                text = "Filter: namespace=${state.filter.namespace ?: "*"} status=${state.filter.status ?: "*"}",
                color = ThemeColors.textSecondary,
                style = ThemeTypography.caption,
            )
            TextButton(
                onClick = { onFilterChange(K8sFilter()) },
            ) {
                Text(
                    text = "Filter",
                    color = ThemeColors.textPrimary,
                    style = ThemeTypography.label,
                )
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
            Text(
                text = "Nodes",
                color = ThemeColors.textPrimary,
                style = ThemeTypography.bodyStrong,
            )
            // There is one full-width button per node, in list order, and the tapped node is
            // handed to onNodeClick. An empty list still shows the "Nodes" heading with nothing
            // under it, and the same holds for pods below.
            state.nodes.forEach { node ->
                TextButton(
                    onClick = { onNodeClick(node) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = "${node.name} • ${node.status} • CPU ${node.cpuUsagePercent}% • MEM ${node.memoryUsagePercent}%",
                        color = ThemeColors.textPrimary,
                        style = ThemeTypography.bodySmall,
                    )
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
            Text(
                text = "Pods",
                color = ThemeColors.textPrimary,
                style = ThemeTypography.bodyStrong,
            )
            state.pods.forEach { pod ->
                TextButton(
                    onClick = { onPodClick(pod) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = "${pod.namespace}/${pod.name} • ${pod.status} • restarts ${pod.restarts}",
                        color = ThemeColors.textPrimary,
                        style = ThemeTypography.bodySmall,
                    )
                }
            }
        }

        // Unlike nodes and pods, the whole Events section, heading included, is left out when
        // there are no events. Events are plain text and cannot be tapped.
        if (state.events.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
                Text(
                    text = "Events",
                    color = ThemeColors.textPrimary,
                    style = ThemeTypography.bodyStrong,
                )
                state.events.forEach { event ->
                    Text(
                        text = "${event.time} • ${event.type}: ${event.message}",
                        color = ThemeColors.textSecondary,
                        style = ThemeTypography.caption,
                    )
                }
            }
        }
    }
}

/**
 * Draws one metric as a card with its title, its value in metric.color and its trend line. The
 * modifier is applied before fillMaxWidth, which lets the monitor's row pass weight(1f).
 */
@Composable
internal fun MetricTile(metric: DashboardMetricData, modifier: Modifier = Modifier) {
    // invertTrend marks metrics where a rising value is bad
    val trendColor = when {
        metric.trend > 0f && !metric.invertTrend -> ThemeColors.success
        metric.trend > 0f && metric.invertTrend -> ThemeColors.error
        metric.trend < 0f && !metric.invertTrend -> ThemeColors.error
        metric.trend < 0f && metric.invertTrend -> ThemeColors.success
        else -> ThemeColors.textSecondary
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.surface2),
    ) {
        Column(
            modifier = Modifier.padding(ThemeDimensions.Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs),
        ) {
            Text(
                text = metric.title,
                color = ThemeColors.textSecondary,
                style = ThemeTypography.caption,
            )
            Text(
                text = metric.value,
                color = metric.color,
                style = ThemeTypography.title,
            )
            // Negative values keep the minus sign that format produces, so only zero and above get
            // "+", and zero shows "+0.0%".
            val trendSign = if (metric.trend >= 0f) "+" else ""
            Text(
                text = "$trendSign${"%.1f".format(metric.trend * 100)}%",
                color = trendColor,
                style = ThemeTypography.bodySmall,
            )
        }
    }
}

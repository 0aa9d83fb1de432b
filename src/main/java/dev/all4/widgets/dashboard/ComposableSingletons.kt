package dev.all4.widgets.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Composable lambdas shared by the dashboard widgets.
 */
internal object ComposableSingletons {
    
    // Grid cell content: one MetricTile per metric
    internal val metricTileCell: @Composable RowScope.(DashboardMetricData) -> Unit = { metric ->
        MetricTile(metric)
    }
    
    // PrimaryButton content: the "Refresh" label
    internal val refreshLabel: @Composable (RowScope.() -> Unit) = {
        Text("Refresh")
    }
    
    // TextButton content: the "Reset filter" label
    internal val resetFilterLabel: @Composable (RowScope.() -> Unit) = {
        Text("Reset filter")
    }
}

package dev.all4.widgets.dashboard

import androidx.compose.ui.graphics.Color

/**
 * Metric data shown in a dashboard MetricTile.
 */
data class DashboardMetricData(
    val title: String,
    val value: String,
    val trend: Float = 0f,
    val color: Color = Color(0xFF4C8DFF),
    val sparklineData: List<Float> = emptyList(),
    val invertTrend: Boolean = false,
)

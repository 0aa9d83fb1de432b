/*
 * Checks two dashboard widgets: the trend text and colour on the metrics card, and the summary
 * lines and callbacks of the Kubernetes monitor. Expected trend strings are built with the same
 * %.1f formatting the widget is expected to use, so both follow the default locale's decimal sign.
 * Theme colours are captured during composition and then compared with the colour each trend text
 * is drawn in.
 */
package dev.all4.widgets.dashboard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import dev.all4.widgets.ThemeColors
import dev.all4.widgets.setThemedContent
import dev.all4.widgets.textColor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class DashboardWidgetsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Formats with one decimal in the default locale; for example, 0.123f * 100 gives 12.3.
     */
    private fun percent(value: Float) = "%.1f".format(value)

    @Test
    fun metricsShowTitleValueAndSignedTrendInItsColour() {
        // These start unspecified and are filled inside the setThemedContent block, where the
        // theme is in place, before the assertions read them.
        var success = Color.Unspecified
        var error = Color.Unspecified
        var neutral = Color.Unspecified
        rule.setThemedContent {
            success = ThemeColors.success
            error = ThemeColors.error
            neutral = ThemeColors.textSecondary
            DashboardMetricsWidget(
                listOf(
                    DashboardMetricData("Requests", "1.2k", trend = 0.123f),
                    DashboardMetricData("Errors", "7", trend = 0.05f, invertTrend = true),
                    DashboardMetricData("Latency", "80ms", trend = -0.05f, invertTrend = true),
                    DashboardMetricData("Uptime", "99%", trend = -0.2f),
                    DashboardMetricData("Nodes", "4"),
                ),
            )
        }
        listOf("Key Metrics", "Requests", "1.2k", "Uptime", "99%").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        // A rise is shown with a leading plus and in the success colour by default. invertTrend
        // swaps the colour, so a 5% rise in Errors shows as error and a 5% fall in Latency as
        // success.
        assertEquals(success, rule.onNodeWithText("+${percent(0.123f * 100)}%").textColor())
        assertEquals(error, rule.onNodeWithText("+${percent(0.05f * 100)}%").textColor())
        // Negative trends carry their own minus sign from the formatting, so no plus is added:
        // -0.05f * 100 shows as -5.0%.
        assertEquals(success, rule.onNodeWithText(percent(-0.05f * 100) + "%").textColor())
        assertEquals(error, rule.onNodeWithText(percent(-0.2f * 100) + "%").textColor())
        // Nodes has no trend, so it shows +0.0% in the neutral secondary text colour.
        assertEquals(neutral, rule.onNodeWithText("+${percent(0f)}%").textColor())
    }

    @Test
    fun k8sMonitorShowsHealthAndHandsRowsAndActionsOn() {
        val node = NodeInfo("node-1", "Ready", 40, 55)
        val pod = PodInfo("api", "prod", "Running", 2)
        val got = mutableListOf<Any>()
        rule.setThemedContent {
            DashboardK8sMonitorWidget(
                state = DashboardK8sState(
                    ClusterHealth(totalNodes = 4, healthyNodes = 3, totalPods = 12, runningPods = 10),
                    nodes = listOf(node),
                    pods = listOf(pod),
                    events = listOf(K8sEvent("Warning", "Back-off", "12:00")),
                    filter = K8sFilter(namespace = "prod"),
                ),
                onFilterChange = { got += it },
                onPodClick = { got += it },
                onNodeClick = { got += it },
                onRefresh = { got += "refresh" },
            )
        }
        // 3/4 is healthy over total nodes and 10/12 is running over total pods; a status left
        // unset in the filter shows as *.
        listOf("3/4", "10/12", "Filter: namespace=prod status=*", "12:00 • Warning: Back-off").forEach {
            rule.onNodeWithText(it).assertIsDisplayed()
        }
        rule.onNodeWithText("node-1 • Ready • CPU 40% • MEM 55%").performClick()
        rule.onNodeWithText("prod/api • Running • restarts 2").performClick()
        rule.onNodeWithText("Filter").performClick()
        rule.onNodeWithText("Refresh").performClick()
        // The Filter button hands on a default K8sFilter, not the prod filter held in the state.
        rule.runOnIdle { assertEquals(listOf(node, pod, K8sFilter(), "refresh"), got) }
    }
}

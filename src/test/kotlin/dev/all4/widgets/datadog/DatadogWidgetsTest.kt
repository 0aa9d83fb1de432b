/*
 * Checks that the Datadog integration widget shows its connection state, hands each click to the
 * matching callback and trims the log list. The state lives in a snapshot mutableStateOf, so the
 * copy made in onConnect recomposes the widget and the label switches to CONNECTED. Callbacks
 * append to one list, which is checked at the end in click order.
 */
package dev.all4.widgets.datadog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import dev.all4.widgets.setThemedContent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class DatadogWidgetsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun widgetFollowsTheConnectionAndHandsOnItsActions() {
        val incident = DatadogIncident("42", "Checkout down", "SEV-1", "active")
        val pipelines = listOf(DataPipeline("pipeline-1", "Ingest", true), DataPipeline("pipeline-2", "Archive", false))
        // Seven entries, stamped 10:01 to 10:07, one more than the widget is expected to list.
        val logs = (1..7).map { DatadogLogEntry("10:0$it", "api", "INFO", "line $it") }
        var state by mutableStateOf(DatadogWidgetState(incidents = listOf(incident), pipelines = pipelines, logs = logs))
        val got = mutableListOf<Any>()
        rule.setThemedContent {
            DatadogIntegrationWidget(
                state = state,
                onConnect = { got += "connect"; state = state.copy(connectionState = McpConnectionState.CONNECTED) },
                onDisconnect = { got += "disconnect" },
                onLogFilterChange = { got += it },
                onIncidentClick = { got += it },
                onCreatePipeline = { got += it },
                onTogglePipeline = { got += it },
            )
        }
        rule.onNodeWithText("Connection: DISCONNECTED").assertIsDisplayed()
        rule.onNodeWithText("Connect").performClick()
        rule.onNodeWithText("Connection: CONNECTED").assertIsDisplayed()
        rule.onNodeWithText("Disconnect").performClick()
        rule.onNodeWithText("#42 • SEV-1 • active • Checkout down").performClick()
        // Create is expected to number the new pipeline after the two given ones, giving
        // pipeline-3, enabled, with a default name.
        rule.onNodeWithText("Create").performClick()
        // Clicking a disabled pipeline hands on that pipeline as given; the expected value is the
        // unchanged pipelines[1].
        rule.onNodeWithText("Archive • disabled").performClick()
        rule.onNodeWithText("Reset").performClick()
        rule.onNodeWithText("10:06 • api • INFO • line 6").assertIsDisplayed()
        rule.onNodeWithText("10:07 • api • INFO • line 7").assertDoesNotExist()
        rule.runOnIdle {
            assertEquals(
                listOf("connect", "disconnect", incident, DataPipeline("pipeline-3", "New Pipeline", true), pipelines[1], DatadogLogFilter()),
                got,
            )
        }
    }

    @Test
    fun logsSectionIsLeftOutWithoutLogs() {
        // With the default state the Incidents header still shows, but with no logs the whole Logs
        // section is absent.
        rule.setThemedContent { DatadogIntegrationWidget(DatadogWidgetState()) }
        rule.onNodeWithText("Incidents").assertIsDisplayed()
        rule.onNodeWithText("Logs").assertDoesNotExist()
    }
}

/*
 * Drives two agent widgets through a Compose test rule and checks what they hand back. The
 * orchestration test clicks rows and buttons in a fixed order and collects every callback argument
 * into one list, so the expected list also fixes the click order. The setup tests type into the
 * three text fields through launchWith and compare the EnvConfig that the widget sends on Launch.
 */
package dev.all4.widgets.agents

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import dev.all4.widgets.setThemedContent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class AgentsWidgetsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun orchestrationShowsThePlanAndHandsEachButtonItsItem() {
        val planner = AgentProfile("a1", "Planner", "plans")
        val coder = AgentProfile("a2", "Coder", "writes")
        val task = AgentTask("t1", "Write tests", "running")
        val web = ContainerInfo("c1", "web", "running")
        val db = ContainerInfo("c2", "db", "stopped")
        // Every callback appends here, with container actions stored as a container-to-action
        // pair, so one assertEquals checks both the values and their order.
        val got = mutableListOf<Any>()
        rule.setThemedContent {
            AgentOrchestrationWidget(
                state = AgentOrchestrationState(AgentPlan("Ship it", listOf(planner, coder), listOf(task)), listOf(web, db)),
                onAgentSelect = { got += it },
                onTaskSelect = { got += it },
                onContainerAction = { c, a -> got += c to a },
                onGradleBuild = { got += "build $it" },
                onCreateTask = { got += "add" },
                onOpenVnc = { got += "vnc $it" },
            )
        }
        rule.onNodeWithText("Goal: Ship it").assertIsDisplayed()
        rule.onNodeWithText("web • running").assertIsDisplayed()
        rule.onNodeWithText("Coder • writes").performClick()
        rule.onNodeWithText("Write tests • running").performClick()
        // Each container row has its own Start, Stop and Restart buttons, listed in container
        // order, so index 0 is web and index 1 is db; the expected list pairs them the same way.
        rule.onAllNodesWithText("Start")[1].performClick()
        rule.onAllNodesWithText("Stop")[0].performClick()
        rule.onAllNodesWithText("Restart")[1].performClick()
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("Gradle Build").performClick()
        rule.onNodeWithText("Open VNC").performClick()
        rule.runOnIdle {
            assertEquals(
                listOf(
                    coder, task,
                    db to ContainerAction.START, web to ContainerAction.STOP, db to ContainerAction.RESTART,
                    "add", "build :apps:demo-widgets-app:desktop:build", "vnc localhost:5900",
                ),
                got,
            )
        }
    }

    /**
     * Shows a fresh setup widget and replaces the first three editable nodes, taken as name, image
     * and port in that order. It flips the single toggleable node when gpu is set, then presses
     * Launch and Cancel. After asserting that Cancel fired, it returns what onLaunch received, or
     * null if Launch sent nothing.
     */
    private fun launchWith(name: String, image: String, port: String, gpu: Boolean = false): EnvConfig? {
        var launched: EnvConfig? = null
        var cancelled = false
        rule.setThemedContent {
            AgentEnvironmentSetupWidget(onLaunch = { launched = it }, onCancel = { cancelled = true })
        }
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(name)
        fields[1].performTextReplacement(image)
        fields[2].performTextReplacement(port)
        if (gpu) rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Launch").performClick()
        rule.onNodeWithText("Cancel").performClick()
        rule.runOnIdle { assertEquals(true, cancelled) }
        return launched
    }

    @Test
    fun environmentSetupLaunchesWithTheEditedFieldsAndCancels() {
        // The port text 90x90 is expected to arrive as 9090, so the widget must drop the non-digit
        // rather than fall back to the default port.
        assertEquals(EnvConfig("builder", "debian:12", 9090, true), launchWith("builder", "debian:12", "90x90", gpu = true))
    }

    @Test
    fun environmentSetupFallsBackToDefaultsForBlankFields() {
        // A name of one space counts as blank just as the empty image and port do, and each field
        // gets its default.
        assertEquals(EnvConfig("agent-env", "ubuntu:24.04", 8080, false), launchWith(" ", "", ""))
    }

    @Test
    fun environmentSetupSendsTheDefaultPortForOneTooLarge() {
        // 99999999999 exceeds Int.MAX_VALUE (2147483647), so the port is expected to fall back to
        // 8080 rather than fail or wrap.
        assertEquals(EnvConfig("a", "b", 8080, false), launchWith("a", "b", "99999999999"))
    }
}

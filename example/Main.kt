/*
 * Runs a desktop window that demonstrates the widget library across five navigation tabs: theme,
 * primitives, dashboard, agents and Datadog. All demo state is created with remember at the top of
 * the application block, outside the Window, and the screens read it and write it back through
 * their callbacks, so each assignment recomposes whatever reads that value. The larger states are
 * data classes updated with copy, replacing one field or one list element per callback, while
 * callbacks with no state to change only print to standard output. Theme and dark-mode state wrap
 * the whole scaffold, so changing either restyles every tab.
 */
package dev.all4.widgets.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import dev.all4.widgets.Badge
import dev.all4.widgets.BadgeVariant
import dev.all4.widgets.Banner
import dev.all4.widgets.BannerVariant
import dev.all4.widgets.DotBadge
import dev.all4.widgets.FilterChips
import dev.all4.widgets.Grid
import dev.all4.widgets.InlineAlert
import dev.all4.widgets.KoreThemeId
import dev.all4.widgets.KoreWidgetsTheme
import dev.all4.widgets.LocalWidgetsNavController
import dev.all4.widgets.PrimaryButton
import dev.all4.widgets.SectionCard
import dev.all4.widgets.SegmentItem
import dev.all4.widgets.SegmentedControl
import dev.all4.widgets.SingleSelectChips
import dev.all4.widgets.ThemeColors
import dev.all4.widgets.ThemedIcons
import dev.all4.widgets.WidgetsNavContentTab
import dev.all4.widgets.WidgetsNavigableScaffold
import dev.all4.widgets.WidgetsScaffold
import dev.all4.widgets.agents.AgentEnvironmentSetupWidget
import dev.all4.widgets.agents.AgentOrchestrationState
import dev.all4.widgets.agents.AgentOrchestrationWidget
import dev.all4.widgets.agents.AgentPlan
import dev.all4.widgets.agents.AgentProfile
import dev.all4.widgets.agents.AgentTask
import dev.all4.widgets.agents.ContainerAction
import dev.all4.widgets.agents.ContainerInfo
import dev.all4.widgets.agents.EnvConfig
import dev.all4.widgets.dashboard.ClusterHealth
import dev.all4.widgets.dashboard.DashboardK8sMonitorWidget
import dev.all4.widgets.dashboard.DashboardK8sState
import dev.all4.widgets.dashboard.DashboardMetricData
import dev.all4.widgets.dashboard.DashboardMetricsWidget
import dev.all4.widgets.dashboard.K8sEvent
import dev.all4.widgets.dashboard.K8sFilter
import dev.all4.widgets.dashboard.NodeInfo
import dev.all4.widgets.dashboard.PodInfo
import dev.all4.widgets.datadog.DataPipeline
import dev.all4.widgets.datadog.DatadogIncident
import dev.all4.widgets.datadog.DatadogIntegrationWidget
import dev.all4.widgets.datadog.DatadogLogEntry
import dev.all4.widgets.datadog.DatadogLogFilter
import dev.all4.widgets.datadog.DatadogWidgetState
import dev.all4.widgets.datadog.McpConnectionState
import dev.all4.widgets.effects.proximityGlassEffect

/**
 * State is remembered in the application composition rather than inside the Window, so it lasts as
 * long as the application runs; the by delegates mean that reading a variable subscribes the
 * reader and assigning it triggers recomposition.
 */
fun main() = application {
    // themeId and darkMode are passed together to KoreWidgetsTheme, which resolves them as a pair;
    // ThemeTest shows DARK with darkMode false yields the light tokens, so flipping the switch can
    // change the palette while the chip selection stays on DARK.
    var themeId by remember { mutableStateOf(KoreThemeId.DARK) }
    var darkMode by remember { mutableStateOf(true) }
    // Item names come from the list size at the moment Add is pressed, so they are only unique
    // while nothing is removed: with three items, Remove last and then Add gives a second "Item
    // 3".
    var gridItems by remember { mutableStateOf(listOf("CPU", "Memory", "Disk")) }
    var bannerShown by remember { mutableStateOf(true) }
    var filters by remember { mutableStateOf(setOf("errors")) }
    // Nullable because SingleSelectChips reports null when the already selected chip is tapped
    // again, which clears the level; the summary text shows that case as "none".
    var level by remember { mutableStateOf<String?>("info") }
    var range by remember { mutableStateOf("day") }
    // Sample cluster state; the only callback that changes it is onFilterChange, which swaps in
    // the new filter, so nodes, pods and events stay as written here.
    var k8s by remember {
        mutableStateOf(
            DashboardK8sState(
                ClusterHealth(totalNodes = 3, healthyNodes = 2, totalPods = 24, runningPods = 21),
                nodes = listOf(NodeInfo("node-a", "Ready", 42, 61), NodeInfo("node-b", "NotReady", 0, 0)),
                pods = listOf(PodInfo("api", "prod", "Running"), PodInfo("worker", "prod", "CrashLoopBackOff", 7)),
                events = listOf(K8sEvent("Warning", "node-b stopped reporting", "09:41")),
                filter = K8sFilter(namespace = "prod"),
            ),
        )
    }
    // Sample plan and containers; only container statuses change afterwards, through
    // onContainerAction below, matched by container id.
    var agents by remember {
        mutableStateOf(
            AgentOrchestrationState(
                AgentPlan(
                    goal = "Release 1.2",
                    agents = listOf(AgentProfile("a1", "Planner", "planning"), AgentProfile("a2", "Builder", "build")),
                    tasks = listOf(AgentTask("t1", "Update changelog", "done"), AgentTask("t2", "Build desktop app", "running")),
                ),
                containers = listOf(ContainerInfo("c1", "builder", "running"), ContainerInfo("c2", "vnc", "stopped")),
            ),
        )
    }
    // Null means nothing has been launched yet, so no success alert is drawn on the Environment
    // screen; onLaunch stores the config and onCancel sets it back to null.
    var launched by remember { mutableStateOf<EnvConfig?>(null) }
    // Sample Datadog state; connection state, log filter and the pipeline list are the fields that
    // the callbacks below replace, while incidents and logs stay fixed.
    var datadog by remember {
        mutableStateOf(
            DatadogWidgetState(
                incidents = listOf(DatadogIncident("101", "Checkout latency", "SEV-2", "active")),
                logs = listOf(
                    DatadogLogEntry("09:40:02", "checkout", "WARN", "slow response"),
                    DatadogLogEntry("09:40:05", "checkout", "ERROR", "timeout calling payments"),
                ),
                pipelines = listOf(DataPipeline("pipeline-1", "Logs to archive", true)),
                logFilter = DatadogLogFilter(query = "service:checkout", level = "ERROR"),
            ),
        )
    }

    // Closing the window calls exitApplication, which ends the whole application block and
    // discards all of the state above.
    Window(onCloseRequest = ::exitApplication, state = rememberWindowState(width = 1100.dp, height = 800.dp), title = "dev.all4 widgets") {
        // Everything inside reads colours through ThemeColors and the theme locals, so this
        // wrapper must enclose the scaffold for the themeId and darkMode changes to reach every
        // screen.
        KoreWidgetsTheme(darkMode = darkMode, themeId = themeId) {
            // Tabs appear in declaration order and the graph's default route is the first tab's
            // first screen, which NavigationTest checks, so the window opens on the Theme screen.
            WidgetsNavigableScaffold {
                tab("theme", "Theme", ThemedIcons.Settings) {
                    screen("theme", "Theme") {
                        WidgetsScaffold(title = "Theme") {
                            // Options and selection are matched by displayName; firstOrNull
                            // returns the first entry whose name matches, and if none does the
                            // theme is left unchanged.
                            SingleSelectChips(
                                options = KoreThemeId.entries.map { it.displayName },
                                selected = themeId.displayName,
                                onSelectionChange = { name -> KoreThemeId.entries.firstOrNull { it.displayName == name }?.let { themeId = it } },
                            )
                            // The switch writes darkMode directly, so the whole theme recomposes
                            // on each toggle.
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text("Dark mode", color = ThemeColors.textPrimary)
                                Switch(checked = darkMode, onCheckedChange = { darkMode = it })
                            }
                        }
                    }
                }
                tab("primitives", "Primitives", ThemedIcons.Home) {
                    screen("layout", "Layout") {
                        WidgetsScaffold(title = "Layout", subtitle = "Section card, grid, button and glass effect") {
                            // The Add action appends "Item n+1" where n is the current size: with
                            // three items it adds "Item 4", and the subtitle then reads "4 items".
                            SectionCard(
                                title = "Resources",
                                subtitle = "${gridItems.size} items",
                                headerActions = { TextButton(onClick = { gridItems = gridItems + "Item ${gridItems.size + 1}" }) { Text("Add") } },
                            ) {
                                // Two columns means the three starting items fill one full row and
                                // half of a second row.
                                Grid(items = gridItems, columns = 2) { Text(it, color = ThemeColors.textPrimary) }
                            }
                            // dropLast(1) on an empty list returns an empty list, so pressing this
                            // with no items left does nothing.
                            PrimaryButton(onClick = { gridItems = gridItems.dropLast(1) }) { Text("Remove last") }
                            // The glass effect modifier comes before padding, so it wraps the
                            // padded box including its 24 dp inset rather than only the text.
                            Box(Modifier.proximityGlassEffect().padding(24.dp)) { Text("Move the pointer over this card", color = ThemeColors.textPrimary) }
                        }
                    }
                    // The two content tabs share one screen body, which picks its content from the
                    // current route's content tab id.
                    screen(
                        "controls",
                        "Controls",
                        contentTabs = listOf(WidgetsNavContentTab("feedback", "Feedback"), WidgetsNavContentTab("selection", "Selection")),
                    ) {
                        // Only "selection" is tested; any other id, including "feedback", the
                        // first content tab and so the default, falls through to the Feedback
                        // content.
                        if (LocalWidgetsNavController.current.currentRoute.contentTabId == "selection") {
                            WidgetsScaffold(title = "Selection") {
                                // FilterChips hands back the whole updated set, so the callback
                                // just replaces filters; PrimitivesTest shows a tap adds an
                                // unselected option or removes a selected one.
                                FilterChips(listOf("errors", "warnings", "info"), filters, { filters = it })
                                SingleSelectChips(listOf("debug", "info", "error"), level, { level = it })
                                // The Year segment is disabled, so a tap on it produces no
                                // callback and range can only hold "day" or "week".
                                SegmentedControl(
                                    segments = listOf(SegmentItem("day", "Day"), SegmentItem("week", "Week"), SegmentItem("year", "Year", enabled = false)),
                                    selectedKey = range,
                                    onSegmentSelected = { range = it },
                                )
                                // Reads all three selection states, so any change in the chips or
                                // segments above recomposes this summary.
                                Text("Filters: $filters • level: ${level ?: "none"} • range: $range", color = ThemeColors.textSecondary)
                            }
                        } else {
                            WidgetsScaffold(title = "Feedback") {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                    // One badge per BadgeVariant entry, labelled with the enum
                                    // constant's name, so adding a variant adds a badge here with
                                    // no other change.
                                    BadgeVariant.entries.forEach { Badge(it.name, variant = it) }
                                    DotBadge()
                                    DotBadge(color = Color(0xFF34C759))
                                }
                                // Once dismissed, nothing in this code sets bannerShown back to
                                // true, so the banner stays hidden until the application restarts.
                                if (bannerShown) {
                                    Banner(
                                        "A new version is available.",
                                        variant = BannerVariant.Info,
                                        onDismiss = { bannerShown = false },
                                        action = { TextButton(onClick = { println("Banner action: release notes") }) { Text("Release notes") } },
                                    )
                                }
                                InlineAlert("Disk usage above 80%", variant = BannerVariant.Warning)
                            }
                        }
                    }
                }
                tab("dashboard", "Dashboard", ThemedIcons.Navigation) {
                    screen("metrics", "Metrics") {
                        WidgetsScaffold(title = "Metrics") {
                            // The metric list is built inline with fixed sample values, so it is
                            // recreated on each recomposition and never changes.
                            DashboardMetricsWidget(
                                listOf(
                                    DashboardMetricData("Requests / min", "1,240", trend = 0.08f),
                                    DashboardMetricData("Error rate", "0.4%", trend = 0.02f, color = Color(0xFFE5534B), invertTrend = true),
                                    DashboardMetricData("p95 latency", "180 ms", trend = -0.12f, invertTrend = true),
                                    DashboardMetricData("Active users", "312"),
                                ),
                            )
                        }
                    }
                    screen("k8s", "Kubernetes") {
                        WidgetsScaffold(title = "Kubernetes") {
                            // Only onFilterChange updates state, by copying k8s with the new
                            // filter; pod and node clicks and refresh only print.
                            DashboardK8sMonitorWidget(
                                state = k8s,
                                onFilterChange = { k8s = k8s.copy(filter = it) },
                                onPodClick = { println("Pod: $it") },
                                onNodeClick = { println("Node: $it") },
                                onRefresh = { println("Refresh") },
                            )
                        }
                    }
                }
                tab("agents", "Agents", ThemedIcons.Diagram) {
                    screen("orchestration", "Orchestration") {
                        WidgetsScaffold(title = "Orchestration") {
                            // Agent and task selections, Gradle builds, task creation and VNC
                            // requests only print; container actions are the one path that changes
                            // agents.
                            AgentOrchestrationWidget(
                                state = agents,
                                onAgentSelect = { println("Agent: $it") },
                                onTaskSelect = { println("Task: $it") },
                                onContainerAction = { container, action ->
                                    val status = when (action) {
                                        // The when is used as an expression over the enum, so it
                                        // must cover every ContainerAction; adding an entry stops
                                        // this from compiling until it gets a status. For example,
                                        // STOP on c1 sets c1 to "stopped" and leaves c2 as it was.
                                        ContainerAction.START -> "running"
                                        ContainerAction.STOP -> "stopped"
                                        ContainerAction.RESTART -> "restarting"
                                    }
                                    agents = agents.copy(containers = agents.containers.map { if (it.id == container.id) it.copy(status = status) else it })
                                },
                                onGradleBuild = { println("Gradle build: $it") },
                                onCreateTask = { println("Add task") },
                                onOpenVnc = { println("Open VNC: $it") },
                            )
                        }
                    }
                    screen("setup", "Environment") {
                        WidgetsScaffold(title = "Environment") {
                            // The alert text uses the EnvConfig's own toString, and appears only
                            // while launched is non-null.
                            launched?.let { InlineAlert("Launched $it", variant = BannerVariant.Success) }
                            // isDark follows the global dark-mode switch, so this widget receives
                            // the same mode as the theme.
                            AgentEnvironmentSetupWidget(onLaunch = { launched = it }, onCancel = { launched = null }, isDark = darkMode)
                        }
                    }
                }
                tab("datadog", "Datadog", ThemedIcons.General) {
                    screen("operations", "Operations") {
                        WidgetsScaffold(title = "Operations") {
                            // Every callback replaces datadog with a copy that changes one field,
                            // so the widget always receives a whole new state object.
                            DatadogIntegrationWidget(
                                state = datadog,
                                onConnect = { datadog = datadog.copy(connectionState = McpConnectionState.CONNECTED) },
                                onDisconnect = { datadog = datadog.copy(connectionState = McpConnectionState.DISCONNECTED) },
                                onLogFilterChange = { datadog = datadog.copy(logFilter = it) },
                                onIncidentClick = { println("Incident: $it") },
                                onCreatePipeline = { datadog = datadog.copy(pipelines = datadog.pipelines + it) },
                                onTogglePipeline = { p ->
                                    datadog = datadog.copy(pipelines = datadog.pipelines.map { if (it.id == p.id) it.copy(enabled = !it.enabled) else it })
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Two Compose widgets for an agent tool panel. AgentOrchestrationWidget has no state of its own:
 * it draws the plan goal, agents, tasks and containers from the state it is given, and turns each
 * click into a call to one of its callback parameters. AgentEnvironmentSetupWidget keeps its form
 * fields in remembered local state and reads them only when Launch is pressed. At that point it
 * builds an EnvConfig, replacing blank or unparsable input with fixed defaults, and passes it to
 * onLaunch. Every callback has a no-op default except onLaunch, which the caller must supply.
 */
package dev.all4.widgets.agents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.all4.widgets.PrimaryButton
import dev.all4.widgets.SectionCard
import dev.all4.widgets.ThemeColors
import dev.all4.widgets.ThemeDimensions
import dev.all4.widgets.ThemeTypography

/**
 * All callbacks default to no-ops, so a caller can wire only the events it handles. Clicks on
 * unwired rows then do nothing. The widget never changes state; any visible change has to come
 * from the caller passing a new state.
 */
@Composable
fun AgentOrchestrationWidget(
    state: AgentOrchestrationState,
    modifier: Modifier = Modifier,
    title: String? = "Agent Orchestration",
    subtitle: String? = "Multi-agent execution and container orchestration",
    onAgentSelect: (AgentProfile) -> Unit = {},
    onTaskSelect: (AgentTask) -> Unit = {},
    onContainerAction: (ContainerInfo, ContainerAction) -> Unit = { _, _ -> },
    onGradleBuild: (projectTask: String) -> Unit = {},
    onCreateTask: () -> Unit = {},
    onOpenVnc: (url: String) -> Unit = {},
) {
    SectionCard(
        title = title,
        modifier = modifier,
        subtitle = subtitle,
    ) {
        Text(
            text = "Goal: ${state.plan.goal}",
            color = ThemeColors.textPrimary,
            style = ThemeTypography.bodyStrong,
        )

        Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
            Text("Agents", color = ThemeColors.textPrimary, style = ThemeTypography.bodyStrong)
            // Emits one full-width button per agent, in list order, and hands that exact
            // AgentProfile back to onAgentSelect. With an empty list only the "Agents" header is
            // shown. The label joins name and role with a bullet, using role's string form.
            state.plan.agents.forEach { agent ->
                TextButton(onClick = { onAgentSelect(agent) }, modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "${agent.name} • ${agent.role}",
                        color = ThemeColors.textPrimary,
                        style = ThemeTypography.bodySmall,
                    )
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text("Tasks", color = ThemeColors.textPrimary, style = ThemeTypography.bodyStrong)
                // The Add button passes no arguments, so the caller decides what a new task
                // contains and how it is added to the plan.
                TextButton(
                    onClick = onCreateTask,
                    content = { Text("Add", style = ThemeTypography.bodySmall) }
                )
            }
            // Works like the agent list. Each task row returns its own AgentTask, and task.status
            // appears through its string form.
            state.plan.tasks.forEach { task ->
                TextButton(onClick = { onTaskSelect(task) }, modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "${task.title} • ${task.status}",
                        color = ThemeColors.textPrimary,
                        style = ThemeTypography.bodySmall,
                    )
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs)) {
            Text(
                "Containers",
                color = ThemeColors.textPrimary,
                style = ThemeTypography.bodyStrong,
            )
            // Every container gets the same three buttons, whatever its status. Each button sends
            // the same ContainerInfo with a different ContainerAction, so one onContainerAction
            // handler has to branch on the action.
            state.containers.forEach { container ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "${container.name} • ${container.status}",
                        color = ThemeColors.textSecondary,
                        style = ThemeTypography.bodySmall,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs),
                        verticalAlignment = Alignment.Top,
                    ) {
                        TextButton(
                            onClick = { onContainerAction(container, ContainerAction.START) },
                            content = { Text("Start", style = ThemeTypography.caption) }
                        )
                        TextButton(
                            onClick = { onContainerAction(container, ContainerAction.STOP) },
                            content = { Text("Stop", style = ThemeTypography.caption) }
                        )
                        TextButton(
                            onClick = { onContainerAction(container, ContainerAction.RESTART) },
                            content = { Text("Restart", style = ThemeTypography.caption) }
                        )
                    }
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.xs),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons pass constant strings rather than values from state. onGradleBuild
            // always receives this one project task path, and onOpenVnc always receives this one
            // host and port.
            PrimaryButton(
                onClick = { onGradleBuild(":apps:demo-widgets-app:desktop:build") },
                content = { Text("Gradle Build") }
            )
            PrimaryButton(
                onClick = { onOpenVnc("localhost:5900") },
                content = { Text("Open VNC") }
            )
        }
    }
}

/**
 * The form state lives in remember, so it survives recomposition but resets to the defaults when
 * the widget leaves composition and comes back. onLaunch is called only from the Launch button and
 * never from typing.
 */
@Composable
fun AgentEnvironmentSetupWidget(
    onLaunch: (EnvConfig) -> Unit,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit = {},
    isDark: Boolean? = null,
    width: Dp = 350.dp,
    title: String? = "Environment Setup",
    subtitle: String? = "Precomposed environment configuration form",
) {
    // These starting values match the fallbacks used at launch, so an untouched form and a cleared
    // form produce the same EnvConfig.
    var name by remember { mutableStateOf("agent-env") }
    var image by remember { mutableStateOf("ubuntu:24.04") }
    var port by remember { mutableStateOf("8080") }
    var gpuEnabled by remember { mutableStateOf(false) }

    // A null isDark is shown as false in the subtitle text.
    SectionCard(
        title = title,
        modifier = modifier.fillMaxWidth(),
        subtitle = subtitle + " • dark=${isDark ?: false}",
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.sm),
        ) {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Container Name") },
            )
            OutlinedTextField(
                value = image,
                onValueChange = { image = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Image") },
            )
            OutlinedTextField(
                value = port,
                // Only digits are kept in the port field
                onValueChange = { port = it.filter(Char::isDigit) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Exposed Port") },
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text("Enable GPU", color = ThemeColors.textPrimary, style = ThemeTypography.body)
                // The switch only flips local state. gpuEnabled reaches the caller solely through
                // the EnvConfig built at launch.
                Switch(checked = gpuEnabled, onCheckedChange = { gpuEnabled = it })
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.Spacing.sm),
                verticalAlignment = Alignment.Top,
            ) {
                // Blank fields fall back to their defaults when the config is built. For example,
                // a name of "   " becomes "agent-env". The port field already holds only digits,
                // so the remaining cases are simple: "" gives null from toIntOrNull and becomes
                // 8080. "99999999999" overflows Int, also gives null, and also becomes 8080. "0"
                // passes through as port 0, because no range check is applied.
                PrimaryButton(
                    onClick = {
                        onLaunch(
                            EnvConfig(
                                name = name.ifBlank { "agent-env" },
                                image = image.ifBlank { "ubuntu:24.04" },
                                port = port.toIntOrNull() ?: 8080,
                                gpuEnabled = gpuEnabled,
                            )
                        )
                    },
                    modifier = Modifier.weight(1f),
                    content = { Text("Launch") }
                )
                // Both buttons take weight 1f, so they split the row's width equally. Cancel only
                // calls onCancel and leaves the field values as they are.
                TextButton(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    content = { Text("Cancel") }
                )
            }
            // toInt truncates toward zero, so a width of 350.7.dp is shown as "350dp".
            Text(
                "Preferred panel width: ${width.value.toInt()}dp",
                color = ThemeColors.textSecondary,
                style = ThemeTypography.caption,
            )
        }
    }
}

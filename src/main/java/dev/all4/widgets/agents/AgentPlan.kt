/*
 * Bundles a goal text with read-only lists of agent profiles and tasks.
 */
package dev.all4.widgets.agents

data class AgentPlan(
    val goal: String,
    val agents: List<AgentProfile>,
    val tasks: List<AgentTask>,
)

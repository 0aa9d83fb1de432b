/*
 * Holds an agent's id, name and role, all as plain strings.
 */
package dev.all4.widgets.agents

data class AgentProfile(
    val id: String,
    val name: String,
    val role: String,
)

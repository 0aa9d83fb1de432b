/*
 * Holds a task's id, title and status, with status kept as free-form text.
 */
package dev.all4.widgets.agents

data class AgentTask(
    val id: String,
    val title: String,
    val status: String,
)

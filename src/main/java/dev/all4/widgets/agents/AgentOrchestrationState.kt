/*
 * Pairs an agent plan with a read-only list of container records in one value.
 */
package dev.all4.widgets.agents

data class AgentOrchestrationState(
    val plan: AgentPlan,
    val containers: List<ContainerInfo>,
)

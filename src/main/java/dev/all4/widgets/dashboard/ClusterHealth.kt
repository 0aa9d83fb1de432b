package dev.all4.widgets.dashboard

/**
 * Snapshot of cluster node and pod counts.
 */
data class ClusterHealth(
    val totalNodes: Int,
    val healthyNodes: Int,
    val totalPods: Int,
    val runningPods: Int,
)

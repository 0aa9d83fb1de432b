package dev.all4.widgets.dashboard

/**
 * Kubernetes cluster state shown on the dashboard.
 */
data class DashboardK8sState(
    val clusterHealth: ClusterHealth,
    val nodes: List<NodeInfo>,
    val pods: List<PodInfo>,
    val events: List<K8sEvent> = emptyList(),
    val filter: K8sFilter = K8sFilter(),
)

package dev.all4.widgets.dashboard

/**
 * A Kubernetes event entry.
 */
data class K8sEvent(
    val type: String,
    val message: String,
    val time: String,
)

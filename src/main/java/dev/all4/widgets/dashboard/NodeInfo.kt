/*
 * Describes one node by name and status, with CPU and memory usage percentages that default to
 * zero.
 */
package dev.all4.widgets.dashboard

data class NodeInfo(
    val name: String,
    val status: String,
    val cpuUsagePercent: Int = 0,
    val memoryUsagePercent: Int = 0
)

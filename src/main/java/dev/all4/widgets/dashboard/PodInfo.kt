/*
 * Records a pod's name, namespace, status and restart count, which defaults to zero.
 */
package dev.all4.widgets.dashboard

data class PodInfo(val name: String, val namespace: String, val status: String, val restarts: Int = 0)

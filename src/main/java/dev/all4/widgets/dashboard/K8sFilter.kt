/*
 * Pairs an optional namespace with an optional status; both default to null.
 */
package dev.all4.widgets.dashboard

data class K8sFilter(val namespace: String? = null, val status: String? = null)

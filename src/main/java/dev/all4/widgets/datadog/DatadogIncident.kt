/*
 * Immutable incident record whose severity and status are free-form strings, not enums.
 */
package dev.all4.widgets.datadog

data class DatadogIncident(
    val id: String,
    val title: String,
    val severity: String,
    val status: String,
)

/*
 * Immutable log line; its timestamp and level are kept as unparsed strings.
 */
package dev.all4.widgets.datadog

data class DatadogLogEntry(
    val timestamp: String,
    val service: String,
    val level: String,
    val message: String,
)

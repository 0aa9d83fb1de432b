/*
 * Log search criteria whose defaults are an empty query and a null level.
 */
package dev.all4.widgets.datadog

data class DatadogLogFilter(
    val query: String = "",
    val level: String? = null,
)

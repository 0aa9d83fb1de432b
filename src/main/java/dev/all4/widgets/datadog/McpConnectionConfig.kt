/*
 * Connection settings whose defaults are the datadoghq.com site and empty key hints.
 */
package dev.all4.widgets.datadog

data class McpConnectionConfig(
    val site: String = "datadoghq.com",
    val apiKeyHint: String = "",
    val appKeyHint: String = "",
)

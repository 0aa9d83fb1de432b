/*
 * The three connection phases; DatadogWidgetState starts in DISCONNECTED by default.
 */
package dev.all4.widgets.datadog

enum class McpConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

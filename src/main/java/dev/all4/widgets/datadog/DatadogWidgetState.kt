/*
 * One immutable snapshot of the widget: connection status and settings, incidents, logs, pipelines
 * and the log filter. Every field has a default, so DatadogWidgetState() starts DISCONNECTED with
 * empty lists, and new states can be made with copy.
 */
package dev.all4.widgets.datadog

data class DatadogWidgetState(
    val connectionState: McpConnectionState = McpConnectionState.DISCONNECTED,
    val connectionConfig: McpConnectionConfig = McpConnectionConfig(),
    val incidents: List<DatadogIncident> = emptyList(),
    val logs: List<DatadogLogEntry> = emptyList(),
    val pipelines: List<DataPipeline> = emptyList(),
    val logFilter: DatadogLogFilter = DatadogLogFilter(),
)

/*
 * Immutable pipeline record; data-class equality and copy cover its id, name and enabled flag.
 */
package dev.all4.widgets.datadog

data class DataPipeline(val id: String, val name: String, val enabled: Boolean)

/*
 * Holds one segment's key, display label and enabled flag, enabled by default.
 */
package dev.all4.widgets

data class SegmentItem(
    val key: String,
    val label: String,
    val enabled: Boolean = true,
)

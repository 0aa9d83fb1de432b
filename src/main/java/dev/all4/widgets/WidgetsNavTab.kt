/*
 * A top-level tab, and the graph requires its screens list to be non-empty.
 */
package dev.all4.widgets

import androidx.compose.ui.graphics.vector.ImageVector

class WidgetsNavTab(
    val id: String,
    val title: String,
    val icon: ImageVector,
    val enabled: Boolean,
    val screens: List<WidgetsNavScreen>
)

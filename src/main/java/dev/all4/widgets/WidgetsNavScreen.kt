/*
 * One screen in a tab: an id, an optional title, icon and content tabs, and its composable
 * content.
 */
package dev.all4.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class WidgetsNavScreen(
    val id: String,
    val title: String? = null,
    val icon: ImageVector? = null,
    val contentTabs: List<WidgetsNavContentTab>? = null,
    val content: @Composable () -> Unit
)

/*
 * Gathers a tab's screens in call order. build() always returns a non-empty list by substituting a
 * placeholder screen when none was declared, so WidgetsNavGraph's per-tab check passes.
 */
package dev.all4.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

class WidgetsNavTabBuilder {
    private val screens = mutableListOf<WidgetsNavScreen>()

    fun screen(
        id: String,
        title: String? = null,
        icon: ImageVector? = null,
        contentTabs: List<WidgetsNavContentTab>? = null,
        content: @Composable () -> Unit
    ) {
        screens += WidgetsNavScreen(
            id = id,
            title = title,
            icon = icon,
            contentTabs = contentTabs,
            content = content
        )
    }

    /**
     * tabId appears only in the placeholder's message. Returning a copy keeps later screen() calls
     * from changing the list that was built.
     */
    internal fun build(tabId: String): List<WidgetsNavScreen> {
        if (screens.isNotEmpty()) return screens.toList()

        return listOf(
            WidgetsNavScreen(
                id = "default",
                title = "Default",
                icon = ThemedIcons.General,
                content = {
                    Text("No screen configured for tab '$tabId'.")
                }
            )
        )
    }
}

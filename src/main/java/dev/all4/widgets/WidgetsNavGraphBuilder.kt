/*
 * Collects tabs through a receiver-lambda DSL and builds the graph from them. Each tab() call runs
 * its screen builder at once, so tabs keep the order of the calls.
 */
package dev.all4.widgets

import androidx.compose.ui.graphics.vector.ImageVector

class WidgetsNavGraphBuilder {
    private val tabs = mutableListOf<WidgetsNavTab>()

    fun tab(
        id: String,
        title: String,
        icon: ImageVector,
        enabled: Boolean = true,
        builder: WidgetsNavTabBuilder.() -> Unit
    ) {
        val tabBuilder = WidgetsNavTabBuilder().apply(builder)

        tabs += WidgetsNavTab(
            id = id,
            title = title,
            icon = icon,
            enabled = enabled,
            screens = tabBuilder.build(tabId = id)
        )
    }

    internal fun build(): WidgetsNavGraph {
        // Duplicate tab ids are kept here, and lookups in the graph return the first match.
        require(tabs.isNotEmpty()) { "widgetsNavGraph requires at least one tab." }

        return WidgetsNavGraph(tabs = tabs.toList())
    }
}

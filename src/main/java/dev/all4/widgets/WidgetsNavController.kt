/*
 * Keeps the current route, a history of earlier routes and the sidebar flag in Compose snapshot
 * state, so composables that read them recompose on change. The selection methods look up tabs and
 * screens in the nav graph, build a route and pass it to navigate, which pushes the old route onto
 * the history; back pops it.
 */
package dev.all4.widgets

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Controller that owns navigation state and back stack. */
public class WidgetsNavController(
    private val navGraph: WidgetsNavGraph,
    initialRoute: WidgetsNavRoute,
) {
    /**
     * Earlier routes, oldest first; the last element is the one back returns to.
     */
    private val backStack: SnapshotStateList<WidgetsNavRoute> = mutableStateListOf<WidgetsNavRoute>()

    public var currentRoute: WidgetsNavRoute by mutableStateOf(initialRoute)
        private set

    public var sidebarExpanded: Boolean by mutableStateOf(true)
        private set

    public val canGoBack: Boolean get() = backStack.isNotEmpty()

    public fun navigate(route: WidgetsNavRoute) {
        // A route equal to the current one adds no duplicate history entry.
        if (route == currentRoute) return
        backStack += currentRoute
        currentRoute = route
    }

    public fun navigate(path: String) {
        navigate(navGraph.resolveRoute(path))
    }

    /** Select a top-level tab; lands on its first screen and the screen's first content tab. */
    public fun selectTab(tabId: String) {
        val tab = navGraph.findTab(tabId) ?: return
        val screen = tab.screens.firstOrNull() ?: return
        // This is null when the screen has no content tabs or an empty list; for example, a screen
        // with tabs [a, b] yields a.
        val contentTabId = screen.contentTabs?.firstOrNull()?.id
        navigate(WidgetsNavRoute(tab.id, screen.id, contentTabId))
    }

    /** Select a screen within the current tab. */
    public fun selectScreen(screenId: String) {
        val tab = navGraph.findTab(currentRoute.tabId) ?: return
        val screen = tab.screens.firstOrNull { it.id == screenId } ?: return
        val contentTabId = screen.contentTabs?.firstOrNull()?.id
        navigate(WidgetsNavRoute(tab.id, screen.id, contentTabId))
    }

    /** Select a content tab within the current screen. */
    public fun selectContentTab(contentTabId: String) {
        val screen = navGraph.findScreen(currentRoute.tabId, currentRoute.screenId) ?: return
        // An unknown content tab id is ignored, and the route and history stay unchanged.
        if (screen.contentTabs?.any { it.id == contentTabId } == true) {
            navigate(WidgetsNavRoute(currentRoute.tabId, currentRoute.screenId, contentTabId))
        }
    }

    public fun toggleSidebar() { sidebarExpanded = !sidebarExpanded }

    public fun back() {
        if (backStack.isEmpty()) return
        // Popping restores the previous route without pushing the current one, so no forward
        // history is kept.
        currentRoute = backStack.removeAt(backStack.lastIndex)
    }
}

/*
 * Holds the list of tabs and turns path strings into routes, always landing on a tab and screen
 * that exist. The constructor rejects an empty tab list or any tab without screens, which is what
 * lets defaultRoute call first() without throwing.
 */
package dev.all4.widgets

class WidgetsNavGraph(
    val tabs: List<WidgetsNavTab>
) {
    init {
        require(tabs.isNotEmpty()) { "WidgetsNavGraph requires at least one tab." }
        require(tabs.all { it.screens.isNotEmpty() }) {
            "WidgetsNavGraph requires at least one screen per tab."
        }
    }

    /**
     * Rebuilt on each read from the first tab, its first screen and that screen's first content
     * tab id; the id is null when the screen has no content tabs or an empty list.
     */
    val defaultRoute: WidgetsNavRoute
        get() {
            val firstTab = tabs.first()
            val firstScreen = firstTab.screens.first()

            return WidgetsNavRoute(
                tabId = firstTab.id,
                screenId = firstScreen.id,
                contentTabId = firstScreen.contentTabs?.firstOrNull()?.id
            )
        }

    fun findTab(tabId: String): WidgetsNavTab? =
        tabs.firstOrNull { it.id == tabId }

    fun findScreen(tabId: String, screenId: String): WidgetsNavScreen? =
        findTab(tabId)
            ?.screens
            ?.firstOrNull { it.id == screenId }

    // Path format: tabId/screenId[/contentTabId]; anything unknown falls back to the default route.
    fun resolveRoute(path: String?): WidgetsNavRoute {
        if (path.isNullOrBlank()) {
            return defaultRoute
        }

        // Blank segments are dropped, so "home//list/" yields ["home", "list"].
        val parts = path.split('/').filter { it.isNotBlank() }

        if (parts.size < 2) {
            return defaultRoute
        }

        val tab = findTab(parts[0]) ?: return defaultRoute
        val screen = tab.screens.firstOrNull { it.id == parts[1] }
            ?: return defaultRoute

        // A content tab id the screen doesn't declare is replaced by its first one instead of
        // falling back to the default route, and segments past the third are ignored.
        val requestedContentTabId = parts.getOrNull(2)
        val resolvedContentTabId =
            if (requestedContentTabId != null &&
                screen.contentTabs?.any { it.id == requestedContentTabId } == true
            ) {
                requestedContentTabId
            } else {
                screen.contentTabs?.firstOrNull()?.id
            }

        return WidgetsNavRoute(
            tabId = tab.id,
            screenId = screen.id,
            contentTabId = resolvedContentTabId
        )
    }
}

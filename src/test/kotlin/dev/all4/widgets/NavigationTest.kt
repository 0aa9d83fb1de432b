/*
 * Checks the navigation graph DSL, route strings and their fallbacks, the controller's history,
 * and the navigable scaffold, all against one graph. The graph has a home tab with a list screen
 * carrying two content tabs plus a detail screen, and an empty settings tab. Pure graph and
 * controller tests call methods directly, while the last test renders the scaffold and drives it
 * by clicks, collecting each reported route.
 */
package dev.all4.widgets

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class NavigationTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own graph.
     */
    private val graph = widgetsNavGraph {
        tab("home", "Home", ThemedIcons.Home) {
            screen("list", "List", contentTabs = listOf(WidgetsNavContentTab("info", "Info"), WidgetsNavContentTab("logs", "Logs"))) {
                // Prints the route's string form so the UI test can read the current route off the
                // screen.
                Text("At ${LocalWidgetsNavController.current.currentRoute}")
            }
            screen("detail", "Detail") { Text("Detail screen") }
        }
        // The empty body is intentional: the DSL gives such a tab a placeholder screen with id
        // "default".
        tab("settings", "Settings", ThemedIcons.Settings) {}
    }

    @Test
    fun dslBuildsTabsAndScreensAndGivesAnEmptyTabThePlaceholder() {
        assertEquals(listOf("home", "settings"), graph.tabs.map { it.id })
        assertEquals(listOf("list", "detail"), graph.tabs[0].screens.map { it.id })
        assertEquals(listOf("info", "logs"), graph.findScreen("home", "list")?.contentTabs?.map { it.id })
        assertEquals(listOf("default"), graph.tabs[1].screens.map { it.id })
    }

    @Test
    fun graphsWithoutTabsAreRejected() {
        // Both the DSL and the constructor must refuse a graph without tabs.
        assertThrows(IllegalArgumentException::class.java) { widgetsNavGraph {} }
        assertThrows(IllegalArgumentException::class.java) { WidgetsNavGraph(emptyList()) }
    }

    @Test
    fun routeStringRoundTripsThroughResolveRoute() {
        // The string form joins the parts with slashes and leaves out a null content tab, as the
        // two-part detail route shows.
        val route = WidgetsNavRoute("home", "list", "logs")
        assertEquals("home/list/logs", route.toString())
        assertEquals(route, graph.resolveRoute(route.toString()))
        assertEquals("home/detail", WidgetsNavRoute("home", "detail").toString())
    }

    @Test
    fun resolveRouteFallsBackOnBadPaths() {
        val default = WidgetsNavRoute("home", "list", "info")
        // The input is passed as the assertion message so a failure names the path that broke;
        // null, blank, tab-only, unknown tab and unknown screen all give the default route.
        listOf(null, "", "  ", "home", "nowhere/list", "home/nowhere").forEach {
            assertEquals(it, default, graph.resolveRoute(it))
        }
        // An unknown or missing content tab resolves to the screen's first content tab, which here
        // is the default route too.
        assertEquals(default, graph.resolveRoute("home/list/nowhere"))
        assertEquals(default, graph.resolveRoute("home/list"))
        // Empty segments from leading, doubled or trailing slashes are skipped, so this resolves
        // like "home/detail".
        assertEquals(WidgetsNavRoute("home", "detail"), graph.resolveRoute("/home//detail/"))
        // A third segment on a screen without content tabs is dropped rather than rejected.
        assertEquals(WidgetsNavRoute("settings", "default"), graph.resolveRoute("settings/default/x"))
    }

    @Test
    fun controllerNavigatesSelectsAndGoesBack() {
        val nav = WidgetsNavController(graph, graph.defaultRoute)
        assertFalse(nav.canGoBack)
        nav.back()
        assertEquals(graph.defaultRoute, nav.currentRoute)

        // Navigating to the route already shown, or selecting an unknown content tab, must not add
        // a history entry.
        nav.navigate(graph.defaultRoute)
        assertFalse(nav.canGoBack)
        nav.selectContentTab("nowhere")
        assertFalse(nav.canGoBack)

        nav.selectContentTab("logs")
        assertEquals(WidgetsNavRoute("home", "list", "logs"), nav.currentRoute)
        nav.selectScreen("detail")
        assertEquals(WidgetsNavRoute("home", "detail"), nav.currentRoute)
        nav.selectTab("settings")
        assertEquals(WidgetsNavRoute("settings", "default"), nav.currentRoute)
        nav.navigate("home/list/logs")
        assertEquals(WidgetsNavRoute("home", "list", "logs"), nav.currentRoute)

        // History now holds default, home/list/logs, home/detail and settings/default from the
        // four moves above, each pushed before leaving; three backs walk it down to home/list/logs
        // and one more empties it.
        nav.back()
        assertEquals(WidgetsNavRoute("settings", "default"), nav.currentRoute)
        nav.back()
        nav.back()
        assertEquals(WidgetsNavRoute("home", "list", "logs"), nav.currentRoute)
        assertTrue(nav.canGoBack)
        nav.back()
        assertEquals(graph.defaultRoute, nav.currentRoute)
        assertFalse(nav.canGoBack)
    }

    @Test
    fun scaffoldShowsTheRoutedScreenAndReportsEachRoute() {
        val routes = mutableListOf<String>()
        rule.setThemedContent {
            WidgetsNavigableScaffold(
                navGraph = graph,
                initialRoute = "home/list/logs",
                onRouteChange = { routes += it.toString() },
                footer = { Text("Footer") },
            )
        }
        rule.onNodeWithText("At home/list/logs").assertIsDisplayed()
        rule.onNodeWithText("Footer").assertIsDisplayed()
        rule.onNodeWithText("Info").performClick()
        rule.onNodeWithText("At home/list/info").assertIsDisplayed()
        rule.onNodeWithText("Detail").performClick()
        rule.onNodeWithText("Detail screen").assertIsDisplayed()

        // With the sidebar collapsed the screen names are gone, and the List screen is reached
        // through its icon's content description.
        rule.onNodeWithContentDescription("Toggle sidebar").performClick()
        rule.onNodeWithText("Detail").assertDoesNotExist()
        rule.onNodeWithContentDescription("List").performClick()
        rule.onNodeWithText("At home/list/info").assertIsDisplayed()

        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("No screen configured for tab 'settings'.").assertIsDisplayed()
        // The settings tab has only its placeholder screen, and the sidebar toggle is not shown
        // for it.
        rule.onNodeWithContentDescription("Toggle sidebar").assertDoesNotExist()
        rule.runOnIdle {
            assertEquals(
                listOf("home/list/logs", "home/list/info", "home/detail", "home/list/info", "settings/default"),
                routes,
            )
        }
    }
}

/*
 * Turns a builder DSL into a navigation graph and renders it as a three-level scaffold: a global
 * tab row across the top, a sidebar listing the current tab's screens, and a content host with an
 * optional row of content tabs above the current screen. Each composition reads the controller's
 * current route and sidebar flag, and the tab, screen and content tab to show are all looked up
 * from that route. Every click calls a controller method (selectTab, selectScreen,
 * selectContentTab, toggleSidebar) instead of changing local state, and the controller is provided
 * through a composition local so screen content and the footer can navigate too.
 */
package dev.all4.widgets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

/** The active navigation controller — throws when read outside [WidgetsNavigableScaffold]. */
val LocalWidgetsNavController = staticCompositionLocalOf<WidgetsNavController> {
    // This default runs only when a composable reads the local with no provider above it, so any
    // screen content composed outside the scaffold fails at composition time instead of getting a
    // silent fallback controller.
    error("LocalWidgetsNavController not provided. Use WidgetsNavigableScaffold.")
}

/**
 * Each call applies the block to a fresh WidgetsNavGraphBuilder and returns what build() produces,
 * so declarations from one call never leak into another graph.
 */
fun widgetsNavGraph(builder: WidgetsNavGraphBuilder.() -> Unit): WidgetsNavGraph =
    WidgetsNavGraphBuilder().apply(builder).build()

// ── Composable ────────────────────────────────────────────────────────────────

/**
 * Renders the tabs+sidebar+content scaffold from a declarative nav graph.
 * [initialRoute] is resolved by the graph to select the start destination.
 * [onRouteChange] is called with every new current route.
 * [footer] overlays the host bottom-end corner.
 */
@Composable
fun WidgetsNavigableScaffold(
    navGraph: WidgetsNavGraph,
    modifier: Modifier = Modifier,
    initialRoute: String? = null,
    onRouteChange: ((WidgetsNavRoute) -> Unit)? = null,
    footer: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Recomputed only when the graph or initialRoute changes by equality; on other recompositions
    // the remembered start route is reused.
    val startRoute = remember(navGraph, initialRoute) { navGraph.resolveRoute(initialRoute) }
    // Keyed on both graph and start route: while both stay equal the same controller survives
    // recompositions and keeps its route and sidebar state, but a change to either builds a new
    // controller and discards that state.
    val navController = remember(navGraph, startRoute) {
        WidgetsNavController(navGraph, startRoute)
    }

    // Read on every composition; everything below is derived from this one route value.
    val currentRoute = navController.currentRoute
    // If the route's tabId matches no tab, the first tab is shown instead; tabs.first() throws on
    // an empty list, so a graph needs at least one tab.
    val currentTab = navGraph.findTab(currentRoute.tabId) ?: navGraph.tabs.first()
    // When the screen lookup returns null, the first screen of the tab chosen above is used, which
    // may itself be the fallback tab; that tab must therefore have at least one screen.
    val currentScreen = navGraph.findScreen(currentRoute.tabId, currentRoute.screenId)
        ?: currentTab.screens.first()

    // Mirror every navigation to the caller.
    LaunchedEffect(currentRoute) { onRouteChange?.invoke(currentRoute) }

    // Everything inside this block, including currentScreen.content() and footer, can read
    // LocalWidgetsNavController and reach the same controller the scaffold uses.
    CompositionLocalProvider(LocalWidgetsNavController provides navController) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(ThemeColors.background),
        ) {
            // ── App bar / global tab row ───────────────────────────────────
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ThemeDimensions.Navigation.appBarHeight),
                color = ThemeColors.surface0,
            ) {
                // Horizontal scrolling lets a long tab list overflow the app bar's width and be
                // scrolled rather than squeezed or clipped.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .horizontalScroll(rememberScrollState())
                        .padding(
                            horizontal = ThemeDimensions.Navigation.globalTabHorizontalPadding,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(
                        ThemeDimensions.Navigation.globalTabSpacing,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Tabs appear in graph order, and a tab counts as selected only when its id
                    // equals the route's tabId exactly.
                    navGraph.tabs.forEach { tab ->
                        val selected = tab.id == currentRoute.tabId
                        // One colour is shared by the icon and the label so the whole selected tab
                        // switches to the accent colour together.
                        val contentColor = if (selected) ThemeColors.accentPrimary
                                           else ThemeColors.textPrimary
                        // A tab with enabled false renders but does not fire selectTab; the
                        // selected tab gets an accent fill at 14% alpha behind it.
                        TextButton(
                            onClick = { navController.selectTab(tab.id) },
                            enabled = tab.enabled,
                            shape = RoundedCornerShape(ThemeDimensions.CornerRadius.sm),
                            colors = ButtonDefaults.textButtonColors(
                                containerColor = if (selected)
                                    ThemeColors.accentPrimary.copy(alpha = 0.14f)
                                else Color.Transparent,
                                contentColor = contentColor,
                            ),
                        ) {
                            // The tab title doubles as the icon's content description.
                            Icon(
                                imageVector = tab.icon,
                                contentDescription = tab.title,
                                modifier = Modifier.size(
                                    ThemeDimensions.Navigation.globalTabIconSize,
                                ),
                                tint = contentColor,
                            )
                            // Fixed gap between icon and label so they do not touch inside the
                            // button.
                            Spacer(Modifier.width(
                                ThemeDimensions.Navigation.globalTabIconTextSpacing,
                            ))
                            Text(
                                text = tab.title,
                                color = contentColor,
                                style = ThemeTypography.body,
                            )
                        }
                    }
                }
            }

            // Half-alpha divider separating the app bar from the body.
            HorizontalDivider(color = ThemeColors.borderSubtle.copy(alpha = 0.5f))

            // ── Body: optional sidebar + content-host ─────────────────────
            Row(modifier = Modifier.fillMaxSize()) {

                // Sidebar shown only when >1 screen within the tab.
                if (currentTab.screens.size > 1) {
                    // The sidebar flag only chooses between the two configured widths; the list
                    // below switches between labelled rows and icon-only buttons on the same flag.
                    val width = if (navController.sidebarExpanded)
                        ThemeDimensions.Navigation.sidebarWidthExpanded
                    else
                        ThemeDimensions.Navigation.sidebarWidthCollapsed

                    // The sidebar surface is drawn only inside the screen-count check above, so a
                    // tab with a single screen gets the full width for content.
                    Surface(
                        modifier = Modifier
                            .width(width)
                            .fillMaxHeight()
                            .animateContentSize(),
                        color = ThemeColors.surface0,
                    ) {
                        // SpaceBetween keeps the toggle group pinned to the bottom of the sidebar
                        // whatever the number of screens.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // weight(1f) gives the screen list all height left over after the
                            // toggle, and verticalScroll lets a long list scroll inside that space
                            // instead of pushing the toggle off screen.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .verticalScroll(rememberScrollState())
                                    .padding(
                                        ThemeDimensions.Navigation
                                            .sideMenuItemHorizontalPadding,
                                    ),
                                verticalArrangement = Arrangement
                                    .spacedBy(ThemeDimensions.Spacing.xs),
                            ) {
                                // Screens are listed in the tab's order, and selection compares
                                // each screen id with the route's screenId.
                                currentTab.screens.forEach { screen ->
                                    val selected = screen.id == currentRoute.screenId
                                    // Same colour for icon and label, picked once per screen and
                                    // used by both the expanded and collapsed branches.
                                    val contentColor = if (selected)
                                        ThemeColors.accentPrimary else ThemeColors.textPrimary
                                    // Expanded mode shows a full-width button with icon and label;
                                    // the else branch shows only the icon.
                                    if (navController.sidebarExpanded) {
                                        TextButton(
                                            onClick = { navController.selectScreen(screen.id) },
                                            modifier = Modifier.fillMaxWidth(),
                                            shape = RoundedCornerShape(
                                                ThemeDimensions.CornerRadius.sm),
                                            colors = ButtonDefaults.textButtonColors(
                                                containerColor = if (selected)
                                                    ThemeColors.accentPrimary.copy(alpha = 0.12f)
                                                else Color.Transparent,
                                                contentColor = contentColor,
                                            ),
                                        ) {
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                horizontalArrangement = Arrangement
                                                    .spacedBy(ThemeDimensions.Spacing.xs),
                                                verticalAlignment = Alignment.CenterVertically,
                                            ) {
                                                // A screen with no icon falls back to
                                                // ThemedIcons.General, and one with no title uses
                                                // its id as the description, so every entry still
                                                // has a visible icon and an accessible label.
                                                Icon(
                                                    imageVector = screen.icon
                                                        ?: ThemedIcons.General,
                                                    contentDescription = screen.title
                                                        ?: screen.id,
                                                    modifier = Modifier.size(
                                                        ThemeDimensions.Navigation
                                                            .sideMenuIconSize),
                                                    tint = contentColor,
                                                )
                                                // Limited to one line with an ellipsis so long
                                                // titles never wrap and grow the row beyond the
                                                // sidebar width.
                                                Text(
                                                    text = screen.title ?: screen.id,
                                                    color = contentColor,
                                                    style = ThemeTypography.body,
                                                    overflow = TextOverflow.Ellipsis,
                                                    maxLines = 1,
                                                )
                                            }
                                        }
                                    } else {
                                        // Collapsed mode is icon-only and centred; the title or id
                                        // is still given as the content description, since no text
                                        // label is shown.
                                        IconButton(
                                            onClick = { navController.selectScreen(screen.id) },
                                            modifier = Modifier.align(
                                                Alignment.CenterHorizontally),
                                        ) {
                                            Icon(
                                                imageVector = screen.icon ?: ThemedIcons.General,
                                                contentDescription = screen.title ?: screen.id,
                                                tint = contentColor,
                                            )
                                        }
                                    }
                                }
                            }

                            // Sidebar collapse toggle (bottom of sidebar).
                            Column {
                                HorizontalDivider(
                                    color = ThemeColors.borderSubtle.copy(alpha = 0.5f))
                                // Aligned to the end when expanded and centred when collapsed,
                                // matching how the items above are placed in each mode.
                                IconButton(
                                    onClick = { navController.toggleSidebar() },
                                    modifier = Modifier
                                        .align(
                                            if (navController.sidebarExpanded) Alignment.End
                                            else Alignment.CenterHorizontally
                                        )
                                        .padding(ThemeDimensions.Spacing.xs),
                                ) {
                                    // ChevronLeft is shown while expanded and Menu while
                                    // collapsed, so the icon reflects what a click will do next.
                                    Icon(
                                        imageVector = if (navController.sidebarExpanded)
                                            ThemedIcons.ChevronLeft else ThemedIcons.Menu,
                                        contentDescription = "Toggle sidebar",
                                        modifier = Modifier.size(
                                            ThemeDimensions.Navigation.sidebarToggleIconSize,
                                        ),
                                        tint = ThemeColors.textSecondary,
                                    )
                                }
                            }
                        }
                    }

                    // Sits inside the screen-count check, so the divider appears only when the
                    // sidebar does.
                    VerticalDivider(color = ThemeColors.borderSubtle.copy(alpha = 0.5f))
                }

                // ── Main content host ──────────────────────────────────────
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                ) {
                    // Content tabs, if any, sit above the screen body inside the weighted host, so
                    // they span only the width left of the sidebar.
                    Column(modifier = Modifier.fillMaxSize()) {

                        // Content-level tab row (only when screen has contentTabs).
                        val contentTabs = currentScreen.contentTabs
                        // Both a null list and an empty list skip the content tab row and its
                        // divider entirely.
                        if (!contentTabs.isNullOrEmpty()) {
                            // For ids [a, b, c] and contentTabId "b", indexOfFirst gives 1; if
                            // contentTabId is null or "z" it gives -1, which coerceAtLeast turns
                            // into 0 so the row's indicator is placed on the first tab rather than
                            // an invalid index.
                            val selectedIndex = contentTabs
                                .indexOfFirst { it.id == currentRoute.contentTabId }
                                .coerceAtLeast(0)
                            // Scrollable row, so many content tabs scroll sideways instead of
                            // being squeezed to fit.
                            SecondaryScrollableTabRow(selectedTabIndex = selectedIndex) {
                                // Clicking a tab only calls selectContentTab; the highlight
                                // follows from the route the controller reports on the next
                                // composition.
                                contentTabs.forEach { ct ->
                                    Tab(
                                        selected = ct.id == currentRoute.contentTabId,
                                        onClick = { navController.selectContentTab(ct.id) },
                                        text = { Text(ct.title) },
                                    )
                                }
                            }
                            HorizontalDivider(
                                color = ThemeColors.borderSubtle.copy(alpha = 0.5f))
                        }

                        // The padding applies to both the screen content and the footer, so the
                        // footer sits inset from the host's bottom-end corner.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(ThemeDimensions.Spacing.md),
                        ) {
                            // Composed first inside the Box so that the footer, added after it, is
                            // drawn on top of the screen content.
                            currentScreen.content()

                            // Footer overlay.
                            if (footer != null) {
                                // Aligned to BottomEnd of the padded content box; the footer is a
                                // BoxScope extension, so it can use further Box alignment of its
                                // own.
                                Box(modifier = Modifier.align(Alignment.BottomEnd)) {
                                    // Invoked inside the inner Box, so the footer's BoxScope
                                    // receiver belongs to that wrapper rather than to the content
                                    // box.
                                    footer()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Builds the graph inline — the compositional entry point. */
@Composable
fun WidgetsNavigableScaffold(
    modifier: Modifier = Modifier,
    initialRoute: String? = null,
    onRouteChange: ((WidgetsNavRoute) -> Unit)? = null,
    footer: (@Composable BoxScope.() -> Unit)? = null,
    graph: WidgetsNavGraphBuilder.() -> Unit,
) = WidgetsNavigableScaffold(
    navGraph = widgetsNavGraph(graph),
    modifier = modifier,
    initialRoute = initialRoute,
    onRouteChange = onRouteChange,
    footer = footer,
)

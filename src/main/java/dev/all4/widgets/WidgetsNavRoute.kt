/*
 * Its toString gives the slash path that resolveRoute accepts, leaving out a null content tab.
 */
package dev.all4.widgets

data class WidgetsNavRoute(
    val tabId: String,
    val screenId: String,
    val contentTabId: String? = null
) {
    override fun toString(): String =
        listOfNotNull(tabId, screenId, contentTabId).joinToString("/")
}

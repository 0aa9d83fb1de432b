package dev.all4.widgets

/** A second-level content tab that lives inside one screen. */
data class WidgetsNavContentTab(
    val id: String,
    val title: String,
)

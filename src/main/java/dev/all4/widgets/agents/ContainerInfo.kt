/*
 * Describes a container by id, name and status, all stored as strings.
 */
package dev.all4.widgets.agents

data class ContainerInfo(
    val id: String,
    val name: String,
    val status: String,
)

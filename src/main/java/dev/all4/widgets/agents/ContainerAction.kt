/*
 * Lists the three actions, START, STOP and RESTART, that a container can take.
 */
package dev.all4.widgets.agents

enum class ContainerAction {
    START,
    STOP,
    RESTART,
}

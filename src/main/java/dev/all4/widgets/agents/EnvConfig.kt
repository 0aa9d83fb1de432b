/*
 * Holds an environment's name, image, an unchecked Int port, and a GPU flag.
 */
package dev.all4.widgets.agents

data class EnvConfig(
    val name: String,
    val image: String,
    val port: Int,
    val gpuEnabled: Boolean,
)

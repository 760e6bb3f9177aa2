/*
 * States declared in the order a node passes through them.
 */
package com.alvonia.cloud.ui.mesh

/**
 * Where a node stands in being added: offered for adding, being added (the countdown runs), or
 * added.
 */
enum class MeshStatus {
    ADD,
    ADDING,
    ADD_SUCCESS
}

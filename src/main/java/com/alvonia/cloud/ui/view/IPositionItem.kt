/*
 * Contract for items that carry a mutable integer position.
 */
package com.alvonia.cloud.ui.view

interface IPositionItem {
    var position: Int
}

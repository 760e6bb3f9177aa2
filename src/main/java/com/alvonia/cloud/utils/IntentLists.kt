package com.alvonia.cloud.utils

import android.content.Intent

/**
 * Puts a list of strings in the intent as an extra, such as a switch's port layout (one string
 * of port numbers for each row of the panel); a null list puts a null extra.
 */
fun Intent.putListExtra(name: String, value: List<String>?): Intent =
    putStringArrayListExtra(name, value?.let { ArrayList(it) })

/**
 * The list put under name by [putListExtra], or null when the intent has none.
 */
fun Intent.getListExtra(name: String): List<String>? = getStringArrayListExtra(name)

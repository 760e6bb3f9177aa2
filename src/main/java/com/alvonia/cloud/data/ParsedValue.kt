/*
 * Pairs a number string with its unit string, both immutable.
 */
package com.alvonia.cloud.data

data class ParsedValue(val num:String,val unit:String)

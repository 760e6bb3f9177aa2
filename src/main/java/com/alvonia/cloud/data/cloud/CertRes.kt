/*
 * Holds three optional strings, rootcert, pubicpem and privatepem, each null by default.
 */
package com.alvonia.cloud.data.cloud

data class CertRes(var rootcert:String? = null, var pubicpem:String? = null, var privatepem:String? = null)

/*
 * Carries regtoken, forgettoken and changetoken strings, each null unless set, and, unlike the
 * other classes here, has no BaseData parent.
 */
package com.alvonia.cloud.data.cloud

data class RegRes(var regtoken: String?=null,var forgettoken:String?=null,var changetoken:String?=null)

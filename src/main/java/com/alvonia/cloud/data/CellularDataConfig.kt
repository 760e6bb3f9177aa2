/*
 * Holds one cellular data setting as nullable strings, plus paired computed value and unit fields;
 * as a data class it derives equals, hashCode, copy and component functions from every constructor
 * property.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.Expose

/**
 * Gson honours the Expose marks only when built with excludeFieldsWithoutExposeAnnotation; then
 * only the six computed fields are read or written.
 */
data class CellularDataConfig(
    var simslot: String? = null,
    var monthly: String? = "",
    var start_date: String? = null,
    var total_data: String? = "0",
    var monthly_data: String? = "0",
    var data_limit: String? = "",
    var limit: String? = null,
    var alert: String? = "",
    var usage_alert: String? = null,
    var alertsms: String? = null,
    var smsphone: String? = null,
    @Expose
    var total_data_computed: String? = null,
    @Expose
    var total_data_computed_unit: String? = null,
    @Expose
    var monthly_data_computed: String? = null,
    @Expose
    var monthly_data_computed_unit: String? = null,
    @Expose
    var limit_computed: String? = null,
    @Expose
    var limit_computed_unit: String? = null
) : BaseData() {

}

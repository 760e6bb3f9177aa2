/*
 * Names the cloud's numeric reply codes, grouped by block: 5000xx for the session, 5001xx for the
 * password, 5002xx for binding and 5003xx for sharing.
 */
package com.alvonia.cloud.network

/**
 * Codes the cloud returns in CloudResponseData.ret. 500103 (already registered) is written out
 * where it is used.
 */
enum class CloudError(val code: Int) {
    NEED_LOGIN(500001),
    NEED_REFRESH_TOKEN(500002),
    PASSWORD_ERROR(500101),
    TOO_MANY_FAILED_ATTEMPTS(500102),
    BOUND_BY_OTHER(500201),
    SN_BOUND_BY_OTHER(500202),
    DEVICE_OFFLINE(500203),
    INVALID_SN(500204),
    SHARE_BIND_ADD_OWNER_USER(500301),
    SHARE_BIND_ADD_SAME_USER(500302),
    SHARE_BIND_ADD_USER_NOT_REGISTER(500303),
}

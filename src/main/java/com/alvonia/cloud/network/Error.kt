/*
 * The app's 1000x block is kept apart from the negative JSON-RPC codes and from UNKNOWN's -1.
 */
package com.alvonia.cloud.network

/**
 * Error codes of device requests: those the device returns in ResponseData.error.code (the
 * JSON-RPC ones and the device's own) and those the app raises itself. FORBIDDEN_403 is the HTTP
 * status the device answers a stale token with.
 */
enum class Error(val code: Int) {
    UNKNOWN(-1),
    FORBIDDEN_403(403),
    AUTH_NONE(10001),
    AUTH_FAILED(10002),
    NETWORK_ERROR(10003),
    DATA_FORMAT_ERROR(10004),
    MQTT_TIMEOUT(10005),
    CONFIG_CONFLICT(10006),
    NOT_AVAILABLE(10007),
    /**
     * In JSON-RPC 2.0 these three codes mean invalid request, method not found and invalid params.
     */
    INVALID_METHOD(-32600),
    NO_SUCH_METHOD(-32601),
    INVALID_PARAM(-32602),
}

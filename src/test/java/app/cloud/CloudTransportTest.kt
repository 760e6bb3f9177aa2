package app.cloud

import android.content.Context
import android.content.Intent
import app.cloud.LocalTransportTest.Companion.waitFor
import com.alvonia.cloud.data.SystemInfo
import com.alvonia.cloud.data.cloud.LoginRes
import com.alvonia.cloud.network.CloudError
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.SwitchMethod
import com.alvonia.cloud.network.request.CloudRequestData
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.network.request.RequestDataSwitch
import com.alvonia.cloud.service.MqttService
import com.alvonia.cloud.utils.Constant
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.BrokerStandIn
import stub.CloudStandIn
import stub.DeviceModel
import stub.DeviceStandIn
import com.alvonia.cloud.data.switches.SystemInfo as SwitchInfo

/** The cloud transports: the MQTT relay, the push relay of switches, and cloud errors. */
@RunWith(RobolectricTestRunner::class)
class CloudTransportTest {
    companion object {
        private lateinit var broker: BrokerStandIn
        private lateinit var cloud: CloudStandIn
        private lateinit var router: DeviceStandIn
        private lateinit var switch: DeviceModel
        private const val PHONE = "13800000001"

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            broker = BrokerStandIn.start()
            cloud = CloudStandIn.start(broker)
            System.setProperty("cloud.base_url", cloud.baseUrl())
            router = DeviceStandIn.start(DeviceModel.load("router"))
            // The router answers over MQTT on the cloud's publish topic for its devid, so replies
            // to it travel through the same broker.
            router.connectMqtt(broker, cloud.devicePublishTopic(router.model.devid))
            switch = DeviceModel.load("switch")
            // Both devices are added under the uid returned here, so the account logged in by
            // logIn owns them.
            val uid = cloud.addAccount(PHONE, null, "pw-1")
            cloud.addDevice(router.model, "router", false, uid)
            cloud.addDevice(switch, "switch", true, uid)
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            router.close()
            cloud.close()
        }
    }

    /**
     * Read on each use, so it always gives the application of the test that is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Logs in to the cloud account as the phone login page does. */
    @Before
    fun logIn() {
        var res: LoginRes? = null
        // The phone and password match the account created in startStandIns, so this login is
        // expected to succeed.
        val request = CloudRequestData(CloudPath.ACC_LOGIN.path, mapOf("countrycode" to "86", "phone" to PHONE, "password" to "pw-1"))
        // Any login error fails the test at once instead of leaving waitFor to run out.
        ApiClient.requestCloud(ApiClient(), request, LoginRes::class.java, { res = it }, { c, m -> fail("$c $m") })
        waitFor { res != null }
        // The response is stored only after it has arrived, so each test starts with login info
        // saved.
        LoginStateManager.saveLoginInfo(context, res!!)
    }

    @Test
    fun switchRequestRoundTripsThroughThePushRelay() {
        // The switch pages run in cloud mode through the system.
        val client = ApiClient().apply { setMode(Constant.DeviceMode.cloudMode(), switch.devid, true, null) }
        var saved = false
        client.requestSwitch(RequestDataSwitch(SwitchMethod.SET_SYSTEM_INFO.method, mapOf("name" to "Lab")), Any::class.java,
            { saved = true }, { c, m -> fail("$c $m") })
        waitFor { saved }
        var info: SwitchInfo? = null
        client.requestSwitch(RequestDataSwitch(SwitchMethod.GET_SYSTEM_INFO.method), SwitchInfo::class.java,
            { info = it }, { c, m -> fail("$c $m") })
        waitFor { info != null }
        assertEquals("Lab", info!!.name)
        // Each of the two requests above is recorded as one cloud message prefixed with the
        // switch's devid, so the count is exactly two only if no other test has sent to the
        // switch.
        assertEquals(2, cloud.messages.count { it.startsWith(switch.devid) })
    }

    @Test
    fun cloudErrorCodeReachesTheCaller() {
        var code: Int? = null
        val request = CloudRequestData(CloudPath.DEVICE_SHARE_ADD.path,
            mapOf("countrycode" to "86", "devid" to router.model.devid, "identity" to "13900000000"))
        // The identity is a phone with no account, so the success callback fails the test and only
        // the error code is recorded.
        ApiClient.requestCloud(ApiClient(), request, Any::class.java, { fail("shared with nobody") }, { c, _ -> code = c })
        waitFor { code != null }
        assertEquals(CloudError.SHARE_BIND_ADD_USER_NOT_REGISTER.code, code)
    }

    @Test
    fun failedTokenRefreshReachesTheCaller() {
        // After this the first request is rejected, and the outcome depends on the refresh that
        // follows.
        cloud.expireTokens()
        var code: Int? = null
        ApiClient.requestCloud(ApiClient(), CloudRequestData(CloudPath.DEVICE_LIST.path, mapOf("page" to 0)), Any::class.java,
            { fail("answered with an expired token") }, { c, _ -> code = c })
        // The cloud is out of reach by the time the refresh is asked for.
        System.setProperty("cloud.base_url", "http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/")
        try {
            waitFor { code != null }
        } finally {
            // Restored in finally so the following tests reach the cloud even when waitFor throws.
            System.setProperty("cloud.base_url", cloud.baseUrl())
        }
        // The caller gets the refresh request's network error and not the code of the expired
        // token.
        assertEquals(Error.NETWORK_ERROR.code, code)
    }

    /** The device page's MQTT service, connected with iot/getall's broker and the account's certificates. */
    private fun connectMqtt(): Pair<MqttService.MqttImpl, () -> Unit> {
        // create() runs the service's onCreate, and onBind returns its binder, which is cast to
        // MqttImpl.
        val controller = Robolectric.buildService(MqttService::class.java).create()
        val mqtt = controller.get().onBind(Intent()) as MqttService.MqttImpl
        // Waits for the broker connection before subscribing, so the subscription is made on a
        // live link.
        waitFor { mqtt.isConnected() }
        mqtt.subscribe(router.model.devid)
        // The unbind action is returned so each test can release the service in its finally block.
        return mqtt to { controller.get().onUnbind(Intent()) }
    }

    @Test
    fun mqttServiceRoundTripsARequest() {
        val (mqtt, unbind) = connectMqtt()
        try {
            // Passing the MQTT service in setMode makes ApiClient.request go to the router over
            // MQTT.
            val client = ApiClient().apply { setMode(Constant.DeviceMode.cloudMode(), router.model.devid, false, mqtt) }
            var info: SystemInfo? = null
            ApiClient.request(client, RequestData<Any>(method = Method.SYS_INFO.value), SystemInfo::class.java,
                { info = it }, { c, m -> fail("$c $m") })
            waitFor { info != null }
            assertEquals("r3000", info!!.board_name)
        } finally {
            unbind()
        }
    }

    @Test
    fun mqttReplyThatNeverComesTimesOut() {
        val (mqtt, unbind) = connectMqtt()
        // The router leaves the broker before the request, so no reply can come.
        router.disconnectMqtt()
        try {
            val client = ApiClient().apply { setMode(Constant.DeviceMode.cloudMode(), router.model.devid, false, mqtt) }
            var code: Int? = null
            ApiClient.request(client, RequestData<Any>(method = Method.SYS_INFO.value), SystemInfo::class.java,
                { fail("answered by nobody") }, { c, _ -> code = c })
            val deadline = System.currentTimeMillis() + 30_000
            // The loop idles the main looper every 100 ms, so work posted there, such as the
            // timeout, can run.
            while (code == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
            }
            assertEquals(Error.MQTT_TIMEOUT.code, code)
            // The router never recorded the call, which shows the timeout was not caused by a slow
            // reply.
            assertTrue(router.model.calls.none { it.startsWith(Method.SYS_INFO.value) })
        } finally {
            unbind()
            // Reconnects the shared router in finally so later tests can reach it again.
            router.connectMqtt(broker, cloud.devicePublishTopic(router.model.devid))
        }
    }
}

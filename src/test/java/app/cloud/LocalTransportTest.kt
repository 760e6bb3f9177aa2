/*
 * Tests the local transport against one DeviceStandIn router. DeviceLogin logs in as the
 * dashboard's tap does, and ApiClient in local mode then calls the router's RPC methods with that
 * session. The router's model records each call as a string starting with its method name. Before
 * every test the router's salt, tokens and call list are reset, and CloudApiManager drops its
 * local APIs, so no session carries over between tests. The companion's waitFor is shared with
 * CloudTransportTest.
 */
package app.cloud

import android.content.Context
import com.alvonia.cloud.data.DeviceInfo
import com.alvonia.cloud.data.NetworkInfo
import com.alvonia.cloud.data.SystemInfo
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.utils.Constant
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stub.DeviceModel
import stub.DeviceStandIn
import javax.jmdns.ServiceInfo

/** The local transport: logging in to a router found on the LAN, then its LuCI RPC. */
@RunWith(RobolectricTestRunner::class)
class LocalTransportTest {
    companion object {
        private lateinit var device: DeviceStandIn

        @BeforeClass
        @JvmStatic
        fun startDevice() {
            device = DeviceStandIn.start(DeviceModel.load("router"))
        }

        @AfterClass
        @JvmStatic
        fun stopDevice() {
            device.close()
        }

        /** Runs the main looper until done() holds. */
        fun waitFor(done: () -> Boolean) {
            // Robolectric's paused main looper runs posted work only when it is idled, so each 20
            // ms poll idles it to let callbacks fire. After 20 seconds without done(), the test
            // fails.
            val deadline = System.currentTimeMillis() + 20_000
            while (!done()) {
                if (System.currentTimeMillis() > deadline) fail("timed out")
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
            }
        }
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val name get() = device.model.devid

    @Before
    fun resetDevice() {
        // A null salt keeps the router on the plain password login. Expiring tokens and clearing
        // the local APIs leave no valid session for the next request.
        device.model.salt = null
        device.model.expireTokens()
        device.model.calls.clear()
        CloudApiManager.getInstance().clearLocalApis()
    }

    /** The router as discovery hands it to the dashboard, with its mDNS attributes. */
    private fun found(txt: Map<String, String> = emptyMap()) =
        DeviceInfo(name, null, ServiceInfo.create("_http._tcp.local.", name, device.port(), 0, 0, txt))
            .apply { httpUrl = device.url() }

    /** The dashboard's tap on the router: true when logged in, false when the login page is asked. */
    private fun login(info: DeviceInfo): Boolean {
        // The callbacks set separate flags. waitFor ends on either one, but only the first counts
        // as a login.
        var loggedIn = false
        var askedLogin = false
        DeviceLogin.INSTANCE.loginToDevice(info, context, { loggedIn = true }, { _: Any?, _: Any? -> askedLogin = true })
        waitFor { loggedIn || askedLogin }
        return loggedIn
    }

    /**
     * Local mode for this router's devid, with no MQTT service.
     */
    private fun localClient() = ApiClient().apply { setMode(Constant.DeviceMode.localMode(), name, false, null) }

    @Test
    fun passwordLoginThenRequestRoundTripsWithTheToken() {
        // The password is saved with the devid as its key, and it is the only credential this
        // login has.
        IntentExtras.putString(context, name, "admin123")
        assertTrue(login(found()))
        // single() also proves there was exactly one call: the login, with no salt challenge
        // before it.
        assertTrue(device.model.calls.single().startsWith(Method.LOGIN.value))

        var lan: NetworkInfo? = null
        // CONF_GETALL with network and lan reads the LAN section, whose ipaddr must be the
        // router's LAN address.
        val request = RequestData(method = Method.CONF_GETALL.value, params = listOf("network", "lan"))
        ApiClient.request(localClient(), request, NetworkInfo::class.java, { lan = it }, { c, m -> fail("$c $m") })
        waitFor { lan != null }
        assertEquals("192.168.8.1", lan!!.ipaddr)
    }

    @Test
    fun saltedLoginAnswersTheChallenge() {
        // With a salt, the stored key is hashKey of the password followed by the salt. It is saved
        // under devid_key, the salt under devid_salt, and the mDNS attributes also carry the salt.
        device.model.salt = "s4lt"
        IntentExtras.putString(context, name + "_key", DeviceLogin.INSTANCE.hashKey("admin123s4lt"))
        IntentExtras.putString(context, name + "_salt", "s4lt")
        assertTrue(login(found(mapOf("salt" to "s4lt"))))
        // substringBefore(' ') keeps only the method names, so this checks the order AUTH_TOKEN
        // then LOGIN, not the arguments.
        assertEquals(listOf(Method.AUTH_TOKEN.value, Method.LOGIN.value), device.model.calls.map { it.substringBefore(' ') })
    }

    @Test
    fun staleDeviceTokenIsDroppedAndTheLoginRunsAgain() {
        IntentExtras.putString(context, name, "admin123")
        assertTrue(login(found()))
        // The router restarted and no longer knows the token.
        device.model.expireTokens()
        // The old token now gets a 403 code through the error callback instead of an answer.
        var code: Int? = null
        ApiClient.request(localClient(), RequestData<Any>(method = Method.SYS_INFO.value), SystemInfo::class.java,
            { fail("answered with a stale token") }, { c, _ -> code = c })
        waitFor { code != null }
        assertEquals(Error.FORBIDDEN_403.code, code)

        // A second tap logs in again. Two LOGIN calls show a fresh login, after which the same
        // request succeeds.
        assertTrue(login(found()))
        assertEquals(2, device.model.calls.count { it.startsWith(Method.LOGIN.value) })
        var info: SystemInfo? = null
        ApiClient.request(localClient(), RequestData<Any>(method = Method.SYS_INFO.value), SystemInfo::class.java,
            { info = it }, { c, m -> fail("$c $m") })
        waitFor { info != null }
        assertEquals("r3000", info!!.board_name)
    }
}

/*
 * Sends mesh-network requests through ApiClient using the inherited repository, and turns the
 * replies into observable lists or caller callbacks. Each call builds a RequestData from a Method
 * value and positional params. Mutating calls start the activity loading indicator right after
 * queuing the request, and both callbacks reset it. loadMeshClients fills unreportedMeshes and
 * linkedMeshes and then reloads the MQTT state into mqttEnabled. buildMeshTree and resolveUplink
 * arrange a mesh list into a parent–child tree by matching each mesh's parent MAC.
 */
package app.cloud

import android.app.Application
import com.alvonia.cloud.data.GetDevList
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.data.MeshItem
import com.alvonia.cloud.data.Mqtt
import com.alvonia.cloud.data.UplinkDevice
import com.alvonia.cloud.data.UplinkResultRes
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData
import com.gyso.treeview.model.NodeModel
import com.gyso.treeview.model.TreeModel

class MeshViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set only by loadMeshClients from isLinkedMesh, so it stays null until the first non-null
     * client list arrives.
     */
    val linkedMeshes = ObservableValue<List<Mesh>?>(null)
    /**
     * Meshes in the client list whose sysreport is null.
     */
    val unreportedMeshes = ObservableValue<List<Mesh>?>(null)
    /**
     * Replaced as a whole by loadMeshSmtDevices; null until that call succeeds with a body.
     */
    val meshDevices = ObservableValue<List<MeshItem>?>(null)
    /**
     * Starts as true before any config is read, and becomes false only when the MQTT config's
     * disabled field equals "1".
     */
    val mqttEnabled = ObservableValue<Boolean?>(true)

    /**
     * Reads the reply as a raw Map keyed by device id. Each entry whose value is itself a Map
     * becomes a MeshItem, and entries with other values are dropped. A null body leaves
     * meshDevices unchanged, and failures are only logged.
     */
    fun loadMeshSmtDevices() {
        val requestData = RequestData<Any>(method = Method.MESH_SMT_DEVICES.value)
        ApiClient.request(repository, requestData, Map::class.java,
            success = { deviceList ->
                if (deviceList != null) {
                    val itemList = arrayListOf<MeshItem>()
                    deviceList.forEach { device ->
                        val item = MeshItem(device.key as String)
                        if (device.value is Map<*, *>) {
                            device.value.let {
                                it as Map<*, *>
                                // Each field is copied only when its key exists, but a present key
                                // holding null or a non-String value makes the cast throw.
                                if (it.containsKey("macaddr")) {
                                    item.macaddr = it["macaddr"] as String
                                }
                                if (it.containsKey("status")) {
                                    item.status = it["status"] as String
                                }
                                if (it.containsKey("hostname")) {
                                    item.hostname = it["hostname"] as String
                                }
                                itemList.add(item)
                            }
                        }
                    }
                    // An empty reply map still sets an empty list here.
                    meshDevices.value = itemList
                }
            },
            failed = { errcode, errmsg ->
                Logger2.debug("$errcode - $errmsg")
            })
    }

    /**
     * A null success body triggers no callback at all. On failure, failed() runs first for every
     * code; INVALID_METHOD then also calls notCompleted, and any other code shows a toast.
     */
    fun scanUplinkResults(
        meshId: String,
        success: (UplinkResultRes) -> Unit,
        notCompleted: () -> Unit,
        failed: () -> Unit = {}
    ) {
        val requestData =
            RequestData(method = Method.MESH_UPLINKS_SCAN_RESULT.value, params = listOf(meshId))
        ApiClient.request(repository, requestData, UplinkResultRes::class.java, success = {
            it?.let(success)
        }, failed = { errcode, errmsg ->
            Logger2.debug("$errcode - $errmsg")
            failed()
            when (errcode) {
                // This branch is treated as "scan not finished yet", so the caller receives both
                // failed() and notCompleted() for it.
                Error.INVALID_METHOD.code -> {
                    notCompleted()
                }
                else -> {
                    ToastUtil.showToastByLength(appContext, "$errcode - $errmsg")
                }
            }
        })
    }

    /**
     * Reads the uplink scan result once more after a roam; onFinally runs after either outcome.
     */
    fun checkUplinkResult(
        meshId: String,
        onSuccess: (UplinkResultRes?) -> Unit,
        onError: () -> Unit,
        onFinally: () -> Unit
    ) {
        // Unlike scanUplinkResults, this passes a null body on to onSuccess and shows no toast;
        // onError runs before onFinally.
        val requestData =
            RequestData(method = Method.MESH_UPLINKS_SCAN_RESULT.value, params = listOf(meshId))
        ApiClient.request(repository, requestData, UplinkResultRes::class.java, success = {
            onSuccess(it)
            onFinally()
        }, failed = { errcode, errmsg ->
            Logger2.debug("$errcode - $errmsg")
            onError()
            onFinally()
        })
    }

    /**
     * The flag is encoded after the id, e.g. isDisabled=true gives params [id, 1].
     */
    fun setMeshDisabled(id: String, isDisabled: Boolean, success: () -> Unit, failed: () -> Unit) {
        val requestData =
            RequestData(method = Method.MESH_SET_DISABLED.value, params = listOf(id, if (isDisabled) 1 else 0))
        ApiClient.request(repository, requestData, Any::class.java, success = {
            resetActivityState()
            success()
        }, failed = { errcode, errmsg ->
            resetActivityState()
            failed()
            Logger2.debug("$errcode - $errmsg")
            ToastUtil.showToastByLength(appContext, "$errcode - $errmsg")
        })
        // The loading indicator is shown after the request is queued, and both callbacks above
        // clear it.
        showActivityLoading()
    }

    /**
     * nextAction runs only on success; a failure is logged and the caller's flow simply stops.
     */
    fun initSmt(nextAction: () -> Unit) {
        val requestData =
            RequestData<Any>(method = Method.MESH_SMT_INIT.value)
        ApiClient.request(repository, requestData, Any::class.java, success = {
            nextAction()
        }, failed = { errcode, errmsg ->
            Logger2.debug("$errcode - $errmsg")
        })
    }

    /**
     * The flag is inverted and placed before the id, the reverse of setMeshDisabled:
     * isDisabled=false gives [1, id].
     */
    fun setMeshLed(id: String, isDisabled: Boolean, success: () -> Unit, failed: () -> Unit) {
        val requestData =
            RequestData(method = Method.MESH_SET_LED.value, params = listOf(if (!isDisabled) 1 else 0, id))
        ApiClient.request(repository, requestData, Any::class.java, success = {
            resetActivityState()
            success()
        }, failed = { errcode, errmsg ->
            resetActivityState()
            failed()
            Logger2.debug("$errcode - $errmsg")
            ToastUtil.showToastByLength(appContext, "$errcode - $errmsg")
        })
        showActivityLoading()
    }

    /**
     * The caller is never told about a failure; the user sees a toast instead.
     */
    fun rebootMesh(id: String, success: () -> Unit) {
        val requestData =
            RequestData(method = Method.MESH_REBOOT.value, params = listOf(id))
        ApiClient.request(repository, requestData, Any::class.java, success = {
            resetActivityState()
            success()
        }, failed = { errcode, errmsg ->
            resetActivityState()
            Logger2.debug("$errcode - $errmsg")
            ToastUtil.showToastByLength(appContext, "$errcode - $errmsg")
        })
        showActivityLoading()
    }

    /**
     * Same shape as rebootMesh: failure surfaces only as a toast.
     */
    fun resetMesh(id: String, success: () -> Unit) {
        val requestData =
            RequestData(method = Method.MESH_RESET.value, params = listOf(id))
        ApiClient.request(repository, requestData, Any::class.java, success = {
            resetActivityState()
            success()
        }, failed = { errcode, errmsg ->
            resetActivityState()
            Logger2.debug("$errcode - $errmsg")
            ToastUtil.showToastByLength(appContext, "$errcode - $errmsg")
        })
        showActivityLoading()
    }

    /**
     * success() runs on both outcomes, so callers cannot tell a failed add from a good one. params
     * are forwarded as given and may be null.
     */
    fun addSmtMesh(params: List<Any>?, success: () -> Unit) {
        val requestData =
            RequestData(method = Method.MESH_SMT_ADD.value, params = params)
        ApiClient.request(repository, requestData, String::class.java, success = {
            resetActivityState()
            success()
        }, failed = { errcode, errmsg ->
            resetActivityState()
            success()
            Logger2.debug("$errcode - $errmsg")
        })
        showActivityLoading()
    }

    /**
     * This shows no loading state and no toast; the error code and message are handed to the
     * caller.
     */
    fun startUplinkScan(meshId: String, success: () -> Unit, failed: (Int?, String?) -> Unit) {
        val requestData =
            RequestData(method = Method.MESH_UPLINKS_DO_SCAN.value, params = listOf(meshId))
        ApiClient.request(repository, requestData, Any::class.java, success = {
            success()
        }, failed = { errcode, errmsg ->
            Logger2.debug("$errcode - $errmsg")
            failed(errcode, errmsg)
        })
    }

    /**
     * Builds the tree under a synthetic Mesh("root") node. The first list element is attached as
     * the parent whatever its flags are, so list order decides the top mesh. Every non-main mesh
     * gets its uplink resolved before it becomes a child candidate.
     */
    fun buildMeshTree(meshList: List<Mesh>): TreeModel<Mesh> {
        val rootNode = NodeModel(Mesh("root"))
        val treeModel = TreeModel<Mesh>(rootNode)

        if (meshList.isNotEmpty()) {
            // 签约 Mesh
            val parentNode = NodeModel<Mesh>(meshList[0])
            treeModel.addNode(rootNode, parentNode)

            // 非签约 Mesh
            val childNodeList = arrayListOf<NodeModel<Mesh>>()
            // If meshList[0] is not a main mesh, it also gets a second node here as a child.
            meshList.forEach {
                if (!it.isMainMesh()) {
                    resolveUplink(meshList, it)
                    childNodeList.add(NodeModel(it))
                }
            }

            // 构造树节点
            childNodeList.forEach { device ->
                device.value.uplink?.let { uplink ->
                    val mesh = if (uplink.id != "000000000000") {
                        // When no non-main node has that id, find returns null and the device is
                        // left out of the tree.
                        childNodeList.find { it.value.id == uplink.id }
                    } else {
                        parentNode
                    }

                    mesh?.let {
                        treeModel.addNode(it, device)
                    }
                }
            }
        }

        return treeModel
    }

    /**
     * Params are sent as mac then hostname, the reverse of the argument order. The failure toast
     * shows only the message.
     */
    fun setDeviceName(hostname: String, mac: String, success: () -> Unit) {
        val requestData =
            RequestData(method = Method.DEVICE_SET_NAME.value, params = listOf(mac, hostname))
        ApiClient.request(repository, requestData, Any::class.java, success = {
            resetActivityState()
            success()
        }, failed = { errcode, errmsg ->
            resetActivityState()
            Logger2.debug("$errcode - $errmsg")
            ToastUtil.showToastByLength(appContext, errmsg.toString())
        })
        showActivityLoading()
    }

    /**
     * The value passed to success is the meshType that was sent, not anything read from the reply.
     */
    fun setMeshType(meshId: String, meshType: String, success: (String) -> Unit) {
        val requestData =
            RequestData(method = Method.MESH_SET_MESHTYPE.value, params = listOf(meshId, meshType))
        ApiClient.request(repository, requestData, Any::class.java, success = {
            resetActivityState()
            success(meshType)
        }, failed = { errcode, errmsg ->
            resetActivityState()
            Logger2.debug("$errcode - $errmsg")
            ToastUtil.showToastByLength(appContext, "$errcode - $errmsg")
        })
        showActivityLoading()
    }

    /**
     * There is no loading indicator, and success is not told the outcome of the roam.
     */
    fun roamUplink(meshId: String, uplinkId: String, success: () -> Unit) {
        val requestData =
            RequestData(method = Method.MESH_UPLINKS_ROAMING.value, params = listOf(meshId, uplinkId))
        ApiClient.request(repository, requestData, Any::class.java, success = {
            success()
        }, failed = { errcode, errmsg ->
            Logger2.debug("$errcode - $errmsg")
            ToastUtil.showToastByLength(appContext, "$errcode - $errmsg")
        })
    }

    /**
     * A main mesh always counts as linked. Any other mesh needs a sysreport parent whose MAC
     * differs from its own. For example, own MAC A with parent MAC A gives false, and a null
     * parent gives false.
     */
    fun isLinkedMesh(mesh: Mesh): Boolean {
        return if (!mesh.isMainMesh()) {
            (mesh.sysreport?.parent != null) && (mesh.sysreport?.macaddr != mesh.sysreport?.parent?.macaddr)
        } else {
            true
        }
    }

    /**
     * Picks the first mesh whose sysreport MAC equals this mesh's parent MAC. Even with a null
     * list or no match, uplink is set to a non-null UplinkDevice whose fields are all null.
     */
    fun resolveUplink(list: List<Mesh>?, mesh: Mesh) {
        val uplinkMesh = list?.firstOrNull { it.sysreport?.macaddr == mesh.sysreport?.parent?.macaddr }

        mesh.uplink = UplinkDevice(
            uplinkMesh?.id,
            uplinkMesh?.sysreport?.board,
            uplinkMesh?.sysreport?.model,
            uplinkMesh?.sysreport?.hardware,
            uplinkMesh?.name
        )
    }

    /**
     * Reads the cmagent "mqtt" config section. A null body makes disabled null, which differs from
     * "1", so mqttEnabled becomes true. The callback receives the nullable result and is skipped
     * if null is passed.
     */
    fun loadMqttConfig(function: ((Mqtt?) -> Unit)? = {}) {
        val requestData = RequestData(
            method = Method.CONF_GETALL.value,
            params = listOf("cmagent", "mqtt")
        )
        ApiClient.request(repository, requestData, Mqtt::class.java,
            success = {
                mqttEnabled.value = it?.disabled != "1"
                function?.invoke(it)
            },
            failed = { errcode, errmsg ->
                Logger2.debug("$errcode - $errmsg")
            })
    }

    /**
     * function runs on both outcomes, and before the lists update on success. A null list leaves
     * both values unchanged and skips the MQTT reload.
     */
    fun loadMeshClients(function: (() -> Unit)? = null) {
        val requestData = RequestData(
            method = Method.MESH_CLIENTS.value,
            params = listOf("all")
        )
        ApiClient.requestList(repository, requestData, Mesh::class.java,
            success = { dataList ->
                resetActivityState()
                function?.invoke()

                dataList?.let { pMeshList ->
                    unreportedMeshes.value = pMeshList.filter { it.sysreport == null }
                    // Main meshes are included because isLinkedMesh returns true for them.
                    linkedMeshes.value = pMeshList.filter { isLinkedMesh(it) }
                    // MQTT 状态
                    loadMqttConfig()
                }
            },
            failed = { errcode, errmsg ->
                resetActivityState()
                function?.invoke()
                Logger2.debug("$errcode - $errmsg")
        })
    }

    /**
     * Only devcnt is used, and a null body counts as 0. NO_SUCH_METHOD and NOT_AVAILABLE are
     * reported as notSupport, while every other error is reported as a count of 0.
     */
    fun loadMeshDevices(meshId: String, success: (Int) -> Unit, notSupport: () -> Unit) {
        val requestData = RequestData(
            method = Method.MESH_GET_DEVICES.value,
            params = listOf(meshId, 1, 1)
        )
        ApiClient.request(repository, requestData, GetDevList::class.java,
            success = {
                success(it?.devcnt ?: 0)
            },
            failed = { errcode, errmsg ->
                Logger2.debug("$errcode - $errmsg")
                when (errcode) {
                    Error.NO_SUCH_METHOD.code -> {
                        notSupport()
                    }
                    Error.NOT_AVAILABLE.code -> {
                        notSupport()
                    }
                    else -> {
                        success(0)
                    }
                }
            })
    }
}

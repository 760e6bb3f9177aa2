package app.cloud

import com.alvonia.cloud.data.GroupConfig

/**
 * Posted on the EventBus when a client group (parental control profile) was edited: config is the
 * group as saved, if known, and changed marks an edit the open pages can apply without reloading.
 */
class GroupChangeEvent(val config: GroupConfig? = null, val changed: Boolean = false)

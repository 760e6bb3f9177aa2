/*
 * Holds publish and subscribe topic name lists and merges topics from another instance into them.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class AllTopic(var publish: MutableList<String>? = null, var subscribe: MutableList<String>? = null): BaseData() {
    fun addTopic(newTopic:AllTopic){
        if (newTopic.publish != null && newTopic.publish!!.isNotEmpty()){
            // Only the first incoming entry is merged; a null list here or an existing duplicate
            // adds nothing.
            if (publish != null && !publish!!.contains(newTopic.publish!![0])){
                publish?.add(newTopic.publish!![0])
            }
        }

        if (newTopic.subscribe != null && newTopic.subscribe!!.isNotEmpty()){
            if (subscribe != null && !subscribe!!.contains(newTopic.subscribe!![0])){
                subscribe?.add(newTopic.subscribe!![0])
            }
        }
    }

    /**
     * True when at least one of the two lists has an entry.
     */
    fun topicIsNotNull():Boolean{
        return !(publish.isNullOrEmpty() && subscribe.isNullOrEmpty())
    }
}

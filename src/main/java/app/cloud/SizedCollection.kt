package app.cloud

import java.util.AbstractCollection

/**
 * [SizedCollection] 是一个抽象类，继承自 [AbstractCollection]。
 *
 * 集合的元素数量由子类通过 [size] 提供。
 *
 * @property size 抽象属性：定义集合的元素数量，由子类实现。
 */
abstract class SizedCollection : AbstractCollection<Any?>() {
    /**
     * Subclasses supply the count. iterator() is still required by AbstractCollection.
     */
    abstract override val size: Int
}

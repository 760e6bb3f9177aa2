/*
 * Finds the module name of a continuation's class by reflective calls, for runtimes that may or
 * may not have java.lang.Module. The first call looks up the three Methods and stores them in
 * cachedMethods; if any lookup throws, the shared fallback instance is stored instead. Every later
 * call reuses that result, so a failed lookup is never retried.
 */
package app.cloud

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * 模块名解析器
 * 利用反射获取 continuation 所属类的模块名。
 * 反射得到的方法在首次调用后缓存；反射失败时缓存 fallback，之后直接返回 null。
 */
internal object ModuleNameResolver {

    /**
     * Holds the three reflected methods in call order; all three are null only in the fallback.
     */
    class ModuleMethods(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val getNameMethod: Method?
    )

    // 缓存通过反射获取到的方法
    private var cachedMethods: ModuleMethods? = null

    /**
     * A sentinel compared by identity in getModuleName, so a failed lookup is told apart from a
     * successful one.
     */
    private val fallback = ModuleMethods(null, null, null)

    /**
     * 获取并缓存反射方法。
     */
    private fun loadModuleMethods(continuation: BaseContinuationImpl): ModuleMethods {
        // The class loader of the first continuation passed in is used to find both types, and the
        // result is reused for all later continuations.
        return try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")

            // 通过 continuation 所属类的类加载器加载 java.lang.Module，取其 getDescriptor() 方法
            val getDescriptorMethod =
                continuation.javaClass.classLoader.loadClass("java.lang.Module")
                    .getDeclaredMethod("getDescriptor")

            // 加载 java.lang.module.ModuleDescriptor，取其 name() 方法
            val getNameMethod =
                continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                    .getDeclaredMethod("name")

            ModuleMethods(getModuleMethod, getDescriptorMethod, getNameMethod).also {
                cachedMethods = it
            }
        } catch (e: Exception) {
            // 任何方法/类不存在时降级，后续调用直接返回 null
            cachedMethods = fallback
            fallback
        }
    }

    /**
     * 从 [BaseContinuationImpl] 实例反射获取其所在模块名。
     *
     * 反射调用链：
     * `Class.getModule()` → `Module.getDescriptor()` → `ModuleDescriptor.name()`
     */
    fun getModuleName(continuation: BaseContinuationImpl): String? {

        // Only the first call, while cachedMethods is null, does the reflection; later calls reuse
        // whatever was stored.
        val methods = cachedMethods ?: loadModuleMethods(continuation)

        if (methods === fallback) return null // 环境不支持，早返回

        // 1. 调用 Class.getModule() → 返回 Module 对象
        val module = methods.getModuleMethod?.invoke(continuation.javaClass) ?: return null

        // 2. 调用 Module.getDescriptor() → 返回 ModuleDescriptor
        val descriptor = methods.getDescriptorMethod?.invoke(module) ?: return null

        // 3. 调用 ModuleDescriptor.name() → 返回模块名字符串
        return methods.getNameMethod?.invoke(descriptor) as? String
    }
}

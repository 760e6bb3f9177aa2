/*
 * A process-wide facade that turns Kotlin reference objects for functions, properties and lambdas
 * into reflection objects. Each call is forwarded to one ReflectionFactory, which is chosen once
 * when the object is initialized. The factory class is loaded by name. If that class is missing,
 * cannot be instantiated, or does not implement ReflectionFactory, a plain ReflectionFactory is
 * built instead. Every method is a static one-line delegation, so the results depend entirely on
 * which factory was picked.
 */
package app.cloud

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KMutableProperty2
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2

object ClassReflection {
    // Falls back to the basic factory when the full implementation cannot be created
    @JvmField
    val reflectionFactory: ReflectionFactory = try {
        // Only the four exception types caught below fall back to the plain factory. Any other
        // throwable propagates out of the object's initialization.
        Class.forName("app.cloud.ReflectionFactoryImpl").newInstance() as ReflectionFactory
    } catch (e: ClassCastException) {
        ReflectionFactory()
    } catch (e: ClassNotFoundException) {
        ReflectionFactory()
    } catch (e: InstantiationException) {
        ReflectionFactory()
    } catch (e: IllegalAccessException) {
        ReflectionFactory()
    }

    /**
     * A single zero-length array held once for the whole process.
     */
    @JvmField
    val emptyClassArray: Array<KClass<*>> = arrayOf()

    @JvmStatic
    fun functionOf(reference: FunctionReference): KFunction<*> {
        return reflectionFactory.function(reference)
    }

    @JvmStatic
    fun classOf(jClass: Class<*>): KClass<*> {
        return reflectionFactory.kotlinClass(jClass)
    }

    @JvmOverloads
    @JvmStatic
    fun packageOf(jClass: Class<*>, moduleName: String = ""): KDeclarationContainer {
        return reflectionFactory.kotlinPackage(jClass, moduleName)
    }

    @JvmStatic
    fun mutableProperty0Of(reference: MutablePropertyReference0): KMutableProperty0<*> {
        // The six property helpers below differ only in which factory method they call. The digit
        // in each name matches the number of receivers in the reference type.
        return reflectionFactory.mutableProperty0(reference)
    }

    @JvmStatic
    fun mutableProperty1Of(reference: MutablePropertyReference1): KMutableProperty1<*, *> {
        return reflectionFactory.mutableProperty1(reference)
    }

    @JvmStatic
    fun mutableProperty2Of(reference: MutablePropertyReference2): KMutableProperty2<*, *, *> {
        return reflectionFactory.mutableProperty2(reference)
    }

    @JvmStatic
    fun property0Of(reference: PropertyReference0): KProperty0<*> {
        return reflectionFactory.property0(reference)
    }

    @JvmStatic
    fun property1Of(reference: PropertyReference1): KProperty1<*, *> {
        return reflectionFactory.property1(reference)
    }

    @JvmStatic
    fun property2Of(reference: PropertyReference2): KProperty2<*, *, *> {
        return reflectionFactory.property2(reference)
    }

    @JvmStatic
    fun functionName(base: FunctionBase<*>): String {
        return reflectionFactory.functionName(base)
    }

    @JvmStatic
    fun lambdaName(lambda: Lambda<*>): String {
        return reflectionFactory.lambdaName(lambda)
    }
}

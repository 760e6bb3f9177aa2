/*
 * Turns the compiler's callable reference objects into kotlin-reflect implementation objects and
 * renders function and lambda names. Every function and property factory resolves the owner
 * through toDeclarationContainer and passes on the reference's name and signature. Class and
 * package lookups go straight to ClassReferences and KPackageImpl. The name methods render a
 * reflected function's descriptor and fall back to the superclass when none can be found.
 */
package app.cloud

import kotlin.jvm.internal.CallableReference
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
import kotlin.reflect.jvm.reflect
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer

public open class ReflectionFactoryImpl : ReflectionFactory() {
    /**
     * An owner that is not a KDeclarationContainerImpl, including a null owner, yields
     * EmptyContainerForLocal instead of failing the cast.
     */
    private fun toDeclarationContainer(reference: CallableReference): KDeclarationContainerImpl {
        return (reference.getOwner() as? KDeclarationContainerImpl) ?: EmptyContainerForLocal
    }

    override fun function(reference: FunctionReference): KFunction<*> {
        return KFunctionImpl(
            toDeclarationContainer(reference), reference.name, reference.signature,
            reference.boundReceiver
        )
    }

    override fun kotlinClass(c: Class<*>): KClass<*> {
        return ClassReferences.kotlinClass(c)
    }

    /**
     * A new KPackageImpl is built on each call from the class and the given name.
     */
    override fun kotlinPackage(c: Class<*>, name: String): KDeclarationContainer {
        return KPackageImpl(c, name)
    }

    override fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> {
        // The zero- and one-receiver property kinds, like functions, also carry the reference's
        // bound receiver.
        return KMutableProperty0Impl(
            toDeclarationContainer(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }

    override fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<*, *> {
        return KMutableProperty1Impl(
            toDeclarationContainer(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }

    /**
     * Unlike the zero- and one-receiver kinds, the two-receiver property kinds get only owner,
     * name and signature, with no bound receiver.
     */
    override fun mutableProperty2(reference: MutablePropertyReference2): KMutableProperty2<*, *, *> {
        return KMutableProperty2Impl(
            toDeclarationContainer(reference),
            reference.name,
            reference.signature
        )
    }

    override fun property0(reference: PropertyReference0): KProperty0<*> {
        return KProperty0Impl(
            toDeclarationContainer(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }

    override fun property1(reference: PropertyReference1): KProperty1<*, *> {
        return KProperty1Impl(
            toDeclarationContainer(reference),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )
    }

    override fun property2(reference: PropertyReference2): KProperty2<*, *, *> {
        return KProperty2Impl(
            toDeclarationContainer(reference),
            reference.name,
            reference.signature
        )
    }

    override fun functionName(base: FunctionBase<*>): String {
        // A null from reflect() returns the superclass name at once.
        val function: KFunction<*> = base.reflect() ?: return super.functionName(base)
        val functionImpl: KFunctionImpl? = FunctionImplUtils.getFunctionImpl(function)
        // Only when the KFunction unwraps to a KFunctionImpl is its descriptor rendered; otherwise
        // the superclass name is used as well.
        if (functionImpl != null) {
            return ReflectionObjectRenderer.renderFunction(functionImpl.descriptor)
        }
        return super.functionName(base)
    }

    override fun lambdaName(lambda: Lambda<*>): String {
        // A Lambda is a FunctionBase, so it takes the same reflect-and-render path with the same
        // superclass fallback.
        return functionName(lambda)
    }
}

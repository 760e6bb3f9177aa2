/*
 * Factory for Kotlin reflection objects. Each property and function method returns the given
 * reference unchanged, typed as its reflection interface. kotlinClass and kotlinPackage instead
 * wrap a Java class in a new reference object. Every method is open, so a subclass can override
 * any of them.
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

open class ReflectionProvider {
    public open fun property2(reference: PropertyReference2): KProperty2<*, *, *> = reference
    public open fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> = reference
    public open fun kotlinPackage(jClass: Class<*>, moduleName: String): KDeclarationContainer = KotlinPackageReference(jClass, moduleName)
    public open fun mutableProperty2(reference: MutablePropertyReference2): KMutableProperty2<*, *,out Any?> = reference
    public open fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<*, *> = reference
    public open fun property0(reference: PropertyReference0): KProperty0<*> = reference
    public open fun kotlinClass(jClass: Class<*>): KClass<*> = KotlinClassReference(jClass)
    public open fun property1(reference: PropertyReference1): KProperty1<*, *> = reference
    public open fun function(reference: FunctionReference): KFunction<*> = reference
    public open fun functionName(base: FunctionBase<*>): String {
        // Takes the first generic interface of the function object's class, which for a lambda is
        // its function type. If the class implements no interface, indexing 0 throws.
        val name: String = base.javaClass.getGenericInterfaces()[0].toString()
        // The prefix is 21 characters long, so "kotlin.jvm.functions.Function1<java.lang.String,
        // kotlin.Unit>" becomes "Function1<java.lang.String, kotlin.Unit>". Names without that
        // prefix are returned whole.
        return if (name.startsWith("kotlin.jvm.functions.")) name.substring(21) else name
    }

    public open fun lambdaName(lambda: Lambda<*>): String {
        // Lambdas are named exactly like any other function object.
        return this.functionName(lambda)
    }
}

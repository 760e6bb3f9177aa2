/*
 * Finds the runtime class that a Kotlin classifier or type erases to. A class erases to itself. A
 * type parameter resolves through its upper bounds, recursing until it reaches a class, and falls
 * back to Any when it has no bounds. Any other classifier throws.
 */
package app.cloud

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

fun KClassifier.jvmErasure(): KClass<*> {
    if (this is KClass<*>) {
        return this
    }

    if (this is KTypeParameter) {
        // Prefer the first upper bound that is a class (not an interface or annotation), else the first bound
        val declarationDescriptor =
            upperBounds.firstOrNull { upperBound ->
                val classifierDescriptor = (upperBound as KTypeImpl).type.constructor.declarationDescriptor
                if (classifierDescriptor is ClassDescriptor) {
                    classifierDescriptor.kind != ClassKind.INTERFACE && classifierDescriptor.kind != ClassKind.ANNOTATION_CLASS
                } else false
            } ?: upperBounds.firstOrNull()

        // The bound is a KType, so this recurses. For example, with T : U and U : Number, T
        // resolves through U to Number::class.
        declarationDescriptor?.apply { return jvmErasure() }
    } else {
        throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
    // This is reached only when the type parameter has no upper bounds.
    return Any::class
}

fun KType.jvmErasure(): KClass<*> {
    // A type without a classifier throws instead of returning a class.
    return classifier?.jvmErasure()
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}

/*
 * Type substitution that maps type parameters to arguments by position. get reads the key's type
 * constructor, and if it is declared by a type parameter with index i, returns arguments[i] when
 * parameters[i] has the same type constructor. Every other key yields null.
 */
package app.cloud

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

class IndexedTypeSubstitution(val parameters: Array<TypeParameterDescriptor>, val arguments: Array<TypeProjection>, private val approximate: Boolean = false) : SubstitutionBase() {

    override fun allowsApproximation(): Boolean {
        return this.approximate
    }

    constructor(parameters: List<TypeParameterDescriptor>, argumentsList: List<TypeProjection>) :
            this(parameters.toTypedArray(), argumentsList.toTypedArray()) {
    }

    override fun get(key: StateHolder): TypeProjection? {
        val declarationDescriptor = key.typeConstructor.getDeclarationDescriptor()
        var descriptor: TypeParameterDescriptor? = if (declarationDescriptor is TypeParameterDescriptor) declarationDescriptor else null as TypeParameterDescriptor?
        if (descriptor != null) {
            // Example with two parameters: an index of 1 returns arguments[1] only if
            // parameters[1] has the same type constructor, and an index of 2 returns null.
            val index: Int = descriptor.getIndex()
            // arguments are matched to the key's type parameter by its position
            return if (index < this.parameters.size && this.parameters[index].getTypeConstructor() == descriptor.getTypeConstructor()) this.arguments[index] else null as TypeProjection?
        } else {
            return null as TypeProjection?
        }
    }

    override fun isEmpty(): Boolean {
        // Emptiness depends only on arguments, not on parameters.
        return this.arguments.size == 0
    }
}

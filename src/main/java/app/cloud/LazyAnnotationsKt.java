/*
 * Builds a lazily resolved annotations view for a Java annotation owner within the given resolver
 * context.
 */
package app.cloud;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;

public abstract class LazyAnnotationsKt {

    public static final Annotations createLazyAnnotations(ResolverContext receiver, JavaAnnotationOwner annotationsOwner) {
        // A null argument fails here, with the parameter name in the message.
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        return new LazyJavaAnnotations(receiver, annotationsOwner, false, 4, null);
    }
}

/*
 * Presents a runtime java.lang.annotation.Annotation as an annotation-valued argument for Kotlin's
 * reflection structure model; getAnnotation builds a fresh JavaAnnotationImpl around it on every
 * call.
 */
package app.cloud;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationAsAnnotationArgument;

public final class ReflectAnnotationArgument extends JavaAnnotationBase implements JavaAnnotationAsAnnotationArgument {
    public final Annotation annotation;

    public ReflectAnnotationArgument(JavaClassContext context, Annotation annotation) {
        super(context);
        this.annotation = annotation;
    }

    @Override
    public JavaAnnotation getAnnotation() {
        return new JavaAnnotationImpl(annotation);
    }
}

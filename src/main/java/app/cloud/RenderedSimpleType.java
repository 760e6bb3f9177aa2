/*
 * Declares an abstract simple type whose toString builds a readable form. Each annotation is
 * rendered in square brackets, followed by the type constructor and any type arguments in angle
 * brackets. A "?" is added at the end when the type is marked nullable. Subclasses supply the
 * annotations, constructor, arguments and nullability, along with copies that have new annotations
 * or nullability.
 */
package app.cloud;

import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;

public abstract class RenderedSimpleType extends ClassDescriptor2
        implements SimpleTypeMarker, TypeArgumentListMarker {

    public RenderedSimpleType() {
        super(null);
    }

    abstract public RenderedSimpleType replaceAnnotations(Annotations annotations);

    abstract public RenderedSimpleType makeNullableAs(boolean nullable);

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<AnnotationDescriptor> iterator = getAnnotations().iterator();

        while (iterator.hasNext()) {
            AnnotationDescriptor annotation = iterator.next();
            // Each annotation is rendered by DescriptorRenderer and appended as "[", the rendered
            // text, then "] ".
            StringAppender.appendAll(sb, "[", DescriptorRenderer.c(DescriptorRenderer.j,
                    annotation, null, 2, null),
                    "] ");
        }

        sb.append(getConstructor());
        if (!getArguments().isEmpty()) {
            // The arguments are joined with ", " inside "<" and ">". For example, a nullable List
            // with one argument String and no annotations renders as "List<String>?".
            ListUtils.joinTo$default(getArguments(), sb, ", ", "<", ">", 0, null, null, 112, null);
        }

        if (isMarkedNullable()) {
            sb.append("?");
        }

        return sb.toString();
    }
}

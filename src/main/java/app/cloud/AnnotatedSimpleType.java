/*
 * Wraps a RenderedSimpleType through DelegatingSimpleType and attaches a fixed Annotations value,
 * which getAnnotations returns instead of consulting the delegate. withDelegate builds a new
 * wrapper around another delegate with the same annotations, so replacing the delegate keeps them.
 */
package app.cloud;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public final class AnnotatedSimpleType extends DelegatingSimpleType {
   
   public final Annotations annotations;
   
   public AnnotatedSimpleType(RenderedSimpleType delegate, Annotations annotations) {
      super(delegate);
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(annotations, "annotations");
      this.annotations = annotations;
   }

   @Override
   public Annotations getAnnotations() {
      return this.annotations;
   }
   
   @Override
   public AnnotatedSimpleType withDelegate(RenderedSimpleType delegate) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      return new AnnotatedSimpleType(delegate, this.getAnnotations());
   }
}

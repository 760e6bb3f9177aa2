/*
 * Boolean constant whose type descriptor is the given module's built-in boolean type, looked up on
 * each call rather than stored.
 */
package app.cloud;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public final class BooleanConstant extends ValueHolder2 {
   public BooleanConstant(boolean value) {
      super(value);
   }

   @Override
   public RenderedSimpleType createDescriptor(ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      RenderedSimpleType type = module.getBuiltIns().getBooleanType();
      Intrinsics.checkNotNullExpressionValue(type, "module.builtIns.booleanType");
      return type;
   }
}

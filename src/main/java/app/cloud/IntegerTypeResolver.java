/*
 * ModuleTypeProvider whose resolveType returns the module built-ins' D() result, with null checks
 * on the module and on that result; the constructor's int goes only to the superclass.
 */
package app.cloud;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public final class IntegerTypeResolver extends ModuleTypeProvider {
    public IntegerTypeResolver(int i) {
        super(i);
    }

    @Override
    public RenderedSimpleType resolveType(ModuleDescriptor moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        RenderedSimpleType rendersimpletype = moduleDescriptor.getBuiltIns().D();
        Intrinsics.checkNotNullExpressionValue(rendersimpletype, "module.builtIns.intType");
        return rendersimpletype;
    }
}

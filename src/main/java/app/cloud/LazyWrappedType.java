/*
 * Wraps a type held by a delegate that subclasses supply, and forwards arguments, constructor,
 * nullability, annotations and member scope to it. getClassDescriptor follows nested wrappers down
 * to the innermost delegate. toString calls getDelegate only after isComputed returns true.
 */
package app.cloud;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public abstract class LazyWrappedType extends StateHolder {
    public LazyWrappedType() {
        super(null);
    }

    @Override
    public List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public TypeConstructor getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    public abstract StateHolder getDelegate();

    @Override
    public final AbstractKotlinType getClassDescriptor() {
        StateHolder delegate = getDelegate();
        // Unwrap nested lazy wrappers down to the innermost type
        while (delegate instanceof LazyWrappedType) {
            delegate = ((LazyWrappedType) delegate).getDelegate();
        }
        // The cast assumes the innermost delegate is an AbstractKotlinType; any other StateHolder
        // there throws ClassCastException.
        return (AbstractKotlinType) delegate;
    }

    @Override
    public Annotations getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    public MemberScope getMemberScope() {
        return getDelegate().getMemberScope();
    }

    public abstract boolean isComputed();

    @Override
    public String toString() {
        return (isComputed() ? getDelegate().toString() : "<Not computed yet>");
    }
}

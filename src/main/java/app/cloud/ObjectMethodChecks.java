/*
 * Recognises, in a Java class structure model, interface methods whose name and parameters match
 * equals, hashCode or toString of java.lang.Object. isInterfaceObjectMethod checks the containing
 * interface, isObjectMethod checks the name and parameter count, and hasObjectParameter checks the
 * type of the equals parameter.
 */
package app.cloud;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;

public abstract class ObjectMethodChecks {
    /**
     * Looks only at the first value parameter. The result is true when its type is a classifier
     * type whose classifier is a JavaClass named java.lang.Object. A null parameter, any other
     * type or classifier, or a null qualified name gives false. Further parameters aren't checked.
     */
    public static final boolean hasObjectParameter(JavaMethod $this$hasObjectParameter) {
        JavaValueParameter valueParameters = (JavaValueParameter) CollectionUtils.firstOrNull($this$hasObjectParameter.getValueParameters());
        JavaType type = valueParameters == null ? null : valueParameters.getType();
        boolean z = type instanceof JavaClassifierType;
        JavaClassifierType javaClassifierType = z ? (JavaClassifierType) type : null;
        if (javaClassifierType == null) {
            return false;
        } else {
            JavaClassifier classifier = javaClassifierType.getClassifier();
            JavaClass c = classifier instanceof JavaClass ? (JavaClass) classifier : null;
            if (c == null) {
                return false;
            } else {
                QualifiedName it = c.getFqName();
                if (it == null) {
                    return false;
                } else {
                    return RuntimeChecks.areEqual(it.asString(), "java.lang.Object");
                }
            }
        }
    }

    public static final boolean isObjectMethod(JavaMethod $this$isObjectMethod) {
        String str = $this$isObjectMethod.getName().asString();
        // Branches on the name's hash, and each case confirms the name with equals because
        // different strings can share a hash. toString and hashCode must take no parameters,
        // equals needs an Object first parameter, and any other name gives false.
        switch (str.hashCode()) {
            case -1776922004:
                if (str.equals("toString")) {
                    return $this$isObjectMethod.getValueParameters().isEmpty();
                }
                return false;
            case -1295482945:
                if (str.equals("equals")) {
                    return hasObjectParameter($this$isObjectMethod);
                }
                return false;
            case 147696667:
                if (str.equals("hashCode")) {
                    return $this$isObjectMethod.getValueParameters().isEmpty();
                }
                return false;
            default:
                return false;
        }
    }


    public static final boolean isInterfaceObjectMethod(JavaMember $this$isInterfaceObjectMethod) {
        RuntimeChecks.checkNotNullParameter($this$isInterfaceObjectMethod, "<this>");
        // The interface test runs first, so the cast and the signature check happen only for
        // members of interfaces.
        return $this$isInterfaceObjectMethod.getContainingClass().isInterface() && ($this$isInterfaceObjectMethod instanceof JavaMethod) && isObjectMethod((JavaMethod) $this$isInterfaceObjectMethod);
    }
}

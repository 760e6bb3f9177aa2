/*
 * Finds the ClassDescriptor for a Java class model by one of three routes. Source classes with a
 * qualified name come from the resolver cache. Top-level classes go through the first package
 * fragment of their parent package. Nested classes recurse to resolve the outer class and then
 * look up their name among its inner classes. Each route can end in null when a step finds
 * nothing.
 */
package app.cloud;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope;

public final class JavaClassResolver {
   public final LazyJavaPackageFragmentProvider packageFragmentProvider;
   public final JavaResolverCache javaResolverCache;

   public JavaClassResolver(LazyJavaPackageFragmentProvider packageFragmentProvider, JavaResolverCache javaResolverCache) {
      Checks.checkParameter(packageFragmentProvider, "packageFragmentProvider");
      Checks.checkParameter(javaResolverCache, "javaResolverCache");
      this.packageFragmentProvider = packageFragmentProvider;
      this.javaResolverCache = javaResolverCache;
   }

   public final LazyJavaPackageFragmentProvider getPackageFragmentProvider() {
      return this.packageFragmentProvider;
   }

   public final ClassDescriptor resolveClassDescriptor(JavaClass javaClass) {
      Checks.checkParameter(javaClass, "javaClass");
      QualifiedName fqName = javaClass.getFqName();
      // The source check comes first, so a source class with a qualified name is taken from the
      // cache even if it is nested.
      if (fqName != null && javaClass.getLightClassOriginKind() == LightClassOriginKind.SOURCE) {
         return this.javaResolverCache.getClassResolvedFromSource(fqName);
      }
      JavaClass outerClass = javaClass.getOuterClass();
      if (outerClass == null) {
         // A class with neither an outer class nor a qualified name cannot be located and yields
         // null.
         if (fqName == null) {
            return null;
         }
         // For a class a.b.C the parent is a.b, the package whose fragments are searched.
         QualifiedName parent = fqName.parent();
         Checks.checkValue(parent, "fqName.parent()");
         // Only the first fragment is consulted; when the package has no fragment the result is
         // null.
         final LazyJavaPackageFragment javaPackage = (LazyJavaPackageFragment) CollectionUtils2.firstOrNull(this.packageFragmentProvider.getPackageFragments(parent));
         return javaPackage != null ? javaPackage.f(javaClass) : null;
      }
      // Nested classes are looked up in the inner-class scope of the resolved outer class.
      final ClassDescriptor outerDescriptor = this.resolveClassDescriptor(outerClass);
      // Example: for Outer.Inner that is not from source, Outer is resolved first by the top-level
      // route, then Inner is looked up by simple name in Outer's scope. A null at any step, or a
      // classifier that is not a ClassDescriptor, gives null.
      final ResolutionScope innerClasses = outerDescriptor == null ? null : outerDescriptor.getUnsubstitutedInnerClassesScope();
      final ClassifierDescriptor classifier = innerClasses == null ? null : innerClasses.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER);
      return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
   }
}

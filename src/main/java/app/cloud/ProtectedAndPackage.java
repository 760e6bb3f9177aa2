/*
 * Singleton Visibility named protected_and_package. b renders it as a protected keyword with an
 * inline note, and d maps it to Protected.
 */
package app.cloud;

public final class ProtectedAndPackage extends Visibility {
   public static final ProtectedAndPackage INSTANCE = new ProtectedAndPackage();

   public ProtectedAndPackage() {
      super("protected_and_package", true);
   }

   @Override
   public String b() {
      return "protected/*protected and package*/";
   }

   @Override
   public Integer a(Visibility visibility) {
      Intrinsics.checkNotNullParameter(visibility, "visibility");
      if (Intrinsics.areEqual(this, visibility)) {
         return 0;
      } else {
         // Internal gives null, any visibility isPrivate accepts gives 1, and every other one -1.
         return visibility == VisibilityConstants.Internal.INSTANCE ? null : (VisibilityConstants.INSTANCE.isPrivate(visibility) ? 1 : -1);
      }
   }

   @Override
   public Visibility d() {
      return VisibilityConstants.Protected.INSTANCE;
   }
}

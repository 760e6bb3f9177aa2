/*
 * A version made of integer parts, with a shared 1.5.1 reference and an empty ZERO_VERSION. It
 * tests compatibility against 1.5.1, strictly or leniently depending on the flag given at
 * construction.
 */
package app.cloud;

public final class VersionNumber extends VersionBase {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public static final VersionNumber VERSION_1_5_1 = new VersionNumber(new int[]{1, 5, 1});
   public static final VersionNumber ZERO_VERSION = new VersionNumber(new int[0]);
   public final boolean lenient;

   public VersionNumber(int[] versionArray, boolean lenient) {
      // The array is copied, so later changes to the caller's array do not alter this version.
      super(copyOf(versionArray));
      this.lenient = lenient;
   }

   private static int[] copyOf(int[] versionArray) {
      Intrinsics.checkNotNullParameter(versionArray, "versionArray");
      int[] copy = new int[versionArray.length];
      System.arraycopy(versionArray, 0, copy, 0, versionArray.length);
      return copy;
   }

   public VersionNumber(int... versionNumbers) {
      this(versionNumbers, false);
      Intrinsics.checkNotNullParameter(versionNumbers, "numbers");
   }

   // Version 1.0 never counts as compatible; otherwise it is checked against 1.5.1.
   public boolean isCompatibleWithLatest() {
      boolean compatible = false;
      if (this.getMajor() != 1 || this.getMinor() != 0) {
         boolean matches;
         if (this.lenient) {
            // The lenient rule delegates to isAtLeast against 1.5.1.
            matches = this.isAtLeast(VERSION_1_5_1);
         } else {
            VersionBase latest = VERSION_1_5_1;
            // The strict rule needs the same major and a minor at most one above 5; for example
            // 1.6.3 passes, while 1.7.0 and 2.5.1 fail.
            matches = this.getMajor() == latest.getMajor() && this.getMinor() <= latest.getMinor() + 1;
         }

         if (matches) {
            compatible = true;
         }
      }

      return compatible;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}

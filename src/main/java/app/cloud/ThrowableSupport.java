/*
 * Provides overridable helpers for three jobs. It adds suppressed exceptions through a reflective
 * Throwable.addSuppressed lookup cached once in SuppressedMethods. It also creates a
 * DefaultRandom, and declares an abstract factory for MatchResult wrappers.
 */
package app.cloud;

import java.lang.reflect.Method;
import java.util.regex.MatchResult;

import kotlin.random.Random;

public abstract class ThrowableSupport {
   public void addSuppressedException(Throwable cause, Throwable exception) {
      try {
         Intrinsics.checkNotNullParameter(cause, "cause");
         Intrinsics.checkNotNullParameter(exception, "exception");
         Method addSuppressed = ThrowableSupport.SuppressedMethods.addSuppressedMethod;
         // When the lookup found no method, the suppressed exception is dropped silently; any
         // throwable from invoke, checked or not, propagates unchanged through sneakyThrow.
         if (addSuppressed != null) {
            addSuppressed.invoke(cause, exception);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public Random createRandom() {
      // Each call returns a new DefaultRandom.
      return new DefaultRandom();
   }

   public abstract MatchResultWrapper createMatchResult(MatchResult matchResult, String str);

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The declared RuntimeException return lets callers write throw sneakyThrow(t), so the
      // compiler sees that branch end.
      throw (T) thrown;
   }

   public static final class SuppressedMethods {
      public static final SuppressedMethods instance = new SuppressedMethods();
      public static final Method addSuppressedMethod;
      public static final Method getSuppressedMethod;

      static {
         // Runs once at class load; both lookups scan the same public method array.
         Method[] methods = Throwable.class.getMethods();
         Intrinsics.checkNotNull(methods);
         int length = methods.length;
         int index = 0;

         Method found;
         Method candidate;
         while(true) {
            found = null;
            if (index >= length) {
               candidate = null;
               break;
            }

            candidate = methods[index];
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
               Class[] parameterTypes = candidate.getParameterTypes();
               Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
               // Only a method taking exactly one Throwable parameter is accepted; if none
               // matches, candidate stays null.
               if (Intrinsics.areEqual(ArraySorter.singleOrNull(parameterTypes), Throwable.class)) {
                  break;
               }
            }

            ++index;
         }

         addSuppressedMethod = candidate;
         // getSuppressed is matched by name alone, taking the first hit.
         for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
               found = method;
               break;
            }
         }

         getSuppressedMethod = found;
      }
   }
}

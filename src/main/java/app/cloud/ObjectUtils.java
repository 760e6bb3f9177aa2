/*
 * Static helpers for three-way comparison, null-tolerant equality and argument checks, plus a
 * shared BiPredicate that applies the same equality.
 */
package app.cloud;

import io.reactivex.functions.BiPredicate;

/** Object utilities */
public abstract class ObjectUtils {

  public static int compareInts(int lhs, int rhs) {
    // Comparing directly avoids the overflow of lhs - rhs; for example, Integer.MIN_VALUE against
    // 1 returns -1.
    return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
  }

  public static int compareLongs(long lhs, long rhs) {
    return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
  }

  public static boolean objectsEqual(Object lhs, Object rhs) {
    // Two nulls are equal; a null lhs with a non-null rhs gives false without calling equals.
    return lhs == rhs || lhs != null && lhs.equals(rhs);
  }

  public static <T> T checkNotNull(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }

  public static int checkPositive(int value, String argumentName) {
    if (value <= 0) {
      throw new IllegalArgumentException(argumentName + " > 0 required but it was " + value);
    }
    return value;
  }

  public static final BiPredicate EQUALS_PREDICATE = new ObjectsEqualsPredicate();

  public static final class ObjectsEqualsPredicate implements BiPredicate<Object, Object> {
    @Override
    public boolean test(Object t1, Object t2) {
      return objectsEqual(t1, t2);
    }
  }
}

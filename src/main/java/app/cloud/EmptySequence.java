/*
 * Singleton empty sequence: drop and take return the same instance for any n, and iteration uses
 * the shared EmptyIterator.
 */
package app.cloud;

import java.util.Iterator;

import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public EmptySequence drop(int n) {
      return INSTANCE;
   }

   @Override
   public EmptySequence take(int n) {
      return INSTANCE;
   }

   @Override
   public Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}

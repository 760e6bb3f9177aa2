/*
 * A list of strings whose slots may hold a String, a ByteString or a byte[], seen through a
 * List<String> view. get converts a slot to a String and may write that String back into the slot.
 * getByteString converts the other way and writes back any value it changed. Structural edits bump
 * modCount, and addAll copies another LazyStringList's underlying elements as they are, without
 * converting them.
 */
package app.cloud;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.Internal;
import kotlin.reflect.jvm.internal.impl.protobuf.LazyStringList;

public class LazyStringArrayList extends AbstractList implements RandomAccess, LazyStringList {
   /**
    * A shared read-only view over an empty list, built once when the class loads.
    */
   public static final LazyStringList EMPTY;
   public final List list;

   static {
      EMPTY = (new LazyStringArrayList()).getUnmodifiableView();
   }

   public LazyStringArrayList() {
      this.list = new ArrayList();
   }

   /**
    * Presizes the backing list to the source's size, then copies the raw elements through addAll.
    */
   public LazyStringArrayList(LazyStringList source) {
      this.list = new ArrayList(source.size());
      this.addAll(source);
   }

   /**
    * Returns a ByteString as is; a String goes through ByteString.f, and anything else is cast to
    * byte[] for ByteString.d, so any other type throws ClassCastException.
    */
   public static ByteString toByteStringValue(Object value) {
      if (value instanceof ByteString) {
         return (ByteString)value;
      } else {
         return value instanceof String ? ByteString.f((String)value) : ByteString.d((byte[])value);
      }
   }

   public static String toStringValue(Object value) {
      if (value instanceof String) {
         return (String)value;
      } else {
         return value instanceof ByteString ? ((ByteString)value).s() : Internal.b((byte[])value);
      }
   }

   @Override
   public void add(int index, String element) {
      this.list.add(index, element);
      ++this.modCount;
   }

   @Override
   public void add(ByteString element) {
      this.list.add(element);
      ++this.modCount;
   }

   @Override
   public boolean addAll(int index, Collection collection) {
      Collection elements;
      // Takes the raw elements so ByteString and byte[] slots stay unconverted.
      if (collection instanceof LazyStringList) {
         elements = ((LazyStringList)collection).getUnderlyingElements();
      } else {
         elements = collection;
      }

      boolean changed = this.list.addAll(index, elements);
      // Bumped even when nothing was added.
      ++this.modCount;
      return changed;
   }

   @Override
   public boolean addAll(Collection collection) {
      // Appends at the end by calling the indexed form with the current size.
      return this.addAll(this.size(), collection);
   }

   @Override
   public void clear() {
      this.list.clear();
      ++this.modCount;
   }

   @Override
   public String get(int index) {
      Object value = this.list.get(index);
      String result;
      if (value instanceof String) {
         result = (String)value;
      } else if (value instanceof ByteString) {
         ByteString bytes = (ByteString)value;
         result = bytes.s();
         // cache the decoded string only when the bytes are valid UTF-8
         if (bytes.k()) {
            this.list.set(index, result);
         }

         return result;
      } else {
         byte[] rawBytes = (byte[])value;
         result = Internal.b(rawBytes);
         // Raw byte[] slots follow the same write-back rule, with Internal.a as the test.
         if (Internal.a(rawBytes)) {
            this.list.set(index, result);
         }

         return result;
      }

      return result;
   }

   @Override
   public List getUnderlyingElements() {
      // A read-only wrapper over the live backing list, so later changes here show through it.
      return Collections.unmodifiableList(this.list);
   }

   @Override
   public LazyStringList getUnmodifiableView() {
      return new ReadOnlyLazyStringList(this);
   }

   @Override
   public String remove(int index) {
      Object removed = this.list.remove(index);
      ++this.modCount;
      // Converts the removed slot to a String without caching anything.
      return toStringValue(removed);
   }

   @Override
   public String set(int index, String element) {
      return toStringValue(this.list.set(index, element));
   }

   @Override
   public int size() {
      return this.list.size();
   }

   @Override
   public ByteString getByteString(int index) {
      Object value = this.list.get(index);
      ByteString bytes = toByteStringValue(value);
      // An identity check: only a converted value is written back, so a stored ByteString is left
      // in place.
      if (bytes != value) {
         this.list.set(index, bytes);
      }

      return bytes;
   }
}

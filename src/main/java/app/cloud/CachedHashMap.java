/*
 * Caches BaseHashMap's hash code and clears the cache before each overridden mutation, so hashCode
 * recomputes from the current contents only after a change.
 */
package app.cloud;

public final class CachedHashMap extends BaseHashMap {

   // Cached hash code; reset to 0 on every modification
   public int cachedHash;

   @Override
   public void clear() {
      this.cachedHash = 0;
      super.clear();
   }

   @Override
   public int hashCode() {
      // 0 doubles as "not cached", so a map whose real hash is 0 recomputes it on every call.
      if (this.cachedHash == 0) {
         this.cachedHash = super.hashCode();
      }

      return this.cachedHash;
   }

   @Override
   public void putAll(IndexedMap from) {
      this.cachedHash = 0;
      super.putAll(from);
   }

   @Override
   public Object removeAt(int index) {
      this.cachedHash = 0;
      return super.removeAt(index);
   }

   @Override
   public Object setAt(int index, Object value) {
      this.cachedHash = 0;
      return super.setAt(index, value);
   }

   @Override
   public Object put(Object key, Object value) {
      this.cachedHash = 0;
      return super.put(key, value);
   }
}

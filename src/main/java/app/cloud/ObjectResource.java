package app.cloud;

import com.bumptech.glide.load.engine.Resource;

/**
 * Base {@link Resource} class that wraps a single object.
 *
 * @param <T> The type of object contained inside of this resource.
 */
public abstract class ObjectResource<T> implements Resource<T> {
  public final T value;

  public ObjectResource(T value) {
    this.value = Preconditions.checkNotNull(value);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    return value;
  }

  @Override
  public Class<T> getResourceClass() {
    // Returns the runtime class of the value, which may be a subclass of T.
    return (Class<T>) value.getClass();
  }

  @Override
  public final int getSize() {
    // A fixed size of 1, whatever the wrapped object holds.
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}

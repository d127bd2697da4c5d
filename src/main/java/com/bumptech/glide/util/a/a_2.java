package com.bumptech.glide.util.a;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Static factory methods for pools that create new instances through a factory when they are
 * empty and reset instances when they are returned.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class a_2 {
  private static final d_2<Object> a = new d_2<Object>() {
    @Override public void a(@NonNull Object object) {
      // Do nothing.
    }
  };

  /**
   * Returns a thread safe pool of lists that holds at most 20 lists.
   *
   * @param <T> The type of object contained in the lists stored in the pool.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> a() {
    return a(20 /*size*/);
  }

  /**
   * Returns a thread safe pool of lists that holds at most the given number of lists. Lists are
   * cleared when they are returned to the pool.
   *
   * @param size The maximum number of lists kept in the pool.
   * @param <T> The type of object contained in the lists stored in the pool.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> a(int size) {
    return a(
        new Pools.SynchronizedPool<List<T>>(size), new a_3<List<T>>() {
          @NonNull
          public List<T> a() {
            return new ArrayList<>();
          }

          @NonNull
          @Override public List<T> b() {
            return a();
          }
        },
        new d_2<List<T>>() {
          @Override public void a(@NonNull List<T> object) {
            object.clear();
          }
        });
  }

  /**
   * Returns a non-thread safe pool that returns new instances created by the given factory and
   * does nothing when an object is returned to the pool.
   */
  @NonNull
  public static <T extends c_2> Pools.Pool<T> a(int size, @NonNull a_3<T> factory) {
    Pools.Pool<T> pool = new Pools.SimplePool<>(size);
    return a(pool, factory);
  }

  @NonNull
  private static <T extends c_2> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool,
      @NonNull a_3<T> factory) {
    return a(pool, factory, a_2.<T>b());
  }

  @NonNull
  private static <T> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool, @NonNull a_3<T> factory,
      @NonNull d_2<T> resetter) {
    return new b_2<>(pool, factory, resetter);
  }

  /**
   * Returns a thread safe pool that returns new instances created by the given factory and does
   * nothing when an object is returned to the pool.
   */
  @NonNull
  public static <T extends c_2> Pools.Pool<T> b(int size,
      @NonNull a_3<T> factory) {
    Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
    return a(pool, factory);
  }

  @NonNull
  private static <T> d_2<T> b() {
    @SuppressWarnings("unchecked")
    d_2<T> result = (d_2<T>) a;
    return result;
  }

  /**
   * Creates new instances for a pool that is empty.
   *
   * @param <T> The type of object created.
   */
  @SuppressWarnings("unused")
  public interface a_3<T> {
    T b();
  }

  /**
   * Prepares objects to be re-used after they're returned to a pool.
   *
   * @param <T> The type of object that will be reset.
   */
  @SuppressWarnings("unused")
  public interface d_2<T> {
    void a(@NonNull T object);
  }

  /**
   * A pooled object whose state object is updated when it is taken from or returned to a pool.
   */
  public interface c_2 {
    @NonNull
    com.bumptech.glide.util.a.c_2 a_();
  }

  private static final class b_2<T> implements Pools.Pool<T> {
    private final a_3<T> a;
    private final Pools.Pool<T> c;
    private final d_2<T> b;

    b_2(@NonNull Pools.Pool<T> pool, @NonNull a_3<T> factory,
        @NonNull d_2<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      if (result == null) {
        result = a.b();

        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof c_2) {
        ((c_2) result).a_().a(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof c_2) {
        ((c_2) instance).a_().a(true);
      }
      b.a(instance);
      return c.release(instance);
    }
  }
}

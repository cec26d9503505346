/*
 * Guards its map with a lock on the map itself, and reuses one spare key object across get calls
 * instead of allocating a key for every lookup. get borrows the spare key from keyRef, fills it,
 * reads the map and hands the key back. put always stores under a new key.
 */
package cache;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

/**
 * Кэш списков, найденных по ключу из трёх классов.
 */
public class ModelLoaderCache {
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List> cache = new ArrayMap<>();

    public List get(Class<?> modelClass, Class<?> dataClass, Class<?> priorClass) {

        // getAndSet(null) hands the spare key to one caller at a time. A concurrent caller finds
        // null and builds its own key.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, dataClass, priorClass);
        } else {
            key.set(modelClass, dataClass, priorClass);
        }

        List loaders;
        synchronized (cache) {
            loaders = cache.get(key);
        }

        // The borrowed key is never stored in the map, so refilling it on the next get cannot
        // change a stored entry. The result is null when nothing is cached for these classes.
        keyRef.set(key);
        return loaders;
    }

    public void put(
            Class<?> modelClass,
            Class<?> dataClass, Class<?> resourceClass,
            List modelLoaders) {
        synchronized (cache) {
            // A fresh key is needed because the map keeps it. Storing the shared, reused key would
            // let later get calls alter a stored key.
            cache.put(
                    new MultiClassKey(modelClass, dataClass, resourceClass),
                    modelLoaders);
        }
    }
}

package cache;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

/**
 * Связывает {@link MultiClassKey} с {@link LoadPath}.
 */
public class LoadPathCache {
    /**
     * put stores this in place of a null path. A cached "no path" therefore differs from an absent
     * entry, for which get returns null.
     */
    public static final LoadPath EMPTY_PATH =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)),
                    null);
    /**
     * Guarded by its own monitor in both get and put.
     */
    public final ArrayMap<MultiClassKey, LoadPath> cache = new ArrayMap<>();
    /**
     * Holds at most one spare key for reuse. A key taken from here is put back after the lookup.
     */
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    /**
     * Возвращает кэш {@link LoadPath} для заданных классов, или null, если его нет.
     */
    @Nullable
    public LoadPath get(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = takeKey(dataClass, resourceClass, transcodeClass);
        LoadPath result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key can be returned for reuse because the map never keeps it; put always inserts a
        // new key.
        keyRef.set(key);
        return result;
    }

    /**
     * Сохраняет путь для заданных классов; вместо null сохраняется {@link #EMPTY_PATH}.
     *
     * @param dataClass      The data class.
     * @param resourceClass  The resource class.
     * @param transcodeClass The transcode class.
     * @param path           The new load path.
     */
    public void put(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
                    @Nullable LoadPath path) {
        // A new key is built here because the spare key is changed by later lookups and must never
        // sit in the map.
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }

    /**
     * Возвращает переиспользуемый ключ с заданными классами.
     */
    public final MultiClassKey takeKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives the spare key to one caller only. A concurrent caller builds a new
        // key instead.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    /**
     * Возвращает true, если переданный путь равен пустому пути-заглушке.
     *
     * @param loadPath A load path.
     */
    public boolean isEmptyLoadPath(LoadPath loadPath) {
        return EMPTY_PATH.equals(loadPath);
    }
}

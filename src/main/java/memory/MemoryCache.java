package memory;

import java.util.Iterator;
import java.util.LinkedHashMap;

import references.CloseableRef;

/**
 * A memory cache shared by its users. A value taken out (or put in) stays in use until its
 * reference is closed; when the cache holds more than maxEntries, entries not in use are dropped,
 * least recently used first. Each entry's observer hears when the entry comes into use and when
 * it stops being used.
 */
public class MemoryCache<K, V> {

    /** Told, with the entry's key, whether the entry is now in use (it always has a value). */
    public interface EntryObserver<K> {
        void onEntryStateChanged(K key, boolean inUseButHasValue);
    }

    public static class Entry<K, V> {
        public final K key;
        public final V value;
        public final EntryObserver<K> observer;
        public int clients;

        Entry(K key, V value, EntryObserver<K> observer) {
            this.key = key;
            this.value = value;
            this.observer = observer;
        }
    }

    public final int maxEntries;
    /** In access order, so iteration starts at the least recently used entry. */
    public final LinkedHashMap<K, Entry<K, V>> entries = new LinkedHashMap<>(16, 0.75f, true);

    public MemoryCache(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /**
     * Puts the value under the key unless the key is already cached (then the cached value is
     * kept), and returns an in-use reference to the cached value.
     */
    public synchronized CloseableRef<V> cache(K key, V value, EntryObserver<K> observer) {
        Entry<K, V> entry = entries.get(key);
        if (entry == null) {
            entry = new Entry<>(key, value, observer);
            entries.put(key, entry);
        }
        CloseableRef<V> ref = use(entry);
        trim();
        return ref;
    }

    /** An in-use reference to the cached value, or null. */
    public synchronized CloseableRef<V> get(K key) {
        Entry<K, V> entry = entries.get(key);
        return entry == null ? null : use(entry);
    }

    public synchronized boolean contains(K key) {
        return entries.containsKey(key);
    }

    private CloseableRef<V> use(final Entry<K, V> entry) {
        entry.clients++;
        if (entry.clients == 1 && entry.observer != null) {
            entry.observer.onEntryStateChanged(entry.key, true);
        }
        return new CloseableRef<>(entry.value, new Runnable() {
            @Override
            public void run() {
                release(entry);
            }
        });
    }

    private synchronized void release(Entry<K, V> entry) {
        entry.clients--;
        if (entry.clients == 0) {
            if (entry.observer != null) {
                entry.observer.onEntryStateChanged(entry.key, false);
            }
            trim();
        }
    }

    private void trim() {
        Iterator<Entry<K, V>> it = entries.values().iterator();
        while (entries.size() > maxEntries && it.hasNext()) {
            if (it.next().clients == 0) {
                it.remove();
            }
        }
    }
}

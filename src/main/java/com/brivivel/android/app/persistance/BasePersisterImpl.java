/*
 * Routes typed load and save calls to a delegate chosen by storage key. Subclass constructors fill
 * the key-to-delegate map through registerDelegate using the factory methods here. Those methods
 * cover raw preference strings, JSON in preferences, read-only JSON assets, atomically written
 * JSON files, an in-memory caching wrapper, and forwarding to another Persister. load and save
 * look up the delegate and throw IllegalStateException for a key that was never registered.
 * Registration therefore has to finish, normally in the constructor, before any call.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.AtomicFile;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;
import okio.Okio;

import rx.exceptions.Exceptions;

public abstract class BasePersisterImpl implements Persister {

    /**
     * Storage strategy for one key: save writes the value and load returns it, or null when
     * nothing is stored, depending on the variant.
     */
    interface PersisterDelegate<T> {
        void save(StorageKey<T> storageKey, T value);

        T load(StorageKey<T> storageKey);
    }

    /**
     * A raw map keyed through the StorageKey's equals and hashCode. Type safety depends on
     * registerDelegate always pairing a StorageKey<T> with a PersisterDelegate<T>.
     */
    private final Map<StorageKey, PersisterDelegate> delegates = new HashMap<>();

    protected PersisterDelegate<String> preferenceDelegate(final SharedPreferences preferences) {
        return new PersisterDelegate<String>() {
            @Override
            public void save(StorageKey<String> storageKey, String value) {
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously. On SharedPreferences, putting null removes the entry, so a later
                // load returns null.
                preferences.edit()
                        .putString(storageKey.id(), value)
                        .apply();
            }

            @Override
            public String load(StorageKey<String> storageKey) {
                return preferences.getString(storageKey.id(), null);
            }
        };
    }

    /**
     * Stores values as JSON strings under the key id and parses them back into javaType. A null
     * value is written as the JSON text null, which loads back as null.
     */
    protected <T> PersisterDelegate<T> jsonPreferenceDelegate(JavaType javaType,
                                                              final SharedPreferences preferences,
                                                              final ObjectMapper mapper) {
        return new PersisterDelegate<T>() {
            @Override
            public void save(StorageKey<T> storageKey, T value) {
                try {
                    String json = mapper.writeValueAsString(value);
                    preferences.edit().putString(storageKey.id(), json).apply();
                } catch (JsonProcessingException e) {
                    // Exceptions.propagate rethrows the checked exception wrapped in a
                    // RuntimeException, so a serialisation failure aborts the save.
                    Exceptions.propagate(e);
                }
            }

            @Override
            public T load(StorageKey<T> storageKey) {
                String json = preferences.getString(storageKey.id(), null);
                // A missing entry yields null without touching the mapper.
                if (json == null) {
                    return null;
                }
                try {
                    return mapper.<T>readValue(json, javaType);
                } catch (IOException e) {
                    // propagate always throws. The return below only satisfies the compiler.
                    Exceptions.propagate(e);
                    return null;
                }
            }
        };
    }

    /**
     * Reads a bundled asset whose path is the key id. Each load reopens, converts and parses the
     * asset, because nothing is cached here.
     */
    protected <T> PersisterDelegate<T> assetJsonDelegate(final JavaType javaType,
                                                         final ObjectMapper mapper,
                                                         final Context context) {
        return new PersisterDelegate<T>() {
            @Override
            public void save(StorageKey<T> storageKey, T value) {
                throw new IllegalStateException("read only storage");
            }

            @Override
            public T load(StorageKey<T> storageKey) {
                try {
                    // The asset text is read as UTF-8 and passed through Utils.decrypt before JSON
                    // parsing. A missing asset or a parse error is rethrown as a RuntimeException.
                    String json = Utils.decrypt(Okio.buffer(Okio.source(context.getAssets().open(storageKey.id()))).readUtf8());
                    return mapper.<T>readValue(json, javaType);
                } catch (IOException e) {
                    Exceptions.propagate(e);
                    return null;
                }
            }
        };
    }

    /**
     * Stores one value as JSON in a single file through AtomicFile. A failed write leaves the last
     * complete version in place. Unlike the preference delegates, failures are logged instead of
     * thrown.
     */
    protected <T> PersisterDelegate<T> fileDelegate(final Type type, File file, final ObjectMapper mapper) {
        return new PersisterDelegate<T>() {
            // One AtomicFile per delegate, also used as the lock so that a load never overlaps a
            // save on this delegate.
            final AtomicFile atomicFile = new AtomicFile(file);

            @Override
            public void save(StorageKey<T> storageKey, T value) {
                synchronized (atomicFile) {
                    FileOutputStream stream = null;
                    try {
                        // startWrite opens a temporary target. finishWrite commits it, and
                        // failWrite discards it, keeping the previous file intact.
                        stream = atomicFile.startWrite();
                        mapper.writeValue(stream, value);
                        atomicFile.finishWrite(stream);
                    } catch (IOException e) {
                        // The error is logged and swallowed, so callers get no signal that the
                        // save failed.
                        Timber.e(e, "Failed to persist %s", storageKey.id());
                        if (stream != null) {
                            atomicFile.failWrite(stream);
                        }
                    }
                }
            }

            @Override
            public T load(StorageKey<T> storageKey) {
                synchronized (atomicFile) {
                    // A missing file means nothing has been saved yet and yields null. Any other
                    // read or parse error is logged and also yields null.
                    try (FileInputStream stream = atomicFile.openRead()) {
                        return mapper.<T>readValue(stream, mapper.constructType(type));
                    } catch (FileNotFoundException fileNotFound) {
                        return null;
                    } catch (Exception e) {
                        Timber.e(e, "Cannot read %s from file", storageKey.id());
                        return null;
                    }
                }
            }
        };
    }

    /**
     * A later registration for the same key replaces the earlier delegate.
     */
    protected  <T> void registerDelegate(StorageKey<T> storageKey, PersisterDelegate<T> delegate) {
        delegates.put(storageKey, delegate);
    }

    /**
     * Load value from storage
     *
     * @param storageKey unique value identifier
     * @param <T> value type
     * @throws java.lang.IllegalStateException if no delegate is registered for the key
     * @return loaded value or null
     */
    @Override
    public <T> T load(StorageKey<T> storageKey) {
        PersisterDelegate<T> loader = delegates.get(storageKey);
        // Fails fast with IllegalStateException "<id> not registered" instead of throwing a
        // NullPointerException on the lookup result.
        checkNonNull(storageKey, loader);
        return loader.load(storageKey);
    }

    @Override
    public <T> void save(StorageKey<T> storageKey, T value) {
        // Same lookup and check as load, so saving under an unregistered key also throws
        // IllegalStateException.
        PersisterDelegate<T> saver = delegates.get(storageKey);
        checkNonNull(storageKey, saver);
        saver.save(storageKey, value);
    }

    private <T> void checkNonNull(StorageKey<T> storageKey, PersisterDelegate<T> saver) {
        if (saver == null) {
            throw new IllegalStateException(storageKey.id() + " not registered");
        }
    }

    /**
     * Wraps another delegate with a single in-memory value shared by every call on this wrapper.
     * Writes are skipped when equal to the cached value, and loads are served from memory once a
     * non-null value is known.
     */
    protected <T> PersisterDelegate<T> cachingDelegate(PersisterDelegate<T> original) {
        final AtomicReference<T> cache = new AtomicReference<>();
        return new PersisterDelegate<T>() {
            // Null-safe equality: two nulls are equal, and otherwise the previous value's equals
            // decides.
            private boolean sameValue(Object a, Object b) {
                return (a == b) || (a != null && a.equals(b));
            }

            @Override
            public void save(StorageKey<T> storageKey, T value) {
                // The cache is updated before the comparison. If nothing is cached and null is
                // saved, prev and value are both null, so the underlying write is skipped.
                T prev = cache.getAndSet(value);
                if (sameValue(prev, value)) return;
                // Reached only when the value differs from the cached one. For example, saving
                // "s1" twice writes once.
                original.save(storageKey, value);
            }

            @Override
            public T load(StorageKey<T> storageKey) {
                T cachedValue = cache.get();
                // A null cache entry means nothing is known yet, so the underlying storage is
                // read. A stored null keeps the cache empty, and every such load goes back to
                // storage.
                if(cachedValue == null) {
                    T value = original.load(storageKey);
                    // If another thread filled the cache between the read and this point, the CAS
                    // fails and that thread's value is returned instead.
                    if (cache.compareAndSet(null, value)) {
                        return value;
                    } else {
                        return cache.get();
                    }
                } else {
                    Timber.d("returning cached %s", storageKey.id());
                    return cachedValue;
                }
            }
        };
    }

    /**
     * Forwards both operations to another Persister, which must have the same key registered or it
     * throws IllegalStateException.
     */
    protected <T> PersisterDelegate<T> persisterDelegate(Persister delegated) {
        return new PersisterDelegate<T>() {
            @Override
            public void save(StorageKey<T> storageKey, T value) {
                delegated.save(storageKey, value);
            }

            @Override
            public T load(StorageKey<T> storageKey) {
                return delegated.load(storageKey);
            }
        };
    }

}

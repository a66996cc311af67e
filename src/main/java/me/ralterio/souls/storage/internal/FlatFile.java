/*
 * Gives typed reads and writes over a string-keyed map whose storage format subclasses supply
 * through load and write. Nothing is cached, so edits made to the file by other means show at the
 * next call, and set always rewrites the whole map.
 */
package me.ralterio.souls.storage.internal;

import java.io.File;
import java.util.Map;

import me.ralterio.souls.storage.internal.provider.LightningProviders;

/**
 * A flat key to value map backed by one file. Every read loads the file, every set writes it.
 */
public abstract class FlatFile {

    protected final File file;

    protected FlatFile(final File file) {
        this.file = file;
    }

    protected abstract Map<String, Object> load();

    protected abstract void write(Map<String, Object> data);

    private Map<String, Object> read() {
        final Map<String, Object> data = LightningProviders.getMapProvider().getMapImplementation();
        // Copying into a fresh map lets set add keys even when load gives an immutable map such as
        // Map.of().
        data.putAll(load());
        return data;
    }

    /**
     * 0 for a missing key. Reads text too.
     */
    public int getInt(final String key) {
        return toInt(read().get(key));
    }

    private static int toInt(final Object value) {
        // Goes through the value's text, so 5 and "5" both give 5, while 5.5 or "abc" throw
        // NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value.toString());
    }

    public boolean getBoolean(final String key) {
        return Boolean.parseBoolean(String.valueOf(read().get(key)));
    }

    public void set(final String key, final Object value) {
        final Map<String, Object> data = read();
        data.put(key, value);
        write(data);
    }

    /**
     * Stores the default when the key is missing.
     */
    public int getOrSetDefault(final String key, final int value) {
        final Map<String, Object> data = read();
        if (data.containsKey(key)) {
            return toInt(data.get(key));
        }
        set(key, value);
        return value;
    }
}

/*
 * Collects a file and an optional defaults stream read from a bundled resource, then builds a
 * Config, which owns and closes that stream.
 */
package me.ralterio.souls.storage;

import java.io.File;
import java.io.InputStream;

import me.ralterio.souls.storage.internal.provider.LightningProviders;

public final class LightningBuilder {

    private final File file;
    private InputStream inputStream;

    private LightningBuilder(final File file) {
        this.file = file;
    }

    public static LightningBuilder fromFile(final File file) {
        return new LightningBuilder(file);
    }

    /**
     * The defaults that a missing file is created with.
     */
    public LightningBuilder addInputStreamFromResource(final String resource) {
        this.inputStream = LightningProviders.getInputStreamProvider().createInputStreamFromInnerResource(resource);
        return this;
    }

    /**
     * Without a resource the stream is null, so Config leaves a missing file uncreated.
     */
    public Config createConfig() {
        return new Config(file, inputStream);
    }
}

/*
 * Keeps a FlatFile's map in a YAML file. The constructor seeds a missing file once from the
 * defaults stream. After that, load parses the whole file with YamlReader under the shared
 * provider settings on every read, and write replaces the whole file through YamlWriter. Any I/O
 * failure becomes a LightningFileException naming the file.
 */
package me.ralterio.souls.storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.esotericsoftware.yamlbeans.YamlReader;

import me.ralterio.souls.storage.internal.FlatFile;
import me.ralterio.souls.storage.internal.editor.yaml.YamlWriter;
import me.ralterio.souls.storage.internal.exception.LightningFileException;
import me.ralterio.souls.storage.internal.provider.LightningProviders;

/**
 * A YAML FlatFile. A missing file is created from the defaults; an existing one stays as it is.
 */
public class Config extends FlatFile {

    public Config(final File file, final InputStream defaults) {
        super(file);
        // Try-with-resources closes the defaults stream even when the file already exists and the
        // stream is never read; a null stream skips both the seeding and the close.
        try (InputStream in = defaults) {
            if (!file.exists() && in != null) {
                write(parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
        } catch (final IOException e) {
            throw new LightningFileException("Could not read the defaults of " + file);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(final Reader reader) throws IOException {
        try (YamlReader yaml = new YamlReader(reader, LightningProviders.getYamlConfig())) {
            final Map<String, Object> data = yaml.read(Map.class);
            // A null from the reader, as for a file with no document, becomes an empty and
            // immutable map.
            return data == null ? Map.of() : data;
        }
    }

    @Override
    protected Map<String, Object> load() {
        try {
            return parse(Files.newBufferedReader(file.toPath()));
        } catch (final IOException e) {
            throw new LightningFileException("Could not read " + file);
        }
    }

    @Override
    protected void write(final Map<String, Object> data) {
        try (YamlWriter writer = new YamlWriter(file)) {
            writer.write(data);
        } catch (final IOException e) {
            throw new LightningFileException("Could not write " + file);
        }
    }
}

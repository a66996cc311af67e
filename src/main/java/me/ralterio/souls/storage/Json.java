/*
 * Keeps a FlatFile's map as one JSON object: load parses the whole file with JSONObject and turns
 * it, nested parts included, into maps and lists, while write replaces the file with the map
 * printed at a two-space indent.
 */
package me.ralterio.souls.storage;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;

import me.ralterio.souls.storage.internal.FlatFile;
import me.ralterio.souls.storage.internal.exception.LightningFileException;
import me.ralterio.souls.storage.util.FileUtils;

/**
 * A FlatFile on path/name.json. The file and its folders are created when missing.
 */
public class Json extends FlatFile {

    public Json(final String name, final String path) {
        super(new File(path, name + ".json"));
        // Writing an empty object up front means load always finds a file to parse instead of
        // failing on a missing one.
        if (!file.exists()) {
            write(Map.of());
        }
    }

    @Override
    protected Map<String, Object> load() {
        try {
            return new JSONObject(Files.readString(file.toPath())).toMap();
        } catch (final IOException e) {
            throw new LightningFileException("Could not read " + file);
        }
    }

    @Override
    protected void write(final Map<String, Object> data) {
        try (Writer writer = FileUtils.createWriter(file)) {
            writer.write(new JSONObject(data).toString(2));
        } catch (final IOException e) {
            throw new LightningFileException("Could not write " + file);
        }
    }
}

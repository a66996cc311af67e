/*
 * Opens a buffered writer on a file after creating its parent folders, and turns I/O failures into
 * LightningFileException.
 */
package me.ralterio.souls.storage.util;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;

import me.ralterio.souls.storage.internal.exception.LightningFileException;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Creates the file and its missing folders.
     */
    public static Writer createWriter(final File file) {
        try {
            // getAbsoluteFile gives a non-null parent even for a bare name like "x.json", whose
            // relative parent would be null.
            Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
            return Files.newBufferedWriter(file.toPath());
        } catch (final IOException e) {
            throw new LightningFileException("Could not write " + file);
        }
    }
}

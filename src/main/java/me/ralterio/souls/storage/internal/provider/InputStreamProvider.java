/*
 * Loads a named classpath resource through the implementing class's class loader;
 * getResourceAsStream returns null when the resource is absent.
 */
package me.ralterio.souls.storage.internal.provider;

import java.io.InputStream;

public interface InputStreamProvider {

    default InputStream createInputStreamFromInnerResource(final String resourceName) {
        return this.getClass().getClassLoader().getResourceAsStream(resourceName);
    }
}

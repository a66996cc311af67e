/*
 * Holds process-wide shared instances of the map provider, the YAML config and the input-stream
 * provider. Each getter creates a default on first use and returns that same instance afterwards.
 * A setter replaces the stored instance, so a replacement made before the first get is what every
 * caller sees, while a later one affects only later gets.
 */
package me.ralterio.souls.storage.internal.provider;

import com.esotericsoftware.yamlbeans.YamlConfig;

public final class LightningProviders {

    private static MapProvider mapProvider;
    private static YamlConfig yamlConfig;
    private static InputStreamProvider inputStreamProvider;

    /** Gets or creates the map provider */
    public static MapProvider getMapProvider() {
        if (mapProvider != null) {
            return mapProvider;
        }

        // An anonymous implementation that relies only on the interface's default methods.
        mapProvider = new MapProvider() {};

        return mapProvider;
    }

    /** Gets or creates the yaml config */
    public static YamlConfig getYamlConfig() {
        if (yamlConfig != null) {
            return yamlConfig;
        }
        YamlConfig config = new YamlConfig();
        // Writes non-ASCII characters as they are, with no anchors or class-name tags, giving
        // plain YAML maps and lists. YamlWriter reads this config when it is constructed.
        config.writeConfig.setEscapeUnicode(false);
        config.writeConfig.setAutoAnchor(false);
        config.writeConfig.setWriteClassname(YamlConfig.WriteClassName.NEVER);
        yamlConfig = config;
        return yamlConfig;
    }

    /** Gets or creates the input stream provider */
    public static InputStreamProvider getInputStreamProvider() {
        if (inputStreamProvider != null) {
            return inputStreamProvider;
        }

        inputStreamProvider = new InputStreamProvider() {};

        return inputStreamProvider;
    }

    private LightningProviders() {
        // This is a utility class and cannot be instantiated
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void setMapProvider(MapProvider mapProvider) {
        LightningProviders.mapProvider = mapProvider;
    }

    public static void setYamlConfig(YamlConfig yamlConfig) {
        LightningProviders.yamlConfig = yamlConfig;
    }

    public static void setInputStreamProvider(InputStreamProvider inputStreamProvider) {
        LightningProviders.inputStreamProvider = inputStreamProvider;
    }
}

/*
 * Adapts the yamlbeans writer to use the shared YamlConfig from LightningProviders and to accept a
 * File directly, opened through FileUtils.createWriter. Implementing AutoCloseable allows use in
 * try-with-resources.
 */
package me.ralterio.souls.storage.internal.editor.yaml;

import java.io.File;
import java.io.Writer;

import me.ralterio.souls.storage.internal.provider.LightningProviders;
import me.ralterio.souls.storage.util.FileUtils;

public class YamlWriter extends com.esotericsoftware.yamlbeans.YamlWriter implements AutoCloseable {

	public YamlWriter(Writer writer) {
		super(writer, LightningProviders.getYamlConfig());
	}

	public YamlWriter(File file) {
		this(FileUtils.createWriter(file));
	}
}

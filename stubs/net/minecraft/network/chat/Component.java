// Stand-in for Minecraft's text component: translated text from the en_us lang files.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Component {
    private static Map<String, String> language;
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    /** The translation of the key with the arguments put in, or the key itself when none has it. */
    public static Component translatable(String key, Object... args) {
        // The text is fixed here from en_us alone, unlike Minecraft, where a translatable
        // component looks up its key in the selected language when its string is read.
        return new Component(String.format(Locale.ROOT, language().getOrDefault(key, key), args));
    }

    public String getString() {
        return text;
    }

    /** Reads assets/<namespace>/lang/en_us.json in every class path folder once. */
    private static Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                    try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(assets.toURI()))) {
                        for (Path namespace : namespaces) {
                            Path file = namespace.resolve("lang/en_us.json");
                            if (Files.exists(file)) {
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    JsonParser.parseReader(reader).getAsJsonObject()
                                            .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                                }
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the lang files", e);
            }
        }
        return language;
    }
}

// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.ChatFormatting;

/** A text: literal, or a translation key (with arguments) looked up in every assets/NS/lang/en_us.json. */
public class Component {
    private static Map<String, String> lang;
    private final String key, literal;
    private final Object[] args;
    /**
     * Holds one formatting, so a second withStyle replaces the first; in the game formats combine,
     * such as red and bold together.
     */
    public ChatFormatting style;

    private Component(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, null, args);
    }

    public static Component literal(String text) {
        return new Component(null, text, new Object[0]);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    /** The resolved text; a missing key shows as the key. */
    public String getString() {
        if (literal != null) return literal;
        String s = lang().get(key);
        if (s == null || args.length == 0) return s == null ? key : s;
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++) a[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return String.format(s, a);
    }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            try {
                for (URL u : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                    if (u.getProtocol().equals("jar")) {
                        try (FileSystem fs = FileSystems.newFileSystem(Path.of(((JarURLConnection) u.openConnection()).getJarFileURL().toURI()))) {
                            read(fs.getPath("assets"));
                        }
                    } else {
                        read(Path.of(u.toURI()));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the lang files", e);
            }
        }
        return lang;
    }

    private static void read(Path assets) throws IOException {
        try (var namespaces = Files.newDirectoryStream(assets)) {
            for (Path ns : namespaces) {
                Path file = ns.resolve("lang/en_us.json");
                if (Files.exists(file)) {
                    JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                            .forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
    }
}

// Stand-in for Minecraft (net.minecraft): plain replacement, not the game's code.
package net.minecraft.util;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class Util {
    private static final OS PLATFORM = new OS();

    private Util() {}

    public static OS getPlatform() {
        return PLATFORM;
    }

    /** The operating system; what it is asked to open is recorded, not opened. */
    public static final class OS {
        public final List<URI> opened = new ArrayList<>();

        public void openUri(URI uri) {
            opened.add(uri);
        }
    }
}

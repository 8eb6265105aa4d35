/*
 * Converts colour ints to and from "#RRGGBB" JSON strings, keeping only the low 24 bits in both
 * directions.
 */
package ls.config;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Пишет цвет int как {@code "#RRGGBB"} и читает его обратно. */
final class HexColorAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        // The mask drops any alpha byte and %06X pads with zeros in upper case, so 0xFF3FB4FF is
        // written as "#3FB4FF" and 0x00FF is written as "#0000FF".
        out.value(String.format("#%06X", value & 0xFFFFFF));
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        String s = in.nextString().trim();
        // The '#' is optional and case is ignored, so "#ff0080" and "ff0080" both read as
        // 0xFF0080; a string that is not hex throws NumberFormatException.
        return Integer.parseInt(s.startsWith("#") ? s.substring(1) : s, 16) & 0xFFFFFF;
    }
}

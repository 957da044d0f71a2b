/*
 * Reads the fields of one JSON object from a JsonReader into a ShapeFill: name, colour, opacity,
 * fill-enabled flag and fill rule, in whatever order they appear. The reader must already be
 * inside the object. The method reads until hasNext is false and leaves closing the object to the
 * caller.
 */
package defaultpackage;

import android.graphics.Path;
import android.util.JsonReader;

import java.io.IOException;

public class ShapeFillParser {

    public static ShapeFill parseFill(JsonReader reader, ParseContext context) throws IOException {
        String name = null;
        ColorAnimatable color = null;
        IntegerSampler opacity = null;
        // Defaults to 1, so an object without "r" gets the WINDING rule.
        int fillType = 1;
        boolean fillEnabled = false;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "c":
                    color = AnimatableValueParser.parseColor(reader, context);
                    break;
                case "o":
                    opacity = AnimatableValueParser.parseInteger(reader, context);
                    break;
                case "fillEnabled":
                    fillEnabled = reader.nextBoolean();
                    break;
                case "r":
                    fillType = reader.nextInt();
                    break;
                case "nm":
                    name = reader.nextString();
                    break;
                default:
                    // Skipping keeps the reader in step when it meets a key it does not handle.
                    reader.skipValue();
            }
        }

        // Only 1 maps to WINDING; any other value, such as 2 or 0, gives EVEN_ODD.
        return new ShapeFill(name, fillEnabled, fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity);
    }
}

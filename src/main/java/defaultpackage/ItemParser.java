package defaultpackage;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Parses one shape item of an animation by its type "ty": a fill ("fl") or a group ("gr"); items
 * of other types are skipped and give null.
 */
public final class ItemParser {

    private ItemParser() {
    }

    public static ContentItem parse(JsonReader reader, ParseContext context) throws IOException {
        reader.beginObject();
        String type = null;
        while (type == null && reader.hasNext()) {
            if ("ty".equals(reader.nextName())) {
                type = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        ContentItem item = null;
        if ("fl".equals(type)) {
            item = ShapeFillParser.parseFill(reader, context);
        } else if ("gr".equals(type)) {
            item = ItemListJsonParser.parseItems(reader, context);
        }
        while (reader.hasNext()) {
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
        return item;
    }
}

/*
 * Reads one JSON object into an ItemGroup, taking the name from "nm" and the items from the "it"
 * array and skipping every other key.
 */
package defaultpackage;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemListJsonParser {
  public static ItemGroup parseItems(
      JsonReader reader, ParseContext context) throws IOException {
    String name = null;
    List<ContentItem> parseResults = new ArrayList<>();
    // The caller must already have entered the object. Names are read until hasNext is false, and
    // the closing brace is left for the caller.
    while (reader.hasNext()) {
      String key = reader.nextName();
      switch (key) {
        case "nm":
          name = reader.nextString();
          break;

        case "it":
          reader.beginArray();
          while (reader.hasNext()) {
            ContentItem result = ItemParser.parse(reader, context);
            // Items that the item parser returns as null are dropped, so the group can hold fewer
            // items than the array.
            if (result != null) {
              parseResults.add(result);
            }
          }
          reader.endArray();
          break;

        default:
          reader.skipValue();
          break;
      }
    }
    return new ItemGroup(name, parseResults);
  }
}

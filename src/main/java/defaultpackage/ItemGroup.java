package defaultpackage;

import java.util.List;

/**
 * A named group of an animation's shape items as parsed.
 */
public class ItemGroup implements ContentItem {

    public final String name;
    public final List<ContentItem> items;

    public ItemGroup(String name, List<ContentItem> items) {
        this.name = name;
        this.items = items;
    }
}

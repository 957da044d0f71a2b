package defaultpackage;

import android.graphics.Path;

/**
 * A fill of an animation's shapes as parsed: its name, whether it is on, its fill rule, and its
 * animated colour and opacity.
 */
public class ShapeFill implements ContentItem {

    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final ColorAnimatable color;
    public final IntegerSampler opacity;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, ColorAnimatable color,
                     IntegerSampler opacity) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }
}

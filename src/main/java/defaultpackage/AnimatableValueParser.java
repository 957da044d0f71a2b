/*
 * Turns an animation's animatable properties into lists of integer keyframes, wrapped as
 * ColorAnimatable for colours or IntegerSampler for plain numbers. parse walks the property object
 * and reads only "k": a single value becomes one keyframe, an array of objects gives one keyframe
 * each through parseKeyframe, and a bare array of numbers becomes one keyframe. readNumbers and
 * toValue serve both paths: the first accepts one number or an array, the second folds the numbers
 * into one int. The reader is left just after the property's closing brace.
 */
package defaultpackage;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses an animation's animatable properties: an object whose "k" holds either the value or a
 * list of keyframes, each with its start frame "t" and its start and end values "s" and "e".
 * Values are lists of numbers: a colour's r, g, b and a (from 0 to 1, or to 255), or one number.
 */
public final class AnimatableValueParser {

    private AnimatableValueParser() {
    }

    public static ColorAnimatable parseColor(JsonReader reader, ParseContext context) throws IOException {
        return new ColorAnimatable(parse(reader, context, true));
    }

    public static IntegerSampler parseInteger(JsonReader reader, ParseContext context) throws IOException {
        return new IntegerSampler(parse(reader, context, false));
    }

    private static List<Keyframe<Integer>> parse(JsonReader reader, ParseContext context, boolean color)
            throws IOException {
        List<Keyframe<Integer>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            // Each name other than "k" has its value skipped, which keeps the reader in step with
            // the object.
            if (!"k".equals(reader.nextName())) {
                reader.skipValue();
            } else if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                keyframes.add(new Keyframe<>(toValue(readNumbers(reader), color)));
            } else {
                reader.beginArray();
                // The first element decides the shape: objects are keyframes, anything else is
                // read as the numbers of one value. An empty array peeks END_ARRAY, takes the
                // numbers branch and yields one keyframe whose value is null.
                if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                    while (reader.hasNext()) {
                        keyframes.add(parseKeyframe(reader, context, color));
                    }
                } else {
                    List<Double> numbers = new ArrayList<>();
                    while (reader.hasNext()) {
                        numbers.add(reader.nextDouble());
                    }
                    keyframes.add(new Keyframe<>(toValue(numbers, color)));
                }
                reader.endArray();
            }
        }
        reader.endObject();
        return keyframes;
    }

    private static Keyframe<Integer> parseKeyframe(JsonReader reader, ParseContext context, boolean color)
            throws IOException {
        float startFrame = 0f;
        Integer startValue = null;
        Integer endValue = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = toValue(readNumbers(reader), color);
                    break;
                case "e":
                    endValue = toValue(readNumbers(reader), color);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // A keyframe without "e" ends on its start value, so it holds steady; without "t" it
        // starts at frame 0.
        return new Keyframe<>(context, startValue, endValue == null ? startValue : endValue, null, startFrame, null);
    }

    private static List<Double> readNumbers(JsonReader reader) throws IOException {
        List<Double> numbers = new ArrayList<>();
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                numbers.add(reader.nextDouble());
            }
            reader.endArray();
        } else {
            numbers.add(reader.nextDouble());
        }
        return numbers;
    }

    private static Integer toValue(List<Double> numbers, boolean color) {
        if (!color) {
            // Only the first number is kept, rounded: [2.6, 9] gives 3; an empty list gives null.
            return numbers.isEmpty() ? null : (int) Math.round(numbers.get(0));
        }
        if (numbers.size() < 3) {
            return null;
        }
        // Channels count as 0 to 1 only when every number, alpha included, is at most 1. Then the
        // scale is 255, so [1, 0.5, 0] gives argb(255, 255, 127, 0). [255, 128, 0] keeps a scale
        // of 1 and gives argb(255, 255, 128, 0).
        boolean unit = true;
        for (double n : numbers) {
            unit &= n <= 1;
        }
        double scale = unit ? 255 : 1;
        // A missing alpha means opaque on either scale.
        double alpha = numbers.size() > 3 ? numbers.get(3) : (unit ? 1 : 255);
        return Color.argb((int) (alpha * scale), (int) (numbers.get(0) * scale),
                (int) (numbers.get(1) * scale), (int) (numbers.get(2) * scale));
    }
}

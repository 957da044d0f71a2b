package defaultpackage;

import android.graphics.Path;

import java.util.List;

/**
 * A content of an animation that gives a path to draw, told of the contents before and after it.
 */
public interface PathContent {

    Path getPath();

    String getName();

    void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter);
}

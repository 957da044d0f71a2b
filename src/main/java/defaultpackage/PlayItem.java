package defaultpackage;

import java.util.List;

/**
 * One row of the play guide's config (play_guide): the games it recommends in order (firstKey,
 * secondKey, thirdKey, e.g. play_wheel), the games whose prompt may recommend them (tags) and
 * whether it is on (status 1). Row 0 serves the prompts inside the games, row 1 the replay.
 */
public class PlayItem {

    private List<String> tags;
    private int status;
    private String firstKey;
    private String secondKey;
    private String thirdKey;

    public List<String> getTags() {
        return tags;
    }

    public int getStatus() {
        return status;
    }

    public String getFirstKey() {
        return firstKey;
    }

    public String getSecondKey() {
        return secondKey;
    }

    public String getThirdKey() {
        return thirdKey;
    }
}

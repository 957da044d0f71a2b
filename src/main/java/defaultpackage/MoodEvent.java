package defaultpackage;

/**
 * Posted by the mood dialogs: the mood picked (1 best to 5 worst, 0 none, -1 not set) for the day
 * record at date, shown at position of its list. The dialogs set it as feeling or mood; the lists
 * read it as the image resource, the index of the mood icon.
 */
public class MoodEvent {

    private Long date;
    private int position;
    private int mood = -1;

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public void setFeeling(int feeling) {
        setMood(feeling);
    }

    public int getImageResource() {
        return mood;
    }

    public int getImgResource() {
        return mood;
    }
}

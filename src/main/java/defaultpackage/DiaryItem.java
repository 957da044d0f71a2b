package defaultpackage;

/**
 * One day of the diary: the day (its local midnight in milliseconds), its day of the week
 * (Calendar's, 1 for Sunday), the steps, the weight in kg (0 when none is recorded) and the mood
 * (1 best to 5 worst, 0 when none is recorded). DiaryDataManager keeps one a day; the step screens
 * call it StepCountBean.
 */
public class DiaryItem {

    private long date;
    private int type;
    private int weekday;
    private int steps;
    private float weight;
    private int mood;

    public long getDate() {
        return date;
    }

    public Long getTimestamp() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeekday() {
        return weekday;
    }

    public int getDayOfWeek() {
        return weekday;
    }

    /**
     * Sets the day of the week.
     */
    public void setValue(int weekday) {
        this.weekday = weekday;
    }

    public int getSteps() {
        return steps;
    }

    public int getStepCount() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setStepCount(int steps) {
        setSteps(steps);
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getMood() {
        return mood;
    }

    public void setMoodImage(int mood) {
        this.mood = mood;
    }

    public void setMoodResource(int mood) {
        setMoodImage(mood);
    }
}

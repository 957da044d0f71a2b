package defaultpackage;

/**
 * Posted by AddWeightDialog: the weight entered for the day record at date, shown at position of
 * its list.
 */
public class WeightEvent {

    private Long date;
    private float weight;
    private int position;

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

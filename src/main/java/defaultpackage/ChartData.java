/*
 * Holds one week's chart figures for a ChartItem to draw: the average steps and calories, and
 * three lists of bar entries for weight, steps and calories. setData replaces all five values at
 * once and keeps the caller's lists themselves, not copies. reset brings it back to zeros and
 * empty lists. The getters return those same list objects, so a change made through them shows up
 * in this data.
 */
package defaultpackage;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

/**
 * The week's charts: the average steps and calories, and a bar a weekday of weight, steps and
 * calories.
 */
public class ChartData {

    private int averageSteps;
    private float averageCalories;
    private ArrayList<BarEntry> weightData = new ArrayList<>();
    private ArrayList<BarEntry> stepData = new ArrayList<>();
    private ArrayList<BarEntry> calorieData = new ArrayList<>();

    public void reset() {
        // New lists on each call, so data cleared by reset never shares a list with the data that
        // was set before it.
        setData(0, 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    public void setData(int averageSteps, float averageCalories, ArrayList<BarEntry> weightData,
                        ArrayList<BarEntry> stepData, ArrayList<BarEntry> calorieData) {
        this.averageSteps = averageSteps;
        this.averageCalories = averageCalories;
        this.weightData = weightData;
        this.stepData = stepData;
        this.calorieData = calorieData;
    }

    public int getAverageSteps() {
        return averageSteps;
    }

    public float getAverageCalories() {
        return averageCalories;
    }

    public ArrayList<BarEntry> getWeightData() {
        return weightData;
    }

    public ArrayList<BarEntry> getStepData() {
        return stepData;
    }

    public ArrayList<BarEntry> getCalorieData() {
        return calorieData;
    }
}

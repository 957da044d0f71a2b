package defaultpackage;

/**
 * A diary day under the name the step screens use; DiaryDataManager hands out only these, so
 * every day is both a DiaryItem and a StepCountBean.
 */
public class StepCountBean extends DiaryItem {
}

package defaultpackage;

/**
 * A tier of the WeChat withdrawal: its amount in yuan, the text shown for it, and its status: 0
 * once withdrawn, 1 while it still can be. mark is 2 for a withdrawn tier and 1 otherwise.
 */
public class WithdrawItem {

    private double amount;
    private String displayText;
    private int status;
    private int mark;
    private int index;
    private String grade;
    private int moneyCash;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * An amount given as text ("0.3元"): its figure is the amount and the text shown.
     */
    public void setAmount(String text) {
        this.displayText = text.replaceAll("[^0-9.]", "");
        this.amount = Double.parseDouble(displayText);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 1 keeps the tier to withdraw, 0 marks it withdrawn.
     */
    public void setLocked(int locked) {
        setStatus(locked);
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setMoneyCash(int moneyCash) {
        this.moneyCash = moneyCash;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}

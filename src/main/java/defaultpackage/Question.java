package defaultpackage;

/**
 * A quiz question with two options; the answer is "A" or "B".
 */
public class Question {

    private String title;
    private String optionA;
    private String optionB;
    private String answer;

    public String getTitle() {
        return title;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getAnswer() {
        return answer;
    }
}

package defaultpackage;

import java.util.List;

/**
 * The idiom game's question: the idiom with its blank, the options, the blank filled in, an
 * answer handled and the next question wanted.
 */
public interface QuestionView {

    void showQuestion(List<String> choices, int key);

    void showAnswers(List<String> answerList);

    void showTip(String tipMsg);

    void onAnswerSubmitted();

    void onNextQuestion();
}

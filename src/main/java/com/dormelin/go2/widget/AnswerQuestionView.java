/*
 * Shows one two-option quiz question at a time, restoring progress from AppStorage and saving it
 * back. Questions come from QuestionRepository in pages of 50. The page that holds the saved
 * position is loaded first, and later pages are appended to the same list as the reader nears its
 * end. A tap on an option marks it right or wrong using the selected state that bindQuestion set
 * on the correct option. It then updates the streak and round counters, notifies the listener,
 * advances and saves the position, and queues binding of the next question; once the absolute
 * position reaches the repository's question count, everything restarts from page 1.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;

import defaultpackage.AppStorage;
import defaultpackage.Logger;
import defaultpackage.Question;
import defaultpackage.QuestionRepository;

import java.util.List;

public class AnswerQuestionView extends LinearLayout {

    public static final String TAG = AnswerQuestionView.class.getSimpleName();

    /**
     * Number of correct answers that closes a round; setAnswerClicked compares the round counter
     * against it with ==, so the counter runs 0, 1, 2 and resets on the third correct answer.
     */
    public static int CORRECT_PER_ROUND = 3;

    public TextView streakText;
    public TextView questionText;
    public ConstraintLayout optionALayout;
    public TextView optionAText;
    public ImageView optionAIcon;
    public ConstraintLayout optionBLayout;
    public TextView optionBText;
    public ImageView optionBIcon;

    /**
     * Null until the first page arrives, then it holds every page from the restored one onward
     * because later pages are appended; it is set back to null on wrap-around so the next load
     * binds again.
     */
    public List<Question> questions = null;
    //连续答对个数
    public int streak = 0;
    //一轮内答对个数
    public int correctInRound = 0 ;

    /**
     * Index into questions; it keeps growing across appended pages instead of wrapping like
     * indexInPage.
     */
    public int questionIndex;
    /**
     * Position within the current page, 0 to 49, and the value that is saved and restored. At
     * start the list begins at the saved page, so questionIndex equals it; for example, page 3
     * index 10 is absolute question (3-1)*50+10 = 110.
     */
    public int indexInPage;
    public int page = 1;
    public AnswerStateListener stateListener;

    public AnswerQuestionView(Context context) {
        super(context);
        initViews();
    }

    public AnswerQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnswerQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Saved state is read before loadQuestions because the load callback binds
     * questions.get(questionIndex); the layout is inflated unattached and added only after
     * listeners are set.
     */
    public final void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.gf, this, false);
        questionText = rootView.findViewById(R.id.a3o);
        optionAText = rootView.findViewById(R.id.xd);
        optionBText = rootView.findViewById(R.id.xe);
        optionALayout = rootView.findViewById(R.id.cn);
        optionBLayout = rootView.findViewById(R.id.co);
        optionAIcon = rootView.findViewById(R.id.iz);
        optionBIcon = rootView.findViewById(R.id.j3);
        streakText = rootView.findViewById(R.id.a0w);

        questionIndex = AppStorage.getAnswerQuestionIndex();
        indexInPage = questionIndex;
        page = AppStorage.getAnswerQuestionPage();
        streak = AppStorage.getCorrectAnswerTime();
        correctInRound = AppStorage.getSumCorrectAnswerTime();
        setOptionListeners();
        loadQuestions(page);
        addView(rootView);
    }

    public void setOnAnswerStateListener(AnswerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public final void loadQuestions(int page) {
        QuestionRepository.getInstance().loadQuestions(getContext(), page, new QuestionRepository.OnQuestionsLoadedListener() {
            @Override
            public void onQuestionsLoaded(List<Question> questions) {
                // A null result is ignored and the current list stays as it is.
                if( questions == null){
                    return;
                }
                // A null list means this is the first page since start or wrap-around, so it is
                // kept and the question at questionIndex is shown; any other result is a later
                // page and is appended.
                if (AnswerQuestionView.this.questions == null) {
                    AnswerQuestionView.this.questions = questions;
                    bindQuestion(AnswerQuestionView.this.questions.get(questionIndex));
                    // A restored index may already be past the point where the next page is
                    // fetched, so fetch it now.
                    if (questionIndex + 1 >= AnswerQuestionView.this.questions.size() - 3) {
                        // With one 50-question page loaded, a restored index of 46 or more (46+1
                        // >= 47) fetches page+1 here.
                        loadQuestions(page + 1);
                    }
                    return;
                }
                AnswerQuestionView.this.questions.addAll(questions);
            }
        });
    }

    public final void bindQuestion(Question question) {
        questionText.setText(question.getTitle());
        optionAText.setText(question.getOptionA());
        resetOption(optionALayout,optionAText,optionAIcon);
        optionBText.setText(question.getOptionB());
        resetOption(optionBLayout,optionBText,optionBIcon);
        // Only the option holding the answer, "A" or "B", is left selected, and the click handlers
        // read exactly this state to choose right or wrong styling.
        optionALayout.setSelected(TextUtils.equals("A", question.getAnswer()));
        optionBLayout.setSelected(TextUtils.equals("B", question.getAnswer()));
        streakText.setText(String.format("连续答对：%d", streak));
        Logger.d(TAG,"question:"+question);

            // Starts at the largest size so the line count measured on the next pre-draw reflects
            // the widest layout, which the listener then steps down.
            questionText.setTextSize(22);
            questionText.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the resize runs once per bind instead of on every
                            // frame.
                            questionText.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = questionText.getLineCount();
                            Logger.d("DLog", "TextView 行数：" + lineCount);
                            // Fewer lines get larger text: 1 line gives 22, 2 or 3 lines give 20,
                            // 4 lines give 16, and 5 lines or any other count (0, 6 and more) fall
                            // through from default to 14. The extra line spacing is 1.4 times the
                            // size (14 → 19.6, 16 → 22.4, 20 → 28), while the one-line case
                            // changes only the size.
                            switch (lineCount){
                                default:
                                case 5:
                                    questionText.setTextSize(14);
                                    questionText.setLineSpacing(19.6f,questionText.getLineSpacingMultiplier());
                                    break;
                                case 4:
                                    questionText.setTextSize(16);
                                    questionText.setLineSpacing(22.4f,questionText.getLineSpacingMultiplier());
                                    break;
                                case 3:
                                case 2:
                                    questionText.setTextSize(20);
                                    questionText.setLineSpacing(28f,questionText.getLineSpacingMultiplier());
                                    break;
                                case 1:
                                    questionText.setTextSize(22);
                                    break;
                            }
                            // Returning false cancels this frame, so the text is drawn with its
                            // new size rather than flashing the old one.
                            return false;
                        }
                    });
    }


    public final void setOptionListeners() {
        optionALayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionAText.setTextColor(getContext().getResources().getColor(R.color.er));
                // The layout's selected state, set in bindQuestion when this option is the answer,
                // picks the right or failure background and icon.
                optionALayout.setBackgroundResource(
                        v.isSelected() ? R.drawable.shape_answer_right_bg : R.drawable.shape_answer_failure_bg);
                optionAIcon.setImageResource(
                        v.isSelected() ? R.drawable.lr : R.drawable.ll);
                optionAIcon.setVisibility(VISIBLE);
                setAnswerClicked(v);
            }
        });
        // Mirrors option A, with both routes ending in setAnswerClicked.
        optionBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionBText.setTextColor(getContext().getResources().getColor(R.color.er));
                optionBLayout.setBackgroundResource(
                        v.isSelected() ? R.drawable.shape_answer_right_bg : R.drawable.shape_answer_failure_bg);
                optionBIcon.setImageResource(v.isSelected() ? R.drawable.lr : R.drawable.ll);
                optionBIcon.setVisibility(VISIBLE);
                setAnswerClicked(v);
            }
        });
    }

    public void resetOption(ConstraintLayout optionLayout,TextView optionTextView,ImageView optionIcon){
        // Re-enables the option that setAnswerClicked disabled and restores the unanswered look;
        // INVISIBLE keeps the icon's space, so the text does not shift when the icon appears.
        optionLayout.setBackgroundResource(R.drawable.shape_answer_item_bg);
        optionLayout.setEnabled(true);
        optionTextView.setTextColor(Color.parseColor("#477CDD"));
        optionIcon.setVisibility(INVISIBLE);
        optionTextView.setTextSize(18);
        optionTextView.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        optionTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                        optionTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                        int lineCount = optionTextView.getLineCount();
                        Logger.d("DLog", "TextView 行数：" + lineCount);
                        // Text that fits on one line keeps 18, and wrapped text drops to 14.
                        if (1 == lineCount) {
                            optionTextView.setTextSize(18);
                        } else {
                            optionTextView.setTextSize(14);
                        }
                        return false;
                    }
                });
    }

    private void setAnswerClicked(View v) {
        // Both options are disabled so a second tap cannot score the same question; resetOption
        // enables them again on the next bind.
        optionALayout.setEnabled(false);
        optionBLayout.setEnabled(false);

        // A wrong answer zeroes the streak but leaves the round count unchanged, so a round counts
        // correct answers, not consecutive ones.
        streak = v.isSelected() ? streak + 1 : 0;
        correctInRound = v.isSelected() ? correctInRound + 1 : correctInRound;

        // Example with CORRECT_PER_ROUND at 3: a count of 2 plus a correct answer gives 3, which
        // resets to 0, fires onStreakCompleted, and then onCorrectCountChanged receives 0.
        if( correctInRound == CORRECT_PER_ROUND){
            correctInRound = 0;
            if(stateListener != null){
                stateListener.onStreakCompleted();
            }
        }

        if(stateListener != null){
            stateListener.onCorrectCountChanged(correctInRound);
        }

        questionIndex++;
        // indexInPage wraps at 50 and bumps page, while questionIndex keeps counting into the
        // appended list.
        indexInPage++;
        if(indexInPage == 50){
            indexInPage = 0;
            page++;
        }

        // The absolute position (page-1)*50+indexInPage equal to the repository count means the
        // last question was answered. For example, with 120 questions, page 3 index 20 gives 120,
        // so state returns to page 1 and the list is dropped and reloaded.
        if( (page-1)*50+indexInPage == QuestionRepository.getInstance().getQuestionCount(getContext())){
            AppStorage.saveQuestions(null);
            page = 1;
            indexInPage = 0;
            questionIndex = 0;
            questions.clear();
            questions = null;
            loadQuestions(page);
        } else{
            // Fetches the next page once, when three questions remain beyond the next one: with 50
            // loaded, questionIndex 46 gives 47 == 47, and with 100 loaded it fires at 96.
            if( questionIndex+1 == questions.size()-3){
                loadQuestions(page+1);
            }
        }

        // The page-relative index is what gets saved, matching how initViews restores
        // questionIndex from it.
        AppStorage.setAnswerQuestionIndex(indexInPage);
        AppStorage.setAnswerQuestionPage(page);
        AppStorage.setCorrectAnswerTime(streak);
        AppStorage.setSumCorrectAnswerTime(correctInRound);
        AppStorage.save();

        // The next question is bound through runUITask with 800 as its second argument;
        // questionIndex is read only when the task runs, so it sees the advanced or reset value.
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                bindQuestion(questions.get(questionIndex));
            }
        }, 800);
    }

    /**
     * Optional callbacks from setAnswerClicked. onStreakCompleted fires each time the round count
     * reaches CORRECT_PER_ROUND, and onCorrectCountChanged fires after every answer with the count
     * after any reset.
     */
    public interface AnswerStateListener {

        void onStreakCompleted();

        void onCorrectCountChanged(int correctCount);
    }


}

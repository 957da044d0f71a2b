package defaultpackage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.dormelin.go2.bean.request.IdiomRequest;
import com.dormelin.go2.bean.response.IdiomTaskDetail;
import com.dormelin.go2.bean.response.IdiomToCoinResponse;
import com.dormelin.go2.mvp.view.activity.IdiomRedBagActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The idiom game. Its questions come from the idiom bank in the assets (idiom/idioms.txt, one
 * idiom a line): question n is idiom n of the bank with one character left blank, and eight
 * options, that character and seven others of the bank. The answer is checked here: a right one
 * is counted by the server, which keeps the day's task (answers, their most, the chests' stages);
 * a wrong one opens the idiom red bag's mistake page (type 2) and the question stays. Every ten
 * answers a chest is ready; opening it turns the stage's reward into coins on the server.
 */
public class IdiomPresenter extends Presenter<Object> {

    static final String BANK = "idiom/idioms.txt";
    private static final int OPTIONS = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> idioms;
    private IdiomTaskDetail taskDetail;
    private int coins;
    private int showLeftTimes;
    private int questionNumber = -1;
    private boolean questionAnswered = true;
    private String rightAnswer = "";
    private int rightAnswerPosition = -1;

    public IdiomPresenter(Context context) {
        super(context);
        coins = UserSessionManager.getInstance().loadCoins();
    }

    public void loadUserCoins() {
        coins = UserSessionManager.getInstance().loadCoins();
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public IdiomTaskDetail getTaskDetail() {
        return taskDetail;
    }

    /**
     * From this many answers left, the page shows the day's answers after each; 0 never.
     */
    public void setShowLeftTimes(int showLeftTimes) {
        this.showLeftTimes = showLeftTimes;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public int getRightAnswerPosition() {
        return rightAnswerPosition;
    }

    public boolean shouldShowCoinAnimation() {
        return !AdProvider.isReviewMode();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void loadTaskDetail() {
        addDisposable(ApiClients.getApiService().getIdiomTaskDetail(new IdiomRequest())
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(detail -> {
                    taskDetail = detail;
                    if (questionNumber < 0) {
                        questionNumber = detail.getCurrentCount() - 1;
                    }
                    if (getView() != null) {
                        ((IdiomTaskView) getView()).onTaskDetail(detail);
                        ((IdiomPageView) getView()).onLoadFinish();
                    }
                }, this::fail));
    }

    /**
     * Shows the next question of the bank, once the one on screen is answered right; until then
     * that one again.
     */
    public void loadNextQuestion() {
        List<String> bank = bank();
        if (bank.isEmpty() || getView() == null) {
            return;
        }
        if (questionAnswered) {
            questionNumber++;
            questionAnswered = false;
        }
        String idiom = bank.get(questionNumber % bank.size());
        Random random = new Random(questionNumber);
        int key = random.nextInt(idiom.length());
        rightAnswer = idiom.substring(key, key + 1);
        List<String> chars = new ArrayList<>();
        for (int i = 0; i < idiom.length(); i++) {
            chars.add(i == key ? "" : idiom.substring(i, i + 1));
        }
        List<String> options = new ArrayList<>();
        options.add(rightAnswer);
        while (options.size() < OPTIONS) {
            String other = bank.get(random.nextInt(bank.size()));
            String option = other.substring(random.nextInt(other.length())).substring(0, 1);
            if (!options.contains(option) && !idiom.contains(option)) {
                options.add(option);
            }
        }
        Collections.shuffle(options, random);
        rightAnswerPosition = options.indexOf(rightAnswer);
        ((QuestionView) getView()).showQuestion(chars, key);
        ((QuestionView) getView()).showAnswers(options);
    }

    public boolean isRightAnswer(String answer) {
        return rightAnswer.length() > 0 && rightAnswer.equals(answer);
    }

    /**
     * A right answer is counted (with the multiple of its reward), fills the blank and brings the
     * next question; a wrong one opens the mistake page.
     */
    public void submitAnswer(final String answer, int multiple) {
        if (!isRightAnswer(answer)) {
            ((QuestionView) getView()).onAnswerSubmitted();
            IdiomRedBagActivity.launch(getContext(), 2);
            return;
        }
        IdiomRequest request = new IdiomRequest();
        request.setMultiple(multiple);
        addDisposable(ApiClients.getApiService().answerIdiom(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(detail -> {
                    taskDetail = detail;
                    questionAnswered = true;
                    if (getView() == null) {
                        return;
                    }
                    int count = detail.getCurrentCount();
                    QuestionView question = (QuestionView) getView();
                    IdiomTaskView task = (IdiomTaskView) getView();
                    question.onAnswerSubmitted();
                    question.showTip(answer);
                    task.updateRewardBox(count, false);
                    task.updateProgress(count);
                    int left = detail.getTaskMaxCount() - count;
                    if (showLeftTimes > 0 && left <= showLeftTimes) {
                        ((IdiomPageView) getView()).showLeftTimes(count);
                    }
                    task.onRangeChanged(coins, detail.getTaskMaxCount());
                    if (left > 0) {
                        handler.postDelayed(() -> {
                            if (getView() != null) {
                                question.onNextQuestion();
                            }
                        }, 600);
                    }
                }, e -> {
                    if (getView() != null) {
                        ((QuestionView) getView()).onAnswerSubmitted();
                    }
                    fail(e);
                }));
    }

    /**
     * Opens the chest of the stage: its coins are credited and the task comes back updated.
     */
    public void requestTreasureReward(final int stage) {
        IdiomRequest request = new IdiomRequest();
        request.setStage(stage);
        addDisposable(ApiClients.getApiService().idiomToCoin(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe((IdiomToCoinResponse response) -> {
                    taskDetail = response.getIdiomCfg();
                    coins = UserSessionManager.getInstance().loadCoins() + response.getObtainCoin();
                    UserSessionManager.getInstance().setCoins(coins);
                    EventBus.getDefault().post(new CoinsUpdateEvent(512L, coins));
                    if (getView() != null) {
                        ((IdiomTaskView) getView()).onTreasureReward(stage, response);
                    }
                }, this::fail));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        onDestroy();
    }

    private void fail(Throwable e) {
        if (getView() != null) {
            ((IdiomPageView) getView()).showToastTip();
        }
        Logger.w("IdiomPresenter", "idiom call failed: " + RetrofitClient.toApiException(e).getDisplayMessage());
    }

    /**
     * The idiom bank, read once; the page hears it was read from the app's own files.
     */
    private List<String> bank() {
        if (idioms == null) {
            idioms = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    getContext().getAssets().open(BANK), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (!line.trim().isEmpty()) {
                        idioms.add(line.trim());
                    }
                }
            } catch (IOException e) {
                Logger.w("IdiomPresenter", "idiom bank unreadable: " + e);
            }
            if (getView() != null) {
                ((IdiomPageView) getView()).onCacheLoaded(false, true);
            }
        }
        return idioms;
    }
}

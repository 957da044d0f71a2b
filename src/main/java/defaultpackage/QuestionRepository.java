package defaultpackage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The quiz's questions, from the data file that ships with the app (assets/questions.json), in
 * pages of fifty. The questions read are kept in AppStorage, so the file is read again only after
 * AppStorage.saveQuestions(null).
 */
public class QuestionRepository {

    public static final int PAGE_SIZE = 50;
    private static final QuestionRepository INSTANCE = new QuestionRepository();

    public interface OnQuestionsLoadedListener {
        void onQuestionsLoaded(List<Question> questions);
    }

    public static QuestionRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the listener the questions of the page (1 for the first), a new list that is empty past
     * the last page, or null when the data file can't be read.
     */
    public void loadQuestions(Context context, int page, OnQuestionsLoadedListener listener) {
        List<Question> all = questions(context);
        if (all == null) {
            listener.onQuestionsLoaded(null);
            return;
        }
        int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, all.size());
        listener.onQuestionsLoaded(new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size()))));
    }

    public int getQuestionCount(Context context) {
        List<Question> all = questions(context);
        return all == null ? 0 : all.size();
    }

    private List<Question> questions(Context context) {
        List<Question> all = AppStorage.getQuestions();
        if (all != null) {
            return all;
        }
        try (Reader reader = new InputStreamReader(context.getAssets().open("questions.json"), StandardCharsets.UTF_8)) {
            all = new Gson().fromJson(reader, new TypeToken<List<Question>>() {
            }.getType());
        } catch (IOException e) {
            Logger.e("QuestionRepository", "questions.json: " + e);
            return null;
        }
        AppStorage.saveQuestions(all);
        return all;
    }
}

/*
 * Keeps view models in a public HashMap under string keys.
 */
package defaultpackage;

import android.arch.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps view models by key.
 */
public class ModelStore {

    public final Map<String, ViewModel> models = new HashMap<>();

    public ViewModel get(String key) {
        // Null when nothing was put under the key.
        return models.get(key);
    }

    public void put(String key, ViewModel viewModel) {
        // Putting under an existing key replaces the earlier model.
        models.put(key, viewModel);
    }
}

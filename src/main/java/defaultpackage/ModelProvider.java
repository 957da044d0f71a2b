package defaultpackage;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

/**
 * 提供 ViewModel 实例的类。
 * 从 {@link ModelStore} 中取出已有的 ViewModel，不存在时通过 {@link Factory} 创建并存入。
 */
public class ModelProvider {

    public final Factory factory;
    public final ModelStore store;

    /**
     * @param store   存放 ViewModel 实例的存储对象
     * @param factory 用于实例化新 ViewModel 的工厂
     */
    public ModelProvider(@NonNull ModelStore store, @NonNull Factory factory) {
        this.factory = factory;
        this.store = store;
    }

    /**
     * 返回 {@code key} 对应的已有 ViewModel；若不存在或类型不符，则由工厂创建新实例并以该 key 存入。
     *
     * @param key        用于区分不同 ViewModel 的 key
     * @param modelClass ViewModel 的类类型
     * @param <T>        要创建的 ViewModel 的类型
     * @return 与 key 关联的 ViewModel
     */
    @SuppressWarnings("unchecked")
    @MainThread
    @NonNull
    public <T extends ViewModel> T get(@NonNull String key, @NonNull Class<T> modelClass) {
        ViewModel viewModel = store.get(key);
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        viewModel = factory.create(modelClass);
        store.put(key, viewModel);


        return (T) viewModel;
    }

    @SuppressWarnings("unchecked")
    @MainThread
    @NonNull
    public <T extends ViewModel> T get(@NonNull Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get("android.arch.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass);
    }

    /**
     * 一个用于创建新 ViewModel 实例的工厂类。
     */
    public interface Factory {
        /**
         * 为给定类创建一个新的 ViewModel 实例。
         *
         * @param modelClass 要创建的 ViewModel 的类
         * @param <T>        要创建的 ViewModel 类型
         * @return 新创建的 ViewModel 实例
         */
        @NonNull
        <T extends ViewModel> T create(@NonNull Class<T> modelClass);

    }

}

package defaultpackage;

/**
 * The settings screen as SettingPresenter sees it.
 */
public interface SettingView {
}

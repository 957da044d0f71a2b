/*
 * Subclasses supply a layout and up to three view ids. applyState maps the state value onto them,
 * showing at most one view and hiding the others through a VisibilityApplier. The current-id view
 * is skipped when its id is 0.
 */
package defaultpackage;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

/**
 * 按状态控制几个子视图显示与隐藏的抽象基类
 */
public abstract class ViewStateBase {

    /**
     * 1：全部隐藏
     * 2：显示 getPrimaryId 对应的视图
     * 3：显示 getSecondaryId 对应的视图
     * 4：显示 getCurrentId 对应的视图
     */
    public int state = 1;

    /**
     * 为 true 时 shouldShowDefault 始终返回 true
     */
    public boolean forced = false;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Only stores the value; visibilities change on the next applyState call.
        this.state = state;
    }

    /**
     * 按当前状态设置各视图的可见性
     *
     * @param applier 负责实际设置视图可见性
     */
    public void applyState(VisibilityApplier applier) {

        // Example: state 3 hides the primary view, shows the secondary one, and hides the
        // current-id view if its id is non-zero; any value outside 1 to 4 changes no visibility.
        switch (this.state) {
            case 1:
                applyPrimaryVisibility(applier, false);
                applySecondaryVisibility(applier, false);
                applyIdVisibility(applier, false);
                break;
            case 2:
                applyPrimaryVisibility(applier, true);
                applySecondaryVisibility(applier, false);
                applyIdVisibility(applier, false);
                break;
            case 3:
                applyPrimaryVisibility(applier, false);
                applySecondaryVisibility(applier, true);
                applyIdVisibility(applier, false);
                break;
            case 4:
                applyPrimaryVisibility(applier, false);
                applySecondaryVisibility(applier, false);
                applyIdVisibility(applier, true);
                break;
            default:
                break;
        }
    }

    @LayoutRes
    public abstract int getLayoutResId();

    @IdRes
    public abstract int getPrimaryId();

    @IdRes
    public abstract int getSecondaryId();

    @IdRes
    public abstract int getCurrentId();

    public final void setForced(boolean forced) {
        this.forced = forced;
    }

    public final void applyPrimaryVisibility(VisibilityApplier applier, boolean visibility) {
        // The applier receives the raw boolean and decides how a view is shown or hidden.
        applier.applyVisibility(getPrimaryId(), visibility);
    }

    public final void applySecondaryVisibility(VisibilityApplier applier, boolean visibility) {
        applier.applyVisibility(getSecondaryId(), visibility);
    }

    public final void applyIdVisibility(VisibilityApplier applier, boolean visibility) {
        // Id 为 0 表示未设置该视图
        int id = getCurrentId();
        if (id != 0) {
            applier.applyVisibility(id, visibility);
        }
    }

    /**
     * forced changes only through setForced; a non-zero id with forced false is the only case that
     * gives false.
     */
    public final boolean shouldShowDefault() {
        // 未设置视图 Id（为 0）或 forced 为 true 时返回 true
        return getCurrentId() == 0 || forced ? true : false;
    }

}

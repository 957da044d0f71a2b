/*
 * Helper that a fragment owns so that its LazyLoadOwner lazyLoad runs once the fragment has been
 * created and its user-visible hint is true, and only when needsLoad() agrees. The fragment
 * forwards onCreate, visibility changes and configuration changes here, and each one re-runs that
 * check. After onDestroy both references are null and the check does nothing.
 */
package defaultpackage;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class ImmersionDelegate {

    public Fragment fragment;//当前所在的fragment
    public LazyLoadOwner owner;//fragment的接口
    public boolean isCreated;//标志Fragment是否已创建

    public ImmersionDelegate(Fragment fragment) {
        this.fragment = fragment;
        // The fragment itself must implement LazyLoadOwner; otherwise construction fails with
        // IllegalArgumentException.
        if (!(fragment instanceof LazyLoadOwner)) {
            throw new IllegalArgumentException("Fragment请实现SimpleImmersionOwner接口");
        }
        owner = (LazyLoadOwner) fragment;
    }


    public void onCreate(@Nullable Bundle savedInstanceState) {
        isCreated = true;
        lazyLoadIfReady();
    }

    public final void lazyLoadIfReady() {
        if (fragment != null && isCreated && fragment.getUserVisibleHint()) {
            if (owner.needsLoad()) {
                owner.lazyLoad();
            }
        }
    }

    public void onDestroy() {
        this.fragment = null;
        this.owner = null;
    }


    public void setFragmentVisibility(boolean isVisibleToUser) {
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
        lazyLoadIfReady();
    }


    public void onConfigurationChanged(Configuration newConfig) {
        lazyLoadIfReady();
    }

}

package defaultpackage;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dormelin.go.R;

/**
 * The banner of a page (the About page): a feed ad of the page's zone, loaded through the ad layer
 * as soon as the page takes this presenter, and shown in the page's ad container (the view fh of
 * its layout).
 */
public class BannerAdItem extends BottomAdView {

    public BannerAdItem(Context context) {
        super((Activity) context, 120, 2L, "aboutbanner", "about", "about", "pageBottom", "about");
    }

    @Override
    public void attachView(final Object page) {
        super.attachView(new AdContainerProvider3() {
            @Override
            public ViewGroup getAdContainerView() {
                View root = ((Fragment) page).getView();
                return root == null ? null : (ViewGroup) root.findViewById(R.id.fh);
            }
        });
        int width = ScreenUtil.getScreenWidthDp() - 20;
        load((Activity) getContext(), width, width - 8);
    }
}

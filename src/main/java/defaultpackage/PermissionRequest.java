package defaultpackage;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks the user for runtime permissions from a page: request(permissions) hands on true when all
 * of them are granted (at once when they already are), false when one is refused. The system
 * dialog is asked for by a page-less fragment that the page holds while it waits.
 */
public class PermissionRequest {

    private static final String TAG = "PermissionRequest";

    private final Fragment page;
    private String[] permissions = new String[0];

    public PermissionRequest(Fragment page) {
        this.page = page;
    }

    /**
     * Names the permissions that request(onResult) asks for.
     */
    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Disposable request(ThrowingConsumer<Boolean> onResult) {
        return request(permissions).subscribe(onResult);
    }

    public ApiCall<Boolean> request(final String... permissions) {
        return new ApiCall<>(Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            Asker asker = new Asker();
            asker.permissions = permissions;
            asker.emitter = emitter;
            page.getChildFragmentManager().beginTransaction().add(asker, TAG).commitNow();
        }));
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(page.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions once it is added, hands on the answer and leaves.
     */
    public static class Asker extends Fragment {

        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissions = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}

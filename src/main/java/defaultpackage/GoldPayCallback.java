/*
 * Adds hooks for the loaded gold-pay account list and an integer status to the ad callback.
 */
package defaultpackage;

import com.dormelin.go2.bean.response.GoldPayAccountResponse;

import java.util.List;

public interface GoldPayCallback extends AdCallback {
    void onAccountsLoaded(List<GoldPayAccountResponse> accounts);
    void onStatus(int status);
}

/*
 * Each method forwards its request unchanged to the API object from ApiClients.getApi() and
 * returns the call it produces; the constructor stores nothing.
 */
package defaultpackage;

import android.content.Context;

import com.evvemex.base.framework.BaseResponse;
import com.dormelin.go2.bean.request.NewUserRedBagRequest;
import com.dormelin.go2.bean.request.RedBagCoinRequest;
import com.dormelin.go2.bean.response.NewUserRedBagResponse;
import com.dormelin.go2.bean.response.RedBagCoinResponse;

/**
 * 红包数据仓库
 */
public class RedBagRepository implements RedBagService {
    public RedBagRepository(Context context) {
    }

    public ApiCall<BaseResponse<RedBagCoinResponse>> requestRedBagCoin(RedBagCoinRequest request) {
        return ApiClients.getApi().requestRedBagCoin(request);
    }

    public ApiCall<BaseResponse<NewUserRedBagResponse>> requestNewUserRedBag(NewUserRedBagRequest request) {
        return ApiClients.getApi().requestNewUserRedBag(request);
    }
}

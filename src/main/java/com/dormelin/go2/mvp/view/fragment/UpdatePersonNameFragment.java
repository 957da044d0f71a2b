/*
 * Edits the user's display name. initView shows the session's current name in the edit box, and
 * the back control leaves without saving. save sends a trimmed, non-empty name with the user's
 * uuid; on success it replaces the session's user, posts the update event and goes back.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.bean.event.UpdateUserInfoEvent;
import com.dormelin.go2.bean.request.UpdateRequest;
import com.dormelin.go2.bean.response.UserInfo;
import com.evvemex.base.framework.BaseMvpFragment;
import com.evvemex.base.http.Exception.ApiException;

import defaultpackage.ApiSchedulers;
import defaultpackage.EventBus;
import defaultpackage.Presenter;
import defaultpackage.RetrofitClient;
import defaultpackage.UserSessionManager;

import java.util.List;

/**
 * Renames the user: the new name goes to the server (/user-service/user/update); the user it
 * gives back is stored, UpdateUserInfoEvent tells the profile, and the page goes back.
 */
public class UpdatePersonNameFragment extends BaseMvpFragment {

    public EditText etName;

    public static UpdatePersonNameFragment newInstance() {
        return new UpdatePersonNameFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_person_name;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.a5y)).setText(R.string.update_name_title);
        etName = view.findViewById(R.id.et_name);
        // Prefilled from the session's user, so saving without edits resends the current name.
        etName.setText(UserSessionManager.getInstance().getUserInfo().getName());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
        view.findViewById(R.id.j4).setOnClickListener(v -> handleBackPress());
        view.findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    public final void save() {
        // Trimming first means a name of only spaces, like "   ", becomes empty and is rejected
        // here without any request.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            onFailure(getString(R.string.update_name_empty));
            return;
        }
        UpdateRequest request = new UpdateRequest();
        request.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
        request.setName(name);
        UserSessionManager.getInstance().updateUser(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe((UserInfo user) -> {
                    // The session gets the server's copy of the user before the event goes out, so
                    // a screen that rereads the session on that event sees the new name.
                    UserSessionManager.getInstance().setUserInfo(user);
                    EventBus.getDefault().post(new UpdateUserInfoEvent(user));
                    handleBackPress();
                }, e -> onFailure(e instanceof ApiException
                        ? ((ApiException) e).getDisplayMessage() : getString(R.string.toast_api_error)));
    }
}

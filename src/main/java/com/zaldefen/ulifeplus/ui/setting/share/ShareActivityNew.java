/*
 * Manages the users a device is shared with, by account name. The add button is enabled only for
 * non-blank input and asks the presenter to share. Each row's delete action asks it to unshare
 * that user. The presenter replies through showUserList with its whole list, and through
 * onScanFailed to clear the input after a successful share. The adapter is built once and later
 * refreshed with setData.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;

import java.util.List;

public class ShareActivityNew extends BaseActivity<ShareActivityNewPresenter> implements ShareContract.ShareView{
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.btn_add_dev)
    Button mBtnAddDev;
    @BindView(R.id.recycler_view)
    GosSwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    MultiTypeAdapter adapter;

    public static void startShareNewActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, ShareActivityNew.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);

        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_new_goscom;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.share_page_title));
        // 用户名不为空时才可点击添加
        mBtnAddDev.setEnabled(false);
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so whitespace-only input keeps the button disabled; for example "  "
                // becomes "" and isEmpty is true.
                boolean enabled = !TextUtils.isEmpty(mEtUsername.getText().toString().trim());
                mBtnAddDev.setEnabled(enabled);
            }
        });

        // Requests the current shared-user list; the reply arrives in showUserList.
        presenter.loadShareUserList();

    }

    @OnClick(R.id.btn_add_dev)
    public void onClick() {
        // Trimmed the same way as the enable check, so the name sent matches the text that enabled
        // the button.
        String userName = mEtUsername.getText().toString().trim();
        presenter.shareDevice(userName);
    }

    @Override
    public void showUserList(List<String> userList) {
        // A null list leaves the current rows unchanged.
        if (userList == null) {
            return;
        }
        // The first non-null list creates the adapter, its row delegate and the layout manager;
        // later lists only replace the adapter data.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(this, userList);
            ShareUserItemDelegate itemDelegate = new ShareUserItemDelegate();
            itemDelegate.setDeleteListener(new ShareUserItemDelegate.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(View v, int i) {
                    // Resolves the user from the adapter's current data at the position captured
                    // when the row was bound.
                    List<String> data = adapter.getData();
                    presenter.unshareDevice(data.get(i));
                }
            });
            adapter.addItemViewDelegate(itemDelegate);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(userList);
        }

    }

    @Override
    public void onScanFailed() {
        // Called after a successful share. Clearing the text fires the watcher, which disables the
        // add button again.
        mEtUsername.setText("");
        mEtUsername.requestFocus();
    }
}

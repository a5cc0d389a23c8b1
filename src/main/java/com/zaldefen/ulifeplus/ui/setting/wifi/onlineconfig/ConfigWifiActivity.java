/*
 * Lists the Wi-Fi networks a device reports and lets the user pick one and enter its password in a
 * dialog. On setup it asks ConfigWifiPresenter to load the list, and the presenter later calls
 * showWifiList. That method builds a fresh ConfigWifiAdapter whose item clicks open the password
 * dialog for the clicked entry's ssid. The dialog's Set button checks the password length,
 * dismisses the dialog and hands the ssid and password to the presenter's configureWifi. While the
 * dialog is showing, the page title switches to the set-page text, and it switches back on
 * dismiss.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.device.model.WifiInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.List;

public class ConfigWifiActivity extends BaseActivity<ConfigWifiPresenter>
    implements ConfigWifiContract.WifiListView {
  @BindView(R.id.back_img) ImageView mBackImg;
  @BindView(R.id.text_title) TextView mTextTitle;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  /**
   * Holds the most recently created password dialog. The Cancel and Set buttons built in
   * createDialogView dismiss whatever this field points to, so it must be assigned before the
   * dialog is shown.
   */
  Dialog passwordDialog;
  ConfigWifiAdapter adapter;

  /**
   * Starts ConfigWifiActivityCM rather than this class and puts deviceId into the intent under
   * "EXTRA_DEVICE_ID". handleIntent here reads nothing from the intent.
   */
  public static void start(Activity activity, String deviceId) {
    Intent starter1 = new Intent(activity, ConfigWifiActivityCM.class);
    starter1.putExtra("EXTRA_DEVICE_ID", deviceId);
    activity.startActivity(starter1);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_wifi_setting_online_config;
  }

  @Override protected void initData(Bundle savedInstanceState) {
    mTextTitle.setText(getString(R.string.wifi_setting_config_page_title));
    presenter.loadWifiList();
  }

  @Override protected void handleIntent(Intent intent) {

  }

  /**
   * Despite the parameter name, the value passed from a list click is the chosen network's ssid.
   * It is shown in the dialog's SSID field and later passed to configureWifi as the ssid. Each
   * call builds a new dialog and replaces passwordDialog.
   */
  public void showConfigDialog( final String deviceId) {

    passwordDialog = new Dialog(this, R.style.DialogNoBackground);
    passwordDialog.setContentView(createDialogView(deviceId));
    passwordDialog.setCancelable(true);
    passwordDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override public void onShow(DialogInterface dialog) {
        mTextTitle.setText(getString(R.string.wifi_setting_set_page_title));
        passwordDialog.findViewById(R.id.et_password).requestFocus();
      }
    });
    passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        mTextTitle.setText(getString(R.string.wifi_setting_config_page_title));
      }
    });
    passwordDialog.show();
  }

  /**
   * Called by the presenter with its own list. The click handler reads the ssid at the clicked
   * position straight from getItems(), so positions must match the list as displayed. Each call
   * installs a new layout manager and a new adapter.
   */
  @Override public void showWifiList(List<WifiInfo> list) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new ConfigWifiAdapter(this, R.layout.layout_wifi_setting_configure_list_item, list);
    adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
      @Override public void onSettingClick(View view, int position) {

      }

      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        showConfigDialog(adapter.getItems().get(position).ssid);
      }

      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
    mRecyclerView.setAdapter(adapter);
  }

  @OnClick(R.id.back_img) public void onViewClicked() {
    onBackPressed();
  }

  private View createDialogView(final String deviceId) {
    View inflate =
        LayoutInflater.from(this).inflate(R.layout.layout_wifi_setting_config_wifi_dialog, null,
            false);

    final EditText passwordEdit = (EditText) inflate.findViewById(R.id.et_password);
    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

    inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        passwordDialog.dismiss();
      }
    });
    inflate.findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String password = AppUtils.getTrimmedText(passwordEdit);
        // An empty password passes both checks; a non-empty one must be 8 to 64 characters long.
        // For example, "abc" (3 characters) shows the format toast and a 65-character entry shows
        // the length toast. An empty entry or a 12-character one dismisses the dialog and calls
        // configureWifi.
        if(!TextUtils.isEmpty(password)&&password.length() < 8) {
          showToast(getString(R.string.password_format_error_tip));
          return;
        }
        if (password.length()>64) {
          showToast(getString(R.string.psw_length_more_than_));
          return;
        }

        // Dismissing first restores the page title, through the dismiss listener, before the
        // request is sent.
        passwordDialog.dismiss();
        presenter.configureWifi(deviceId,password);
      }
    });
    CheckBox checkBox = inflate.findViewById(R.id.cbox_showPwd);
    checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          //显示密码
          passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
        }
        //将光标移至文本框末尾
        passwordEdit.setSelection(passwordEdit.getText().length());
      }
    });
    EditText etSsid = (EditText) inflate.findViewById(R.id.et_ssid);
    etSsid.setText(deviceId);
    return inflate;
  }
}

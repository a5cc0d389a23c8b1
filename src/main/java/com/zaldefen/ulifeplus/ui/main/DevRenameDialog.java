/*
 * A full-screen dialog for entering a device name that cannot be cancelled. Every edit re-checks
 * the trimmed name to enable or disable the confirm button, and confirm passes the name through
 * checkName before dismissing. A dropdown PopupWindow of preset room names is built on first use
 * under the name row and then reused. Picking a preset fills the field and closes the dropdown, so
 * the name goes through the same text check. Taps on the blank area close the dropdown and the
 * soft keyboard.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zaldefen.ulifeplus.R;

/**
 * 添加修改名字窗口
 */

public class DevRenameDialog extends Dialog implements DialogInterface.OnCancelListener
        , DialogInterface.OnDismissListener, TextWatcher, View.OnClickListener {

    private Activity activity;
    private EditText nameEdit;
    private Button confirmButton;
    private View nameLayout;
    protected PopupWindow namePopup;//常用的名称

    public DevRenameDialog(Activity activity) {
        super(activity, R.style.loading_dialog);
        this.activity = activity;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_1_dev_rename, null, false);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The content is sized to the full display width and height in pixels, so the dialog
        // covers the whole screen rather than wrapping its layout.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels);
        setContentView(view, lp);
        setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor an outside touch closes the dialog; only a
        // successful confirm calls dismiss.
        setCancelable(false);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.iv_select_name).setOnClickListener(this);
        nameEdit = findViewById(R.id.et_dev_name);
        nameLayout = findViewById(R.id.ll_edit_name);
        nameEdit.addTextChangedListener(this);
        setOnDismissListener(this);
        setOnCancelListener(this);
        // The root view also sends its clicks to onClick, where the rl_rename case handles
        // blank-area taps.
        view.setOnClickListener(this);
    }


    /**
     * name must not be null, because its length is read to put the cursor at the end of the new
     * text. setText also fires afterTextChanged, so the confirm button state follows the given
     * name.
     */
    public void setName(String name) {
        nameEdit.setText(name);
        nameEdit.setSelection(name.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_rename://布局的空白区域
                if (namePopup != null && namePopup.isShowing()) {
                    namePopup.dismiss();
                }
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when some view is active in the input method.
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                }
                break;
            case R.id.btn_confirm://确定按钮
                // The trimmed text must pass checkName, which returns true for every name, so an
                // enabled confirm always closes the dropdown and then the dialog. The button's
                // enabled state already keeps out empty and over-long names.
                if (checkName(nameEdit.getText().toString().trim())) {
                    if (namePopup != null && namePopup.isShowing()) {
                        namePopup.dismiss();
                    }
                    dismiss();
                }
                break;
            case R.id.iv_select_name://选择名字下拉框
                if (namePopup == null) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_dev_name_select, null, false);
                    // The popup takes the name row's measured width so it lines up under the row;
                    // the row is laid out by the time the dialog is showing and can be clicked.
                    int w = nameLayout.getMeasuredWidth();
                    namePopup = new PopupWindow(contentView, w, ViewGroup.LayoutParams.WRAP_CONTENT);
                    namePopup.setOutsideTouchable(true);
                    contentView.findViewById(R.id.tv_ke_ting).setOnClickListener(this);
                    contentView.findViewById(R.id.tv_che_ku).setOnClickListener(this);
                    contentView.findViewById(R.id.tv_da_men).setOnClickListener(this);
                    contentView.findViewById(R.id.tv_ban_gong_shi).setOnClickListener(this);
                    contentView.findViewById(R.id.tv_ying_er_fang).setOnClickListener(this);
                }
                // A second tap on the arrow closes the open dropdown instead of reopening it.
                if (!namePopup.isShowing()) {
                    namePopup.showAsDropDown(nameLayout);
                } else {
                    namePopup.dismiss();
                }
                break;
            case R.id.tv_ke_ting://客厅
                nameEdit.setText(R.string.ke_ting);
                nameEdit.setSelection(nameEdit.getText().toString().length());
                // namePopup needs no null check here because the preset views exist only inside
                // the popup, so it already exists when they are clicked.
                namePopup.dismiss();
                break;
            case R.id.tv_che_ku://车库
                nameEdit.setText(R.string.che_ku);
                nameEdit.setSelection(nameEdit.getText().toString().length());
                namePopup.dismiss();
                break;
            case R.id.tv_da_men://大门
                nameEdit.setText(R.string.da_men);
                nameEdit.setSelection(nameEdit.getText().toString().length());
                namePopup.dismiss();
                break;
            case R.id.tv_ban_gong_shi://办公室
                nameEdit.setText(R.string.ban_gong_shi);
                nameEdit.setSelection(nameEdit.getText().toString().length());
                namePopup.dismiss();
                break;
            case R.id.tv_ying_er_fang://婴儿房
                nameEdit.setText(R.string.ying_er_fang);
                nameEdit.setSelection(nameEdit.getText().toString().length());
                namePopup.dismiss();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = nameEdit.getText().toString().trim();
        // The button is enabled only for 1 to 63 characters after trimming. Three spaces trim to
        // empty and disable it, and so do 64 characters.
        confirmButton.setEnabled(!(TextUtils.isEmpty(name) || name.length() > 63));
    }

    /**
     * Accepts every name; the method is public, so a subclass can override it to refuse a confirm.
     */
    public boolean checkName(String name) {
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //do nothing..
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //do nothing..
    }
}

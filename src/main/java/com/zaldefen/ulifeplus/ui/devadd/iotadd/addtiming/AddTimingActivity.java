/*
 * Screen for adding or editing one plug timer, with an hour wheel, a minute wheel, a row of seven
 * repeat-day toggles and an on/off switch. handleIntent decodes an existing timer from intent
 * extras into repeatDays, hour, minute and the switch. initData builds the wheels and the day row
 * from those same fields. Taps on the title-bar save text, the delete button and the confirm
 * dialog all arrive at onClick, which shows a loading dialog and calls AddTimingPresenter. The
 * presenter answers through onSaveSuccess, onDeleteSuccess or onDeleteFail, which hide that dialog
 * and close the screen on success.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.addtiming;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.adapter.DayAdapter;
import com.zaldefen.ulifeplus.ui.setting.addsensor.toast.ToastUtils;
import com.zaldefen.ulifeplus.util.LoadingDialogs;
import com.suke.widget.SwitchButton;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddTimingActivity extends BaseActivity<AddTimingPresenter>
        implements View.OnClickListener, AddTimingContract.AddTimingView {

    @BindView(R.id.tv_repeat)
    TextView mTvRepeat;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.wv_hour)
    WheelView wvHour;
    @BindView(R.id.wv_minute)
    WheelView wvMinute;
    @BindView(R.id.sb_switch_state)
    SwitchButton sbSwitchState;

    @BindView(R.id.btn_delete_timing)
    Button btnDeleteTiming;

    @BindView(R.id.text_title)
    TextView mTvTitle;
    @BindView(R.id.right_text)
    TextView rightText;

    DayAdapter adapter;
    Dialog dialog;

    /**
     * Seven flags, where slot i stands for day number i+1 in the lists sent to and read from the
     * device; this same list object is handed to DayAdapter.
     */
    List<Boolean> repeatDays = new ArrayList<>();
    /**
     * Timer time in seconds after midnight, from the "time" extra. 0 means a new timer, and this
     * value is also what the delete request sends.
     */
    private int timeSeconds;
    private int hour;
    private int minute;

    /**
     * Puts only a device id extra on the intent, so handleIntent finds no "time" and the screen
     * starts as a new timer at 00:00 without showing the delete button.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AddTimingActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", id);
        context.startActivity(intent);
    }

    /**
     * Builds "00" to "23" in order, so the text at wheel index i is the hour i.
     */
    private ArrayList<String> getHourList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(String.format("%02d",i));
        }
        return list;
    }

    private ArrayList<String> getMinuteList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list.add(String.format("%02d",i));
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plug_add_timing;
    }

    /**
     * The seven false slots are added before any set() call, so every executionRule index from 0
     * to 6 exists.
     */
    @Override protected void handleIntent(Intent intent) {
        for (int i = 0 ; i < 7 ;i++){
            repeatDays.add(false);
        }
        timeSeconds = intent.getIntExtra("time",0);
        // A nonzero time marks an existing timer, so the delete button shows and the fields are
        // decoded. A timer at exactly 00:00 (0 seconds) is treated as new.
        if (timeSeconds != 0){
            btnDeleteTiming.setVisibility(View.VISIBLE);
            // Example: 30600 seconds gives hour 30600/3600 = 8 and minute (30600 % 3600)/60 = 30,
            // the inverse of AddTimingPresenter.saveTiming. Any leftover seconds are dropped.
            hour = timeSeconds / 3600;
            minute = (timeSeconds % 3600) / 60;
            ArrayList<Integer> days = intent.getIntegerArrayListExtra("executionRule");
            if (days != null){
                for (int i = 0 ;i < days.size(); i++){
                    // Each executionRule value is a day from 1 to 7, slot 0 to 6. Values outside
                    // 1..7 throw, and duplicates just set the same slot again.
                    repeatDays.set(days.get(i) - 1,new Boolean(true));
                }
            }

            // A missing extra defaults to 1, so the switch starts checked unless the timer carries
            // some other value.
            int switchState = intent.getIntExtra("deviceSwitch",1);
            sbSwitchState.setChecked(switchState == 1 ? true : false );
        }



    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mTvTitle.setText(R.string.timing_add);
        rightText.setText(R.string.save);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.holoBorderColor = getResources().getColor(R.color.dividerColor);
        style.selectedTextZoom = 1.2f;
        style.textAlpha = 0.5f;

        ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(this);
        wvHour.setWheelAdapter(adapter1);
        wvHour.setWheelData(getHourList());
        wvHour.setSkin(WheelView.Skin.Holo);
        wvHour.setWheelSize(3);
        wvHour.setLoop(true);
        wvHour.setStyle(style);
        // Starts at the decoded hour, or at 0 for a new timer.
        wvHour.setSelection(hour);

        ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(this);
        wvMinute.setWheelAdapter(adapter2);
        wvMinute.setWheelData(getMinuteList());
        wvMinute.setSkin(WheelView.Skin.Holo);
        wvMinute.setWheelSize(3);
        wvMinute.setLoop(true);
        wvMinute.setStyle(style);
        wvMinute.setSelection(minute);


        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(ll);
        // Adds 5 px to the right of each day cell.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(5));

        // Repeat-day adapter; a click toggles the day
        adapter = new DayAdapter(this, R.layout.layout_repeat_timing_recyclerview_item, repeatDays, Locale.getDefault());
        adapter.setClickListener(new DayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerView.ViewHolder holder) {

                // Removing and re-inserting at the same index flips the flag while keeping seven
                // slots in their order. Only that one cell is then redrawn.
                boolean repeat = repeatDays.remove(position);
                repeatDays.add(position, new Boolean(!repeat));
                refreshRepeatItem(false,position);

            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * When first is true, every cell is redrawn; when it is false, only the cell at position is
     * redrawn. The click handler passes false.
     */
    public void refreshRepeatItem(boolean first,int position){

        if (first){
            adapter.notifyDataSetChanged();
        }else {
            adapter.notifyItemChanged(position);
        }

    }





    /**
     * Puts a fixed gap after every item, including the last, and leaves the other sides at zero.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = spacing;
        }
    }


    @Override
    public void onSaveSuccess() {

        // Hides the loading dialog that the save click opened, then closes the screen.
        LoadingDialogs.dismissLoadingDialog();
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        LoadingDialogs.dismissLoadingDialog();
        // dialog holds the confirm dialog built in the delete-button branch, which is the only
        // place its confirm button gets this listener.
        dialog.dismiss();
        finish();
    }

    @Override
    public void onDeleteFail() {
        LoadingDialogs.dismissLoadingDialog();
        ToastUtils.showToast(this,getResources().getString(R.string.delete_sensor_fail));
    }

    @OnClick({R.id.btn_delete_timing,R.id.right_text})
    @Override public void onClick(View v) {
        switch (v.getId()){
            // The confirm dialog's buttons get this same listener, so their clicks come back
            // through the tv_confirm and tv_cancel cases below.
            case R.id.btn_delete_timing:
                //删除
                dialog = new Dialog(this,R.style.DialogNoBackground);
                dialog.setCanceledOnTouchOutside(false);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_plug_delete_toast, null);
                ((TextView) view.findViewById(R.id.tv_confirm)).setOnClickListener(this);
                ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(this);
                dialog.setContentView(view);
                dialog.show();
                break;
            case R.id.tv_confirm:
                //删除
                LoadingDialogs.showLoadingDialog(this);
                // Passes 0, 1 and the timer's seconds value. The reply arrives as onDeleteSuccess
                // or onDeleteFail.
                presenter.setTiming(0,1,timeSeconds);
                break;
            case R.id.tv_cancel:
                //取消
                dialog.dismiss();
                break;
            case R.id.right_text:
                //保存
                int h = wvHour.getCurrentPosition();
                int m = wvMinute.getCurrentPosition();

                List<Integer> dayList = new ArrayList<Integer>();
                // Each selected slot i adds day i+1, and a 0 is appended when the last slot is
                // unselected. Example: only slots 0 and 2 on gives [1, 3, 0], only slot 6 gives
                // [7], and none gives [0].
                for (int i = 0 ; i < repeatDays.size(); i++){
                    if (repeatDays.get(i).booleanValue()){
                        dayList.add(i+1);
                    }else if (i == repeatDays.size()-1 ){
                        dayList.add(0);
                    }
                }

                boolean isSwitch = sbSwitchState.isChecked();

                LoadingDialogs.showLoadingDialog(this);
                // The presenter converts h and m to seconds and maps isSwitch to 1 or 0.
                presenter.saveTiming(h, m, dayList, isSwitch);
                break;

        }
    }
}

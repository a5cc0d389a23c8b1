/*
 * Shows the sensors attached to one device in four lists: door (type 2), infrared (3), sound (1)
 * and SOS (4). The presenter callbacks showIotSensors and showDevSensors rebuild the four item
 * lists and mirror each sensor's name and type into a per-device SharedPreferences file named
 * deviceId + "iot". They then attach fresh adapters whose view binder hooks each row's switch.
 * Touches on the lists go through onTouch to a GestureDetector, which slides a row's inner layout
 * sideways to expose its delete view; onTouch must record the touched list before onDown and
 * onScroll read it. Renames and deletes show a spinner that the next list callback dismisses, or
 * that a 6-second timer dismisses with a failure toast.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.device.model.IotSensorInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.addsensor.item.SensorItemActivity;
import com.zaldefen.ulifeplus.ui.setting.addsensor.toast.ToastUtils;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ulife.zaldefen.com.loglib.AppLogger;

public class AddSensorActivity extends BaseActivity<AddSensorPresenter> implements
        SwipeRefreshLayout.OnRefreshListener,
        GestureDetector.OnGestureListener,
        View.OnClickListener,
        View.OnTouchListener,
        SimpleAdapter.ViewBinder,
        AddSensorContract.View2,
        SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.text_title)
    TextView mTvTitle;
    @BindView(R.id.list_sos)
    ListView listSos;
    @BindView(R.id.list_door)
    ListView listDoor;
    @BindView(R.id.list_sound)
    ListView listSound;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_add_status)
    TextView tvAddStatus;
    @BindView(R.id.list_infrared)
    ListView listInfrared;

    /**
     * Receives every touch event from the four lists through onTouch, with this activity as its
     * listener.
     */
    private GestureDetector gestureDetector;
    /**
     * Read from the launching intent in handleIntent; it prefixes the preferences file name and is
     * passed to the presenter calls.
     */
    private String deviceId;
    /**
     * itemDialog is the rename dialog opened by itemIvOnclick. progressDialog is the spinner shown
     * during a rename or delete.
     */
    AlertDialog itemDialog, progressDialog;
    /**
     * Row picked by itemIvOnclick; onDialogClick renames this sensor.
     */
    SensorItem currentItem;
    /**
     * Last list received in showDevSensors; onDialogClick rejects a new name equal to any name in
     * it.
     */
    List<SensorInfo> sensorList;
    /**
     * Horizontal swipe offset for each list, indexed by listIndex (0 door, 1 infrared, 2 sound, 3
     * SOS). onScroll keeps it within 0 to deleteWidth.
     */
    float[] scrollOffsets = new float[4];
    /**
     * Whether the touched row should snap open on release; it is set when the offset passes half
     * of deleteWidth.
     */
    boolean revealed = false;
    /**
     * Width of the touched row's delete view minus one pixel, measured in onDown; it is the
     * farthest a row can slide.
     */
    int deleteWidth = 0;
    /**
     * Rows for each sensor type, in adapter order, so a position from a ListView indexes straight
     * into the matching list.
     */
    List<SensorItem> doorItems = new ArrayList<>();
    List<SensorItem> infraredItems = new ArrayList<>();
    List<SensorItem> soundItems = new ArrayList<>();
    List<SensorItem> sosItems = new ArrayList<>();
    /**
     * Inner layout of the row last found under the finger in onDown; onScroll and onTouch scroll
     * it.
     */
    LinearLayout moveLayout;
    ListView touchedList;
    /**
     * Which entry of scrollOffsets the current gesture uses, chosen in onDown from touchedList.
     */
    int listIndex;
    /**
     * Posted by onRefresh with a 4000 ms delay, so the pull-to-refresh spinner stops even when no
     * list callback arrives.
     */
    Handler handler10 = new Handler();
    Runnable refreshStopper = new Runnable() {
        @Override
        public void run() {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };
    /**
     * Replaced on each rename or delete, and cancelled when a list callback dismisses the spinner
     * first.
     */
    Timer timeoutTimer = null;

    /**
     * Each add button opens SensorItemActivity with the device id and a type code (door 2,
     * infrared 3, SOS 4, sound 1) under request code 17. onActivityResult acts only on result code
     * 18 for that request.
     */
    @OnClick({R.id.door_sensor, R.id.infrared_sensor, R.id.sos_sensor, R.id.sound_sensor})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.door_sensor:
                Intent intent = new Intent(this, SensorItemActivity.class);
                intent.putExtra("EXTRA_DEVICE_ID", deviceId);
                intent.putExtra("sensorType", 2);
                startActivityForResult(intent, 17);
                break;
            case R.id.infrared_sensor:
                intent = new Intent(this, SensorItemActivity.class);
                intent.putExtra("EXTRA_DEVICE_ID", deviceId);
                intent.putExtra("sensorType", 3);
                startActivityForResult(intent, 17);
                break;
            case R.id.sos_sensor:
                intent = new Intent(this, SensorItemActivity.class);
                intent.putExtra("EXTRA_DEVICE_ID", deviceId);
                intent.putExtra("sensorType", 4);
                startActivityForResult(intent, 17);
                break;
            case R.id.sound_sensor:
                intent = new Intent(this, SensorItemActivity.class);
                intent.putExtra("EXTRA_DEVICE_ID", deviceId);
                intent.putExtra("sensorType", 1);
                startActivityForResult(intent, 17);
                break;

        }
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, AddSensorActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    /**
     * builder.show() both creates and displays the dialog; the returned instance is kept so
     * onDialogClick can dismiss it.
     */
    private void showItemDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
        builder.setView(view);
        itemDialog = builder.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sensor_goscomm;
    }

    /**
     * An addStatus of "fail" or "success" only shows a toast; other values are ignored.
     * showListFromDev picks the source of the first list: sendDeviceCommand(0, 0, null), the same
     * call used by onRefresh and by a successful add, or checkSensorState.
     */
    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        String addStatus = intent.getStringExtra("addStatus");
        if (addStatus != null) {
            if (addStatus.equals("fail")) {
                ToastUtils.showToast(this, getResources().getString(R.string.add_sensor_fail));
            } else if (addStatus.equals("success")) {
                ToastUtils.showToast(this, getResources().getString(R.string.add_sensor_success));
            }
        }
        boolean showListFromDev = intent.getBooleanExtra("showListFromDev", false);
        if (showListFromDev) {
            presenter.sendDeviceCommand(0, 0, null);
        } else {
            presenter.checkSensorState(deviceId);
        }
    }

    /**
     * All four lists send touches to onTouch, and the swipe offsets start closed.
     */
    @Override
    protected void initData(Bundle instance) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getText(R.string.add_sensor));
        gestureDetector = new GestureDetector(this, this);
        swipeRefreshLayout.setOnRefreshListener(this);
        listDoor.setOnTouchListener(this);
        listInfrared.setOnTouchListener(this);
        listSound.setOnTouchListener(this);
        listSos.setOnTouchListener(this);
        scrollOffsets[0] = 0;
        scrollOffsets[1] = 0;
        scrollOffsets[2] = 0;
        scrollOffsets[3] = 0;
    }

    /**
     * Rebuilds the four lists from this sensor list. Names come from preferences. A sensor with no
     * stored name gets the defence_area label plus a number one above the highest numeric suffix
     * found among the stored names of sensors in this list, and that name is sent to the device
     * through addDeviceSensor. Because index lives outside the loop and the edits are committed
     * only after it, several unnamed sensors get consecutive numbers. For example, stored suffixes
     * 3 and 5 give the first new sensor 6; on the next one the inner loop leaves index at 6, so it
     * gets 7.
     */
    @Override
    public void showIotSensors(List<IotSensorInfo> iotSensorInfos) {
        doorItems.clear();
        infraredItems.clear();
        soundItems.clear();
        sosItems.clear();
        SharedPreferences prefs = getSharedPreferences(deviceId + "iot", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int index = 0;
        if (iotSensorInfos != null) {
            for (IotSensorInfo sensorInfo : iotSensorInfos) {
                SensorItem sensorItem = new SensorItem();
                sensorItem.setIotSensorId(sensorInfo.sensorId);
                sensorItem.setSensorType(sensorInfo.sensorType);
                sensorItem.setSensorState(sensorInfo.sensorState);
                String name = prefs.getString(sensorInfo.sensorId + ":name", null);
                if (name == null) {
                    // The pattern must match the whole stored name: the label followed by one or
                    // more digits.
                    String seekStr = getString(R.string.defence_area) + "\\d{1,}";
                    for (IotSensorInfo s : iotSensorInfos) {
                        String s1 = prefs.getString(s.sensorId + ":name", null);
                        if (s1 != null && s1.matches(seekStr)) {
                            String num = s1.replace(getString(R.string.defence_area), "");
                            // A suffix longer than nine digits resets index to 0 instead of being
                            // parsed, which keeps Integer.parseInt within int range.
                            if (num.length() <= "999999999".length()) {
                                if (index <= Integer.parseInt(num)) {
                                    index = Integer.parseInt(num);
                                }
                            } else {
                                index = 0;
                            }
                        }
                    }
                    index++;
                    sensorItem.setSensorName(getString(R.string.defence_area) + index);
                    //将序号大力传感器写到设备中
                    presenter.addDeviceSensor(deviceId, sensorItem.getIotSensorId(), sensorItem.getSensorType(), sensorItem.getSensorState(), sensorItem.getSensorName(), UlifeplusApp.instance.userInfo.userName);
                } else {
                    sensorItem.setSensorName(name);
                }
                // Name and type are stored for every sensor, even one whose type is outside 1 to 4
                // and so appears in no list.
                editor.putInt(sensorInfo.sensorId + ":type", sensorItem.getSensorType());
                editor.putString(sensorInfo.sensorId + ":name", sensorItem.getSensorName());
                switch (sensorInfo.sensorType) {
                    case 1:
                        soundItems.add(sensorItem);
                        break;
                    case 2:
                        doorItems.add(sensorItem);
                        break;
                    case 3:
                        infraredItems.add(sensorItem);
                        break;
                    case 4:
                        sosItems.add(sensorItem);
                        break;
                }
            }
        }
        editor.commit();
        SimpleAdapter adapter;
        // Each list gets a new adapter, with this activity as view binder so setViewValue can hook
        // the row switches.
        adapter = (SimpleAdapter) SensorAdapterFactory.createAdapter(this, doorItems);
        adapter.setViewBinder(this);
        listDoor.setAdapter(adapter);

        adapter = (SimpleAdapter) SensorAdapterFactory.createAdapter(this, infraredItems);
        adapter.setViewBinder(this);
        listInfrared.setAdapter(adapter);

        adapter = (SimpleAdapter) SensorAdapterFactory.createAdapter(this, soundItems);
        adapter.setViewBinder(this);
        listSound.setAdapter(adapter);

        adapter = (SimpleAdapter) SensorAdapterFactory.createAdapter(this, sosItems);
        adapter.setViewBinder(this);
        listSos.setAdapter(adapter);
        // Any list that arrives while the spinner is up counts as the end of the pending rename or
        // delete, so the timeout timer is cancelled.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
        }
        // Ends pull-to-refresh here; refreshStopper covers the case where no list comes back.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showAddSuccess() {
        presenter.checkSensorState(deviceId);
    }

    /**
     * Treats the device's list as the full truth: editor.clear() wipes every stored name and type
     * for this device before the list is rewritten, so sensors not reported lose their stored
     * names. Unlike showIotSensors, it does not stop the refresh spinner, which is left to
     * refreshStopper.
     */
    @Override
    public void showDevSensors(List<SensorInfo> sensorInfos) {
        sensorList = sensorInfos;
        doorItems.clear();
        infraredItems.clear();
        soundItems.clear();
        sosItems.clear();
        SharedPreferences prefs = getSharedPreferences(deviceId + "iot", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        if (sensorInfos != null) {
            for (SensorInfo sensorInfo : sensorInfos) {
                SensorItem sensorItem = new SensorItem();
                sensorItem.setIotSensorId(sensorInfo.sensorId);
                sensorItem.setSensorType(sensorInfo.sensorType);
                sensorItem.setSensorState(sensorInfo.sensorState);
                sensorItem.setSensorName(sensorInfo.sensorName);
                editor.putInt(sensorInfo.sensorId + ":type", sensorItem.getSensorType());
                editor.putString(sensorInfo.sensorId + ":name", sensorItem.getSensorName());
                switch (sensorInfo.sensorType) {
                    case 1:
                        soundItems.add(sensorItem);
                        break;
                    case 2:
                        doorItems.add(sensorItem);
                        break;
                    case 3:
                        infraredItems.add(sensorItem);
                        break;
                    case 4:
                        sosItems.add(sensorItem);
                        break;
                }
            }
        }
        editor.commit();
        SimpleAdapter adapter;
        adapter = (SimpleAdapter) SensorAdapterFactory.createAdapter(this, doorItems);
        adapter.setViewBinder(this);
        listDoor.setAdapter(adapter);

        adapter = (SimpleAdapter) SensorAdapterFactory.createAdapter(this, infraredItems);
        adapter.setViewBinder(this);
        listInfrared.setAdapter(adapter);

        adapter = (SimpleAdapter) SensorAdapterFactory.createAdapter(this, soundItems);
        adapter.setViewBinder(this);
        listSound.setAdapter(adapter);

        adapter = (SimpleAdapter) SensorAdapterFactory.createAdapter(this, sosItems);
        adapter.setViewBinder(this);
        listSos.setAdapter(adapter);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
        }
    }

    @Override
    public void finishAdding() {
        presenter.checkSensorState(deviceId);
    }

    /**
     * The tapped view's parent is the row and its grandparent is the ListView. getPositionForView
     * on the row gives the index into the matching item list. Views inside none of the four lists
     * are ignored.
     */
    public void itemIvOnclick(View view) {
        int index;
        if (view.getParent().getParent().equals(listDoor)) {
            index = listDoor.getPositionForView((View) view.getParent());
            currentItem = doorItems.get(index);
        } else if (view.getParent().getParent().equals(listInfrared)) {
            index = listInfrared.getPositionForView((View) view.getParent());
            currentItem = infraredItems.get(index);
        } else if (view.getParent().getParent().equals(listSound)) {
            index = listSound.getPositionForView((View) view.getParent());
            currentItem = soundItems.get(index);
        } else if (view.getParent().getParent().equals(listSos)) {
            index = listSos.getPositionForView((View) view.getParent());
            currentItem = sosItems.get(index);
        } else {
            return;
        }
        showItemDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add flow started in onClick, finishing with result code 18, is handled. A
        // success asks the device for a fresh list before showing its toast.
        if (resultCode == 18 && requestCode == 17) {
            String addStatus = data.getStringExtra("addStatus");
            if (addStatus != null) {
                if (addStatus.equals("fail")) {
                    ToastUtils.showToast(this, getResources().getString(R.string.add_sensor_fail));
                } else if (addStatus.equals("success")) {
                    presenter.sendDeviceCommand(0, 0, null);
                    ToastUtils.showToast(this, getResources().getString(R.string.add_sensor_success));
                } else if (addStatus.equals("addAgain")) {
                    ToastUtils.showToast(this, getResources().getString(R.string.add_sensor_again));
                }
            }
        }

    }

    /**
     * The switch sits three levels below its row and four below the ListView, so the row is found
     * through those parents. The null checks skip events that arrive with no view, or after unbind
     * has cleared listDoor.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (view == null) {
            return;
        }

        if (listDoor == null) {
            return;
        }

        SensorItem sensorItem;
        if (view.getParent().getParent().getParent().getParent().equals(listDoor)) {
            int position = listDoor.getPositionForView((View) view.getParent().getParent().getParent());
            sensorItem = doorItems.get(position);
        } else if (view.getParent().getParent().getParent().getParent().equals(listInfrared)) {
            int position = listInfrared.getPositionForView((View) view.getParent().getParent().getParent());
            sensorItem = infraredItems.get(position);
        } else if (view.getParent().getParent().getParent().getParent().equals(listSound)) {
            int position = listSound.getPositionForView((View) view.getParent().getParent().getParent());
            sensorItem = soundItems.get(position);
        } else if (view.getParent().getParent().getParent().getParent().equals(listSos)) {
            int position = listSos.getPositionForView((View) view.getParent().getParent().getParent());
            sensorItem = sosItems.get(position);
        } else {
            return;
        }

        // Unchecked maps to state 0 and checked to 1. The new state is sent to the device with
        // sendSensorCommand and saved through addSensor with a false flag; a rename passes true
        // instead.
        if (isChecked == false) {
            sensorItem.setSensorState(0);
        } else {
            sensorItem.setSensorState(1);
        }
        presenter.sendSensorCommand(0, sensorItem.getSensorType(), sensorItem.getIotSensorId(), sensorItem.getSensorState(), 0);
        presenter.addSensor(deviceId, sensorItem.getIotSensorId(), sensorItem.getSensorState(), sensorItem.getSensorName(), false);


    }

    /**
     * The positive button reads the new name from the dialog's root view and rejects a blank name.
     * It also rejects any name already in sensorList; that check is skipped if no device list has
     * arrived. It then calls addSensor with the new name and shows a 280 by 280 pixel spinner that
     * outside touches cannot cancel. The negative button only closes the dialog.
     */
    public void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_positive:
                String nickName = ((EditText) view.getRootView().findViewById(R.id.et_address_name)).getText().toString().trim();
                if (nickName.trim().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.null_string), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sensorList != null) {
                    for (SensorInfo sensorInfo : sensorList) {
                        if (sensorInfo.sensorName.equals(nickName)) {
                            Toast.makeText(this, getResources().getString(R.string.name_repeat), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                //调用设备接口，设置
                presenter.addSensor(deviceId, currentItem.getIotSensorId(), currentItem.getSensorState(), nickName, true);
                ProgressBar bar = new ProgressBar(this);
                bar.setBackground(null);
                progressDialog = new AlertDialog.Builder(this).show();
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.getWindow().setLayout(280, 280);
                progressDialog.setContentView(bar);
                // If the spinner is still showing after 6000 ms, no list callback came back in
                // time, so the timer closes it and reports the update as failed.
                timeoutTimer = new Timer();
                timeoutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            ToastUtils.showToast(AddSensorActivity.this, getResources().getString(R.string.update_sensor_fail));
                        }
                    }
                }, 6000);
                if (itemDialog != null) {
                    itemDialog.dismiss();
                }
                break;
            case R.id.tv_nagetive:
                if (itemDialog != null) {
                    itemDialog.dismiss();
                }
                break;
        }
    }


    /**
     * Hit-tests the list recorded by onTouch at the touch point, and maps that list to its
     * listIndex. It caches the row's sliding layout and delete width, and sets revealed from the
     * row's current scroll so a tap and release leaves an open row open. For example, a 161-pixel
     * delete view gives deleteWidth 160, and a scrollX of 100 is above 80, so the row counts as
     * revealed. Returning true keeps the detector delivering scroll events for this gesture.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        int position = touchedList.pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());
        View view = touchedList.getChildAt(position);
        if (touchedList.equals(listDoor)) {
            listIndex = 0;
        } else if (touchedList.equals(listInfrared)) {
            listIndex = 1;
        } else if (touchedList.equals(listSound)) {
            listIndex = 2;
        } else if (touchedList.equals(listSos)) {
            listIndex = 3;
        }
        // Without a row under the finger, moveLayout and deleteWidth keep the values from the last
        // row touched.
        if (view != null) {
            moveLayout = (LinearLayout) view.findViewById(R.id.ll_move);
            View deleteView = view.findViewById(R.id.item_delete);
            deleteWidth = deleteView.getWidth() - 1;
            revealed = moveLayout.getScrollX() > deleteWidth / 2;
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {


    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * v is the distance moved since the last scroll event and is positive when the finger moves
     * left. It is added to the offset and undone if the result leaves the range above 0 and up to
     * deleteWidth. For example, with deleteWidth 160, an offset of 150 and v of 20 give 170, which
     * is rolled back, so the row does not move. Starting from 0, a rightward v of -10 is also
     * rolled back.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        scrollOffsets[listIndex] += v;
        if (scrollOffsets[listIndex] > deleteWidth || scrollOffsets[listIndex] <= 0) {
            scrollOffsets[listIndex] -= v;
        } else {
            moveLayout.scrollBy((int) v, 0);
        }
        if (scrollOffsets[listIndex] > deleteWidth / 2) {
            revealed = true;
        } else {
            revealed = false;
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    /**
     * touchedList is set first because onDown, reached through the detector below, reads it. On
     * release or cancel, the row snaps fully open to deleteWidth or fully closed, and the stored
     * offset is updated to match. The detector's result decides whether the ListView's own touch
     * handling also sees the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppLogger.debug("NoScrollListView", "onTouch=" + motionEvent.getAction());
        touchedList = (ListView) view;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (revealed) {
                scrollOffsets[listIndex] = deleteWidth;
                moveLayout.scrollTo((int) deleteWidth, 0);
            } else {
                scrollOffsets[listIndex] = 0;
                moveLayout.scrollTo(0, 0);
            }
        }
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * The delete view is two levels below its row and three below the ListView. The spinner and
     * its 6000 ms failure timer start before the row is found. For the matching sensor, the method
     * calls sendCommandWithId and updateSensorName, then removes the sensor's stored name and type
     * keys.
     */
    public void onItemDeleteClick(View view) {
        ProgressBar bar = new ProgressBar(this);
        bar.setBackground(null);
        progressDialog = new AlertDialog.Builder(this).show();
        progressDialog.getWindow().setLayout(280, 280);
        progressDialog.setContentView(bar);
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ToastUtils.showToast(AddSensorActivity.this, getResources().getString(R.string.delete_sensor_fail));
                }
            }
        }, 6000);
        SharedPreferences prefs = getSharedPreferences(deviceId + "iot", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int position;
        if (view.getParent().getParent().getParent().equals(listDoor)) {
            position = listDoor.getPositionForView((View) view.getParent().getParent());
            presenter.sendCommandWithId(0, doorItems.get(position).getIotSensorId());
            presenter.updateSensorName(deviceId, doorItems.get(position).getIotSensorId());
            editor.remove(doorItems.get(position).getIotSensorId() + ":name");
            editor.remove(doorItems.get(position).getIotSensorId() + ":type");
        } else if (view.getParent().getParent().getParent().equals(listInfrared)) {
            position = listInfrared.getPositionForView((View) view.getParent().getParent());
            presenter.sendCommandWithId(0, infraredItems.get(position).getIotSensorId());
            presenter.updateSensorName(deviceId, infraredItems.get(position).getIotSensorId());
            editor.remove(infraredItems.get(position).getIotSensorId() + ":name");
            editor.remove(infraredItems.get(position).getIotSensorId() + ":type");
        } else if (view.getParent().getParent().getParent().equals(listSound)) {
            position = listSound.getPositionForView((View) view.getParent().getParent());
            presenter.sendCommandWithId(0, soundItems.get(position).getIotSensorId());
            presenter.updateSensorName(deviceId, soundItems.get(position).getIotSensorId());
            editor.remove(soundItems.get(position).getIotSensorId() + ":name");
            editor.remove(soundItems.get(position).getIotSensorId() + ":type");
        } else if (view.getParent().getParent().getParent().equals(listSos)) {
            position = listSos.getPositionForView((View) view.getParent().getParent());
            presenter.sendCommandWithId(0, sosItems.get(position).getIotSensorId());
            presenter.updateSensorName(deviceId, sosItems.get(position).getIotSensorId());
            editor.remove(sosItems.get(position).getIotSensorId() + ":name");
            editor.remove(sosItems.get(position).getIotSensorId() + ":type");
        } else {
            return;
        }
        editor.commit();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
    }

    /**
     * Asks the device for its sensor list and arms refreshStopper to end the spinner 4000 ms
     * later.
     */
    @Override
    public void onRefresh() {
        presenter.sendDeviceCommand(0, 0, null);
        handler10.postDelayed(refreshStopper, 4000);
    }

    /**
     * SimpleAdapter calls this for each view it binds; every row's switch gets this activity as
     * its listener. Returning false lets the adapter go on with its default binding.
     */
    @Override
    public boolean setViewValue(View view, Object o, String s) {
        if (view.getId() == R.id.sb_switch) {
            ((SwitchButton) view).setOnCheckedChangeListener(this);
        }
        return false;
    }
}

/*
 * Connects AddSensorActivity's annotated view fields and its four add-sensor buttons to a view
 * tree, and disconnects them in unbind. The constructor finds each view by id with butterknife's
 * findRequired helpers, which throw if a view is absent, and routes the four button clicks to
 * target.onClick. The button views are kept so unbind can detach their listeners. unbind sets the
 * activity's view fields to null, so later activity code must expect null views.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddSensorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind; a second call finds it null and throws.
     */
    private AddSensorActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View doorSensorView;
    private View infraredSensorView;
    private View soundSensorView;
    private View sosSensorView;

    @UiThread
    public AddSensorActivity_ViewBinding(AddSensorActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
        target.listDoor = Utils.findRequiredViewAsType(source, R.id.list_door, "field 'listDoor'", ListView.class);
        target.listInfrared = Utils.findRequiredViewAsType(source, R.id.list_infrared, "field 'listInfrared'", ListView.class);
        target.listSound = Utils.findRequiredViewAsType(source, R.id.list_sound, "field 'listSound'", ListView.class);
        target.listSos = Utils.findRequiredViewAsType(source, R.id.list_sos, "field 'listSos'", ListView.class);
        target.tvAddStatus = Utils.findRequiredViewAsType(source, R.id.tv_add_status, "field 'tvAddStatus'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.door_sensor, "method 'onClick'");
        doorSensorView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a double tap opens SensorItemActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.infrared_sensor, "method 'onClick'");
        infraredSensorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sound_sensor, "method 'onClick'");
        soundSensorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sos_sensor, "method 'onClick'");
        sosSensorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

  /**
   * The fields are cleared on the activity and on this object, so neither keeps the view tree
   * reachable after unbinding.
   */
  @Override
  public void unbind() {
    AddSensorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.listDoor = null;
    target.listInfrared = null;
    target.listSound = null;
    target.listSos = null;
    target.tvAddStatus = null;
    target.swipeRefreshLayout = null;

    doorSensorView.setOnClickListener(null);
    doorSensorView = null;
    infraredSensorView.setOnClickListener(null);
    infraredSensorView = null;
    soundSensorView.setOnClickListener(null);
    soundSensorView = null;
    sosSensorView.setOnClickListener(null);
    sosSensorView = null;
  }
}

/*
 * Lists saved scene tasks from the "scene" preferences and lets the user open, add, enable or
 * disable them. initData reads the name set and each scene's exec flag into row maps for
 * SceneTaskItemAdapter. onNewIntent reruns initData, so the list refreshes when the activity is
 * reused. Tapping a row opens AddSceneActivity for that name with delete shown, the add icon opens
 * a blank editor, and a row's right-hand text toggles the stored exec flag.
 */
package com.zaldefen.ulifeplus.ui.setting.scene;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.scene.adapter.SceneTaskItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SceneTaskListActivity extends BaseActivity<SceneTaskPresenter>
        implements AdapterView.OnItemClickListener {
    @BindView(R.id.text_title)
    TextView textViewTitle;
    @BindView(R.id.right_img)
    ImageView rightImg;

    /**
     * Device id from the launching intent; it is forwarded to every editor this screen opens.
     */
    private String deviceId;
    @BindView(R.id.lv_scene)
    ListView lvSceneList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_list_goscomm;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置标题
        textViewTitle.setText(R.string.scene_task);
        //设置右侧图标
        rightImg.setImageDrawable(getResources().getDrawable(R.drawable.add_icon));
        //将右侧图标显示
        rightImg.setVisibility(View.VISIBLE);

        lvSceneList.setOnItemClickListener(this);

        SharedPreferences sceneTask = getSharedPreferences("scene", MODE_PRIVATE);
        Set<String> sceneNameSet = sceneTask.getStringSet("sceneNameSet", null);

        // With no stored names, no adapter is set and the list stays empty.
        if (sceneNameSet == null){
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Iterator<String> it = sceneNameSet.iterator();
        while (it.hasNext()) {
            String sceneName = it.next();
            // A missing flag counts as enabled: a scene with no "execNight" entry is shown as
            // enabled.
            boolean exec = sceneTask.getBoolean("exec" + sceneName, true);
            Map<String, Object> map = new HashMap<>();
            map.put("sceneName", sceneName);
            map.put("exec",exec);
            list.add(map);
        }
        SceneTaskItemAdapter adapter = new SceneTaskItemAdapter(SceneTaskListActivity.this, list);
        lvSceneList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The scene name is read back from the row's text, so that text must equal the stored name
        // exactly.
        String sceneName = ((TextView) view.findViewById(R.id.tv_left_text)).getText().toString();
        Intent intent = new Intent(this, AddSceneActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("sceneName", sceneName);
        intent.putExtra("showDelete", true);
        startActivity(intent);
        // The list finishes here; saving or deleting in the editor starts a fresh list.
        finish();
    }

    public void rightClick(View view) {
        Intent intent = new Intent(this, AddSceneActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        // The list does not finish here, so going back from a blank editor returns to it.
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Rebuilds the adapter from preferences, so any scenes saved since the last build appear.
        initData(null);
    }

    public void onRightTextClick(View view) {
        // The clicked text's parent is the row, and the row's left text holds the scene name.
        View parentView = (View) view.getParent();
        String sceneName = ((TextView) parentView.findViewById(R.id.tv_left_text)).getText().toString();

        SharedPreferences sceneTask = getSharedPreferences("scene", MODE_PRIVATE);
        SharedPreferences.Editor editor = sceneTask.edit();
        boolean exec = sceneTask.getBoolean("exec" + sceneName, false);

        TextView textView = (TextView) view;
        // Styling reflects the new value: a flag that was off turns red as it becomes enabled, and
        // one that was on turns gray.
        if (!exec) {
            textView.setBackground(getResources().getDrawable(R.drawable.red_exec));
            textView.setTextColor(getResources().getColor(R.color.humitrue_severe_warning));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.gray_exec));
            textView.setTextColor(getResources().getColor(R.color._8b8b8c));
        }
        // Stores the inverted flag and commits it synchronously.
        editor.putBoolean("exec" + sceneName, !exec);
        editor.commit();
    }
}

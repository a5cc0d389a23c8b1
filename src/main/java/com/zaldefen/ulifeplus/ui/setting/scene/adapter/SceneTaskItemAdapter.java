/*
 * Renders a list of scene rows into the scene_task_item layout, where each row is a map holding a
 * "sceneName" string and an "exec" boolean. getView reuses a recycled row through a ViewHolder
 * kept as the view tag. It writes the name into the left text, and styles the right text red or
 * gray from the exec flag.
 */
package com.zaldefen.ulifeplus.ui.setting.scene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

import java.util.List;
import java.util.Map;

public class SceneTaskItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * One map per row; getCount reads this list's size, so the rows appear in list order.
     */
    private List<Map<String, Object>> sceneItems;

    public SceneTaskItemAdapter(Context context, List<Map<String, Object>> sceneItems) {
        this.context = context;
        this.sceneItems = sceneItems;
    }

    @Override
    public int getCount() {
        return sceneItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its two TextViews. A recycled row
        // takes the holder saved by setTag and skips those lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.scene_task_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_left_text);
            holder.execText = (TextView) convertView.findViewById(R.id.tv_right_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, Object> map = sceneItems.get(position);

        String nameStr = (String) map.get("sceneName");
        // Unboxing throws if the "exec" key is absent, so every map must carry a Boolean under
        // that key.
        boolean exeEnable = (boolean) map.get("exec");
        holder.nameText.setText(nameStr);
        if (exeEnable) {
            holder.execText.setTextColor(context.getResources().getColor(R.color.humitrue_severe_warning));
            holder.execText.setBackground(context.getResources().getDrawable(R.drawable.red_exec));
        } else {
            holder.execText.setTextColor(context.getResources().getColor(R.color._8b8b8c));
            holder.execText.setBackground(context.getResources().getDrawable(R.drawable.gray_exec));
        }

        return convertView;
    }

    class ViewHolder {
        public TextView nameText;
        public TextView execText;
    }
}

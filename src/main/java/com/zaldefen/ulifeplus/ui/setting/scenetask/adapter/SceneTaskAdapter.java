/*
 * Renders each scene as a row showing its name and a status badge whose text colour and background
 * depend on the scene's "exec" flag. Each row is inflated only when no recycled view is offered.
 * Its two TextViews are cached in a ViewHolder stored as the view's tag, so later calls only
 * rebind data.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;

import java.util.List;
import java.util.Map;

public class SceneTaskAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each map must hold a String under "sceneName" and a Boolean under "exec"; a missing "exec"
     * makes the unboxing cast in getView throw.
     */
    private List<Map<String, Object>> sceneList;

    public SceneTaskAdapter(Context context, List<Map<String, Object>> sceneList) {
        this.context = context;
        this.sceneList = sceneList;
    }

    @Override
    public int getCount() {
        return sceneList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the scene map, so callers wanting the data must
        // read sceneList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SceneTaskAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the item root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.scene_task_item, null);
            viewHolder = new SceneTaskAdapter.ViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_left_text);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_right_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SceneTaskAdapter.ViewHolder) convertView.getTag();
        }
        Map<String, Object> sceneMap = sceneList.get(position);
        String sceneName = (String) sceneMap.get("sceneName");
        boolean exec = (boolean) sceneMap.get("exec");
        viewHolder.nameText.setText(sceneName);
        // A true flag gets the warning colour with the red background; false gets the grey colour
        // and background.
        if (exec) {
            viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.humitrue_severe_warning));
            viewHolder.statusText.setBackground(context.getResources().getDrawable(R.drawable.red_exec));
        } else {
            viewHolder.statusText.setTextColor(context.getResources().getColor(R.color._8b8b8c));
            viewHolder.statusText.setBackground(context.getResources().getDrawable(R.drawable.gray_exec));
        }
        return convertView;
    }

    class ViewHolder {
        public TextView nameText;
        public TextView statusText;
    }

}

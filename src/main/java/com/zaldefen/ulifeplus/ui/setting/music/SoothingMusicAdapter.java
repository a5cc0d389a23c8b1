/*
 * Renders each track entry as one row. The row shows the track name, and a checkbox drawable on
 * the right shows the Selected flag. Each entry is a map keyed by the presenter's MusicKey values,
 * and the adapter reads only the name and the selection flag.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;

import ulife.zaldefen.com.loglib.AppLogger;

import java.util.List;
import java.util.Map;

public class SoothingMusicAdapter extends SingleLayoutAdapter<Map<SoothingMusicPresenter.MusicKey, Object>> {

    public SoothingMusicAdapter(Context context, int layoutId, List<Map<SoothingMusicPresenter.MusicKey, Object>> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void convert(CommonViewHolder holder, Map<SoothingMusicPresenter.MusicKey, Object> item, int position) {

        String musicName = (String)item.get(SoothingMusicPresenter.MusicKey.MusicName);
        // The cast unboxes the stored Boolean, so every item must have a Selected entry.
        // loadDataList sets it to false for each entry it builds.
        boolean selected = (boolean)item.get(SoothingMusicPresenter.MusicKey.Selected);
        AppLogger.log("SoothingMusicRecyclerViewAdapter", "convert >>> position="+position+" >>> musicName="+musicName+" >>> isSelected="+selected);

        TextView tv = (TextView) holder.getView(R.id.textView);
        tv.setText(musicName);

        // A checked entry gets the checked box drawable and an unchecked one gets the normal box.
        // The drawable is redrawn on each bind, so a notifyItemChanged after a flag change updates
        // the icon.
        Drawable rightDrawable = context2.getResources().getDrawable(selected ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);
        // Only the right slot gets a drawable; the left, top and bottom slots stay empty.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }
}

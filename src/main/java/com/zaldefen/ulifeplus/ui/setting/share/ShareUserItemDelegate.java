/*
 * Binds each shared user name to a list row, shown as "ID:" plus the name, with a delete control.
 * isForItem accepts every item, so this is the only row type. The delete listener is read at tap
 * time, not at bind time, so setting it after rows exist still takes effect.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.view.View;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.ItemBinder;

/**
 * 显示已经共享的用户列表的适配器
 */
public class ShareUserItemDelegate implements ItemBinder<String> {

    private OnDeleteClickListener deleteListener;

    @Override
    public int getLayoutId() {
        return R.layout.item_share_list_goscom;
    }

    @Override
    public boolean isForItem(String o, int pos) {
        return true;
    }

    @Override
    public void convert(CommonViewHolder holder, String item, int position) {
        holder.setText2(R.id.tv_user_id, "ID:" + item);
        View deleteView = holder.getView(R.id.tv_del_share);
        if (deleteView != null) {
            // Each bind sets a new listener holding that bind's position, replacing any earlier
            // one on a reused view.
            deleteView.setOnClickListener(new DeleteClickListener(position));
        }
    }

    public void setDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View v, int pos);
    }

    private class DeleteClickListener implements View.OnClickListener {

        private int position;

        public DeleteClickListener(int position1) {
            position = position1;
        }

        @Override
        public void onClick(View v) {
            // Taps made before setDeleteListener is called are ignored.
            if (deleteListener != null) {
                deleteListener.onDeleteClick(v, position);
            }
        }
    }
}

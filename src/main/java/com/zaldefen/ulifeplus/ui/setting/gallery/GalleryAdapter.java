/*
 * Binds a list of FileData to swipeable gallery rows and switches between a normal mode and a
 * select mode. In normal mode a row tap or long press goes to the item callback. In select mode a
 * tap flips the row's checkbox instead, long press does nothing, swiping is turned off and any
 * open menu is closed. Checkbox changes are passed on with the row's adapter position to the check
 * listener. Click and check listeners are attached once per holder when it is created, and they
 * read the position when the event fires.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.entity.FileData;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class GalleryAdapter extends SwipeMenuAdapter {

    /**
     * Changed only by enterSelectMode and exitSelectMode, and each of them rebinds every row so
     * the checkboxes and swipe state follow the new mode.
     */
    private boolean selectMode = false;
    private MultiTypeAdapter.OnItemClickListener2 itemCallback;
    private OnCheckChangedListener checkListener;

    public interface OnCheckChangedListener {
        void onCheckChanged(CompoundButton view, int position, boolean isChecked);
    }

    /**
     * Holds the caller's list by reference, so getItemCount and bindViewHolder read its current
     * contents; changes made to it show after a notify call.
     */
    private List<FileData> fileDataList;

    public GalleryAdapter(List<FileData> mFileDataList) {
        fileDataList = mFileDataList;
    }

    public void enterSelectMode() {
        selectMode = true;
        notifyDataSetChanged();
    }

    public void exitSelectMode() {
        selectMode = false;
        notifyDataSetChanged();
    }


    public boolean isSelectMode() {
        return selectMode;
    }

    public void setItemCallback(MultiTypeAdapter.OnItemClickListener2 callback) {
        itemCallback = callback;
    }

    /**
     * Runs once per holder from createViewHolder; each listener calls getAdapterPosition at event
     * time instead of keeping a bind-time position, so it stays right after the row is recycled or
     * moved.
     */
    protected void bindClickListeners(final CommonViewHolder viewHolder) {
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no item callback set, a tap does nothing in either mode, so in select mode
                // it does not flip the checkbox either.
                if (itemCallback != null) {
                    int position = viewHolder.getAdapterPosition();
                    AppLogger.log("GalleryRecyclerViewAdapter", "setOnClickListener >>> viewHolder.getAdapterPosition()=" + viewHolder.getAdapterPosition());
                    if (!selectMode) {
                        itemCallback.onItemClick(view, viewHolder, position);
                    } else {
                        CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.cbox_select);
                        AppLogger.log("GalleryRecyclerViewAdapter", "setOnClickListener >>> checkBox.isChecked()=" + checkBox.isChecked());
                        ((CheckBox) viewHolder.getView(R.id.cbox_select)).setChecked(!checkBox.isChecked());
                    }
                }
            }
        });

        viewHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // The long press is consumed only when the callback returns true; in select mode
                // false is returned so the event is not consumed.
                if (itemCallback != null && !selectMode) {
                    int position = viewHolder.getAdapterPosition();
                    return itemCallback.onItemLongClick(view, viewHolder, position);
                }
                return false;
            }
        });

        ((CheckBox) viewHolder.getView(R.id.cbox_select)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is
                    // being removed, and that value is passed to the listener unchanged.
                    int position = viewHolder.getAdapterPosition();
                    AppLogger.log("GalleryRecyclerViewAdapter", "onCheckedChanged >>> position" + position + " >>> isChecked=" + isChecked);

                    checkListener.onCheckChanged(buttonView, position, isChecked);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCompatCreateViewHolder, which builds it
        // through createViewHolder.
        bindViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the layout's root params apply.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gallery_item, parent, false);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so bindViewHolder is never reached with a null list.
        if (fileDataList == null) {
            return 0;
        } else {
            return fileDataList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createViewHolder(realContentView, viewType);
    }

    public CommonViewHolder createViewHolder(View view, int viewType) {
        CommonViewHolder holder = CommonViewHolder.createFromView(view.getContext(), view);
        // Listeners are set here rather than in bindViewHolder, so rebinding a row does not set
        // them again.
        bindClickListeners(holder);
        return holder;
    }

    public void bindViewHolder(CommonViewHolder holder, int position) {
        final View itemView = holder.itemView;
        // Swipe handling applies only when the row view is a SwipeMenuLayout.
        if(itemView instanceof SwipeMenuLayout) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
            if (isSelectMode()) {
                // An open menu is closed before swiping is turned off, so no row is left open in
                // select mode.
                if (swipeMenuLayout.isMenuOpen()) {
                    swipeMenuLayout.smoothCloseMenu();
                }
                swipeMenuLayout.setSwipeEnable(false);
            } else {
                swipeMenuLayout.setSwipeEnable(true);
            }
        }

        FileData fileData = fileDataList.get(position);
        holder.setText2(R.id.tv_timestamp, fileData.getTimestamp());     //时间戳
        holder.setText2(R.id.tv_name, fileData.getFileName());
        holder.setText2(R.id.tv_file_size, fileData.getFileSize());

        holder.setImageResource2(R.id.imageView,fileData.getImageId());

        if (selectMode) {
            // If the recycled checkbox held a different state, setChecked fires the check
            // listener, which then reports this row's stored value for this position.
            holder.setVisibility2(R.id.cbox_select, View.VISIBLE);
            ((CheckBox) holder.getView(R.id.cbox_select)).setChecked(fileData.isSelected());
        } else {
            // Outside select mode the checkbox is only hidden, and it keeps its last checked
            // state.
            holder.setVisibility2(R.id.cbox_select, View.GONE);
        }
    }

    public void setCheckListener(OnCheckChangedListener listener) {
        checkListener = listener;
    }
}

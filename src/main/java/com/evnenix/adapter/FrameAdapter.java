/*
 * Binds a list of vertical frame beans to grid cells. onCreateViewHolder inflates the vertical
 * cell layout, onBindViewHolder has Glide load the bean's image URL into the cell's image view,
 * and getItemCount sizes the grid from the list.
 */
package com.evnenix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnenix.R;
import com.evnenix.model.photoFrameEntity;

import java.util.List;

/**
 * One cell per vertical frame, showing the frame's image.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    private final Context mContext;
    /**
     * The list is kept by reference and read on every bind and count, so it must not be null, and
     * changes to it show only after the adapter is notified.
     */
    private final List<photoFrameEntity.VframeBean> mFrames;

    public FrameAdapter(Context context, List<photoFrameEntity.VframeBean> frames) {
        mContext = context;
        mFrames = frames;
    }

    @NonNull
    @Override
    public FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(mContext).inflate(R.layout.item_frame_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FrameHolder holder, int position) {
        Glide.with(mContext).load(mFrames.get(position).getImageurl()).into(holder.imageFrame);
    }

    @Override
    public int getItemCount() {
        return mFrames.size();
    }

    /**
     * Package-visible and static so that FrameAdapterHorizontal can create and bind this holder
     * too; imageFrame is looked up once per inflated cell.
     */
    static class FrameHolder extends RecyclerView.ViewHolder {
        final ImageView imageFrame;

        FrameHolder(View itemView) {
            super(itemView);
            imageFrame = itemView.findViewById(R.id.imageFrame);
        }
    }
}

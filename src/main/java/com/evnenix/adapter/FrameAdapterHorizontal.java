/*
 * Does the same work as FrameAdapter, but for horizontal frame beans. It inflates the horizontal
 * cell layout, wraps it in FrameAdapter's FrameHolder, and has Glide load each bean's image URL
 * into that holder's imageFrame.
 */
package com.evnenix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evnenix.R;
import com.evnenix.model.photoFrameEntity;

import java.util.List;

/**
 * One cell per horizontal frame, showing the frame's image.
 */
public class FrameAdapterHorizontal extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    private final Context mContext;
    private final List<photoFrameEntity.HframeBean> mFrames;

    public FrameAdapterHorizontal(Context context, List<photoFrameEntity.HframeBean> frames) {
        mContext = context;
        mFrames = frames;
    }

    @NonNull
    @Override
    public FrameAdapter.FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the holder looks up imageFrame by id, item_frame_horizontal needs a view with
        // that id, or the holder's imageFrame stays null.
        return new FrameAdapter.FrameHolder(LayoutInflater.from(mContext).inflate(R.layout.item_frame_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FrameAdapter.FrameHolder holder, int position) {
        Glide.with(mContext).load(mFrames.get(position).getImageurl()).into(holder.imageFrame);
    }

    @Override
    public int getItemCount() {
        return mFrames.size();
    }
}

package com.evnenix.callback;

import com.evnenix.model.VerticalFrameEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The frame API: one page of a folder's vertical frames.
 */
public interface ApiInterface {
    @GET("frames")
    Call<VerticalFrameEntity> getVerticalFrame(@Query("folderid") String folderid, @Query("page") String page, @Query("pageno") int pageno);
}

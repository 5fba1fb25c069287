/*
 * Saves and restores the home recommendation list per scene id as JSON in SharedPreferences. The
 * preferences file is named from the scene id, and the scene id itself is the key.
 */
package com.jh.qgp.goodsactive.recommend;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;

import java.util.List;

public class HomeRecommendDataCache {
    /**
     * 获取首页推荐缓存
     * @param sceneId 场景ID
     */
    public static List<HomeRecommendResDTO.HomeYJRecommendDTO> getRecommendDataCache(String sceneId){
        SharedPreferences sp = AppSystem.getInstance().getContext().getSharedPreferences("recommondnew" + sceneId, Context.MODE_PRIVATE);
        String result = sp.getString(sceneId, null);
        if (result != null) {
            return GsonUtil.parseList(result, HomeRecommendResDTO.HomeYJRecommendDTO.class);
        }
        // Null means nothing has been saved for this scene yet.
        return null;
    }

    /**
     * 持久化首页推荐商品缓存
     */
    public static void saveRecommendCache(List<HomeRecommendResDTO.HomeYJRecommendDTO> list, String sceneId) {
        SharedPreferences sp = AppSystem.getInstance().getContext().getSharedPreferences("recommondnew" + sceneId, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(sceneId, GsonUtil.format(list));
        // commit writes to disk synchronously on the calling thread.
        edit.commit();
    }
}

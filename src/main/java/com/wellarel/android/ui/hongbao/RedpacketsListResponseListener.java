/*
 * Applies one page of the main red packet grid. Every reply clears the loading flag and ends the
 * refresh animation. The list field is parsed into RedpacketModel objects, which replace the grid
 * for page 1 or are appended for later pages. Unsuccessful replies toast the server message, and
 * JSON errors are printed with the list left unchanged.
 */
package com.wellarel.android.ui.hongbao;

import com.wellarel.android.eneity.RedpacketModel;
import com.wellarel.android.net.ResponseData;
import com.wellarel.android.net.ResponseListener;
import com.wellarel.android.utils.JsonUtils;
import com.wellarel.android.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class RedpacketsListResponseListener implements ResponseListener {
    final RedpacketsMain main;

    RedpacketsListResponseListener(RedpacketsMain redpacketsMain) {
        this.main = redpacketsMain;
    }

    @Override
    public void onError(ResponseData data) {
        main.loading = false;
        main.gridView.onRefreshComplete();
        ToastUtils.showToast(data.message);
    }

    @Override
    public void onSuccess(ResponseData data) {
        main.gridView.onRefreshComplete();
        main.loading = false;
        if (!data.isSuccess()) {
            main.gridView.onRefreshComplete();
            ToastUtils.showToast(data.message);
        } else {
            try {
                JSONObject jo = new JSONObject(data.resultStr);
                // getInt throws if count, curPage, pageSize or pageNo is missing or not numeric,
                // so such a reply changes nothing. Only curPage is kept.
                jo.getInt("count");
                int pageNum = jo.getInt("curPage");
                jo.getInt("pageSize");
                jo.getInt("pageNo");

                String listStr = jo.getString("list");
                List<RedpacketModel> models = (List<RedpacketModel>) JsonUtils.parseJsonType(listStr,
                        new RedpacketListTypeToken(this).getType());

                main.page = pageNum;

                if (main.page == 1) {
                    main.redpackets.clear();
                }

                main.redpackets.addAll(models);
                main.adapter.notifyDataSetChanged();

                // Unlike the history screen, an empty first page also shows the no-more-data
                // toast.
                if (models.size() == 0) {
                    ToastUtils.showToast("没有更多数据了");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

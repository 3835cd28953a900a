/*
 * Maps the main grid's pull-to-refresh gestures to paging. Pulling down reloads page 1, and
 * pulling up asks for main.page + 1, for example page 3 once page 2 has loaded.
 */
package com.wellarel.android.ui.hongbao;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final RedpacketsMain main;

    GridRefreshListener(RedpacketsMain redpacketsMain) {
        this.main = redpacketsMain;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> arg0) {
        main.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> arg0) {
        main.loadPage(main.page + 1);
    }

}

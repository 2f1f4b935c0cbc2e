package com.zalvira.MrSFastTranslation.adapter;

import android.view.View;

import model.AppInfo;

/** A tap on an app turns its highlight on or off and reports the app. */
class ItemClickListener implements View.OnClickListener {
    final AppListRecyclerAdapter adapter;
    final AppInfo appInfo;
    final AppListRecyclerAdapter.RecyclerItemViewHolder holder;

    ItemClickListener(AppListRecyclerAdapter adapter, AppInfo appInfo, AppListRecyclerAdapter.RecyclerItemViewHolder holder) {
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        appInfo.highlighted = !appInfo.highlighted;
        adapter.notifyItemChanged(holder.getAdapterPosition());
        adapter.itemClickListener.onItemClick(appInfo);
    }
}

/*
 * Feeds a RecyclerView with app entries showing name, package name and icon, plus a
 * case-insensitive text filter. Two lists are kept: appInfos is what is displayed, while the
 * filter's sourceList is a copy holding every entry. addAppInfoList appends to both lists.
 * Filtering builds a new list from sourceList and swaps it in as appInfos. Item taps go through an
 * ItemClickListener built with the adapter, the entry and the holder.
 */
package com.zalvira.MrSFastTranslation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvira.MrSFastTranslation.App;
import com.zalvira.MrSFastTranslation.R;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

public class AppListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    OnItemClickListener itemClickListener;
    private List<AppInfo> appInfos;
    private LayoutInflater inflater;
    private AppFilter filter;

    /**
     * appInfos holds the caller's own list object, while the filter gets a copy so its full set is
     * kept apart from the displayed list.
     */
    public AppListRecyclerAdapter(Context context, List<AppInfo> list) {
        mContext = context;
        appInfos = list;
        inflater = LayoutInflater.from(mContext);
        filter = new AppFilter();
        filter.setSourceList(new ArrayList<>(list));
    }

    /**
     * Adding to sourceList as well keeps the new entries in later filter results; while a filter
     * is active, appInfos is the filtered list and receives them too.
     */
    public void addAppInfoList(List<AppInfo> list) {
        this.appInfos.addAll(list);
        this.filter.sourceList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * The filter is already built in the constructor, so this returns the instance whose source
     * list is set.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new AppFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // A null displayed list counts as zero rows.
        return (appInfos == null) ? 0 : appInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // An empty list binds nothing, leaving the recycled holder's old contents.
        if (appInfos.size() != 0) {

            AppInfo appInfo = appInfos.get(position);
            RecyclerItemViewHolder viewHolder = (RecyclerItemViewHolder) holder;

            viewHolder.appNameView.setText(appInfo.appName);
            viewHolder.packageNameView.setText(appInfo.packageName);
            viewHolder.iconView.setImageDrawable(appInfo.icon);
            // Highlighted entries get the palevioletred resource color; others are white under the
            // dark theme and black otherwise.
            viewHolder.backgroundView.setBackgroundColor(
                    appInfo.highlighted ? mContext.getResources().getColor(R.color.palevioletred) :
                            App.isDarkTheme() ? Color.WHITE : Color.BLACK
            );
            // A new click listener is attached on every bind, so a recycled holder always refers
            // to its current entry.
            viewHolder.backgroundView.setOnClickListener(new ItemClickListener(this, appInfo, viewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_dis_app_list_item, parent, false);
        return new RecyclerItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class AppFilter extends Filter {

        private List<AppInfo> sourceList;

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns a copy of every entry rather than sourceList itself.
            if (constraint == null || constraint.length() == 0) {
                List<AppInfo> list = new ArrayList<>(sourceList);
                filterResults.values = list;
                filterResults.count = list.size();
            } else {
                String filterString = constraint.toString().toLowerCase();

                // Works on a snapshot of sourceList, so entries added while it iterates do not
                // change this pass.
                List<AppInfo> originalList = new ArrayList<>(sourceList);
                int count = originalList.size();
                final List<AppInfo> nlist = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    AppInfo appInfo = originalList.get(i);
                    // Matches a substring of the app name or package name, ignoring case; the
                    // query "map" matches a package named "com.example.maps".
                    if (appInfo.appName.toLowerCase().contains(filterString) ||
                            appInfo.packageName.toLowerCase().contains(filterString)) {
                        nlist.add(appInfo);
                    }
                }

                filterResults.values = nlist;
                filterResults.count = nlist.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list with the filter result and redraws every row.
            appInfos = (List<AppInfo>) results.values;
            notifyDataSetChanged();
        }

        public void setSourceList(List<AppInfo> sourceList) {
            this.sourceList = sourceList;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AppInfo appInfo);
    }

    /**
     * Looks up the four row views once per inflated row so binding only sets their values.
     */
    public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

        public TextView appNameView, packageNameView;
        public ImageView iconView;
        public LinearLayout backgroundView;

        public RecyclerItemViewHolder(View itemView) {
            super(itemView);
            appNameView = (TextView) itemView.findViewById(R.id.item_app_name);
            packageNameView = (TextView) itemView.findViewById(R.id.item_app_pkgname);
            iconView = (ImageView) itemView.findViewById(R.id.item_app_icon);
            backgroundView = (LinearLayout) itemView.findViewById(R.id.item_app_background);
        }

    }
}

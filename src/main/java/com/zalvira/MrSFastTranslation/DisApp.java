package com.zalvira.MrSFastTranslation;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.adapter.AppListRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.AppInfo;

/** The installed apps, filtered by the text typed; a tap highlights an app and keeps the highlighted ones. */
public class DisApp extends Base implements TextWatcher, AppListRecyclerAdapter.OnItemClickListener {
    public static final String disAppKey = StringDecoder.decode(new byte[]{}, "");

    AppListRecyclerAdapter adapter;
    private Set<String> chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dis_app);
        super.onCreate(savedInstanceState);
        chosen = new HashSet<>(App.getPrefs().getStringSet(disAppKey, new HashSet<String>()));
        PackageManager pm = getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            AppInfo app = new AppInfo();
            app.appName = pm.getApplicationLabel(info).toString();
            app.packageName = info.packageName;
            app.icon = pm.getApplicationIcon(info);
            app.highlighted = chosen.contains(info.packageName);
            apps.add(app);
        }
        adapter = new AppListRecyclerAdapter(this, new ArrayList<AppInfo>());
        adapter.addAppInfoList(apps);
        adapter.setOnItemClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.dis_app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.dis_app_edt_filter)).addTextChangedListener(this);
    }

    @Override
    public void onItemClick(AppInfo appInfo) {
        if (appInfo.highlighted) {
            chosen.add(appInfo.packageName);
        } else {
            chosen.remove(appInfo.packageName);
        }
        App.getPrefs().edit().putStringSet(disAppKey, new HashSet<>(chosen)).commit();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.getFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }
}

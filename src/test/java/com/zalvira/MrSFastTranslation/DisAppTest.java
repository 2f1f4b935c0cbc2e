package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvira.MrSFastTranslation.adapter.AppListRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class DisAppTest {

    @Before
    public void installTwoApps() {
        install("org.example.alpha", "Alpha");
        install("org.example.beta", "Beta");
    }

    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static RecyclerView open() {
        DisApp disApp = Robolectric.buildActivity(DisApp.class).setup().get();
        RecyclerView list = disApp.findViewById(R.id.dis_app_list);
        list.setItemAnimator(null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static RecyclerView.ViewHolder item(RecyclerView list, String packageName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (packageName.equals(((TextView) holder.itemView.findViewById(R.id.item_app_pkgname)).getText())) {
                return holder;
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    private static int colour(RecyclerView.ViewHolder holder) {
        return ((ColorDrawable) holder.itemView.getBackground()).getColor();
    }

    @Test
    public void listsTheAppsAndKeepsTheHighlightedOnes() {
        RecyclerView list = open();
        RecyclerView.ViewHolder alpha = item(list, "org.example.alpha");
        assertEquals("Alpha", ((TextView) alpha.itemView.findViewById(R.id.item_app_name)).getText());
        int plain = colour(alpha);

        alpha.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1000, 5000);
        int highlight = RuntimeEnvironment.getApplication().getResources().getColor(R.color.palevioletred);
        assertEquals(highlight, colour(item(list, "org.example.alpha")));
        assertEquals(Collections.singleton("org.example.alpha"), App.getPrefs().getStringSet(DisApp.disAppKey, null));

        list = open();
        assertEquals(highlight, colour(item(list, "org.example.alpha")));
        assertEquals(plain, colour(item(list, "org.example.beta")));
        item(list, "org.example.alpha").itemView.performClick();
        assertTrue(App.getPrefs().getStringSet(DisApp.disAppKey, null).isEmpty());
    }

    @Test
    public void filtersByNameOrPackage() {
        RecyclerView list = open();
        int all = list.getAdapter().getItemCount();
        assertTrue(all >= 2);
        EditText filter = ((DisApp) list.getContext()).findViewById(R.id.dis_app_edt_filter);

        filter.setText("BET");
        finishFiltering();
        assertEquals(1, list.getAdapter().getItemCount());
        filter.setText("org.example");
        finishFiltering();
        assertEquals(2, list.getAdapter().getItemCount());
        filter.setText("");
        finishFiltering();
        assertEquals(all, list.getAdapter().getItemCount());
    }

    private static List<AppInfo> apps(String... names) {
        List<AppInfo> apps = new ArrayList<>();
        for (String name : names) {
            AppInfo app = new AppInfo();
            app.appName = name;
            app.packageName = "org.example." + name;
            apps.add(app);
        }
        return apps;
    }

    @Test
    public void filterSearchesTheListGivenAndEveryBatchAdded() {
        AppListRecyclerAdapter adapter = new AppListRecyclerAdapter(RuntimeEnvironment.getApplication(), apps("alpha"));
        adapter.getFilter().filter("alp");
        finishFiltering();
        assertEquals(1, adapter.getItemCount());

        adapter.addAppInfoList(apps("beta"));
        adapter.addAppInfoList(apps("gamma"));
        adapter.getFilter().filter("");
        finishFiltering();
        assertEquals(3, adapter.getItemCount());
    }

    /** The adapter's filter works on its own thread and hands the result to the main thread. */
    private static void finishFiltering() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

// Stand-in for the Xposed framework API (the host program): read-only access, from any process, to
// the preferences file another package writes: <data dir of packageName>/shared_prefs/<name>.xml.
// It is parsed with the framework's own preferences parser (XmlUtils.readMapXml, the one that
// SharedPreferences uses); a missing or unreadable file reads as empty, so defaults are returned.
package de.robv.android.xposed;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Build;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class XSharedPreferences {

    private final String packageName;
    private final String prefFileName;
    private Map<String, ?> map = Collections.emptyMap();

    public XSharedPreferences(String packageName, String prefFileName) {
        this.packageName = packageName;
        this.prefFileName = prefFileName;
        reload();
    }

    /** The file read: the data dir of the running Application if it is that package, else /data/data/<package>. */
    private File getFile() {
        File dataDir = null;
        Application app = ActivityThread.currentApplication();
        if (app != null && packageName.equals(app.getPackageName())) {
            dataDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? app.getDataDir() : new File(app.getApplicationInfo().dataDir);
        }
        if (dataDir == null) {
            dataDir = new File("/data/data/" + packageName);
        }
        return new File(new File(dataDir, "shared_prefs"), prefFileName + ".xml");
    }

    /** Reads the file again. */
    public synchronized void reload() {
        Map<String, ?> read = null;
        File file = getFile();
        if (file.canRead()) {
            try (InputStream in = new FileInputStream(file)) {
                read = XmlUtils.readMapXml(in);
            } catch (Exception e) {
                read = null;
            }
        }
        map = read != null ? read : Collections.<String, Object>emptyMap();
    }

    /** Makes the file readable by every user, as the framework does; false if that is not possible. */
    public boolean makeWorldReadable() {
        File file = getFile();
        return file.exists() && file.setReadable(true, false);
    }

    public synchronized int getInt(String key, int defValue) {
        Integer v = (Integer) map.get(key);
        return v != null ? v : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        String v = (String) map.get(key);
        return v != null ? v : defValue;
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        Boolean v = (Boolean) map.get(key);
        return v != null ? v : defValue;
    }
}

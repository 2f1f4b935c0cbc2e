// Stand-in for the update-check SDK (com.pgyersdk): one release as described by the update JSON
// {"versionCode":2,"versionName":"1.1","downloadURL":"...","releaseNote":"..."}.
package com.pgyersdk.javabean;

public class AppBean {

    private final int versionCode;
    private final String downloadURL;
    private final String releaseNote;

    public AppBean(int versionCode, String downloadURL, String releaseNote) {
        this.versionCode = versionCode;
        this.downloadURL = downloadURL;
        this.releaseNote = releaseNote;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}

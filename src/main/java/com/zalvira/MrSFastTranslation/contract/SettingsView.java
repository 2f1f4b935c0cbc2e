package com.zalvira.MrSFastTranslation.contract;

public interface SettingsView {
    String getSelectedApps();
    void showTransparencyDialog();
    void setWhiteListText(String text);
    void setModuleEnabled(boolean enabled);
    String getWhiteListText();
    void showLogDialog();
    void setBlackListText(String text);
    void setHideIcon(boolean hide);
    String getBlackListText();
    void logCaller(String msg);
    void setBrightTheme(boolean enabled);
    void openShowTimeSettings();
    void showToast(String msg);
    void setWhiteListEnabled(boolean enabled);
    void showDecodeChoice();
    void showTextDialog(String msg);
    void setBlackListEnabled(boolean enabled);
    void openAlipay();
    void setDebugMode(boolean enabled);
    void openAbout();
    void setSwitchState(boolean activated);
    void openTransMode();
    void setWhiteListVisible(boolean vis);
    void openTransEngine();
    void setBlackListVisible(boolean vis);
    void setShowTurnTrans(boolean enabled);
}

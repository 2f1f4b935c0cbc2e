package util;

import com.zalvira.MrSFastTranslation.util.ShellExecutor;

public class ShellUtil {
    public static ShellExecutor.ShellResult exec(String command, boolean root) {
        return ShellExecutor.runCommand(command, root);
    }
}

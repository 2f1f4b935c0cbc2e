package com.zalvira.MrSFastTranslation.util;

public class ModuleLog extends UnicodeUtil {
}

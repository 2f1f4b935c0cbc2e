package com.zalvira.MrSFastTranslation.util;

import com.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;

public class FileUtils {
    public static String readFile(String file) {
        return readFileWithEncoding(file, StringDecoder.decode(new byte[]{}, ""));
    }

    public static String readFileWithEncoding(String file, String encoding) {
        File _file = new File(file);
        InputStreamReader in = null;
        StringWriter writer = new StringWriter();
        try {
            if (encoding == null || "".equals(encoding.trim())) {
                in = new InputStreamReader(new FileInputStream(_file));
            } else {
                in = new InputStreamReader(new FileInputStream(_file), encoding);
            }

            char[] buffer = new char[1024];
            int n = 0;
            while (-1 != (n = in.read(buffer))) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (writer != null) {
            return writer.toString();
        } else {
            return "";
        }
    }

    public static boolean appendFile(String path, String str) {
        return writeFileMode(path, str, false);
    }

    static boolean writeFileMode(String path, String str, boolean overwrite) {

        BufferedReader bufferedReader = null;
        try {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.setReadable(true, false);
            bufferedReader = new BufferedReader(new StringReader(str));
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, !overwrite));
            char buf[] = new char[1024];         //字符缓冲区

            int len;
            while ((len = bufferedReader.read(buf)) != -1) {
                bufferedWriter.write(buf, 0, len);
            }
            bufferedWriter.flush();
            bufferedReader.close();
            bufferedWriter.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean writeFile(String path, String str) {
        return writeFileMode(path, str, true);
    }
}

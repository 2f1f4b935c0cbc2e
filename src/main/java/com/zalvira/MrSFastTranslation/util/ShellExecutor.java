package com.zalvira.MrSFastTranslation.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import com.StringDecoder;

public class ShellExecutor {

    public static final String rootShell = StringDecoder.decode(new byte[]{}, "");
    public static final String userShell = StringDecoder.decode(new byte[]{}, "");
    public static final String closingCommand = StringDecoder.decode(new byte[]{}, "");
    public static final String unusedCommand = StringDecoder.decode(new byte[]{}, "");
    public final static OutputListener nullCallback = null;

    public ShellExecutor() {
    }

    public static interface OutputListener {
        public void onLine(String line);
    }

    public static class ShellResult {
        public int exitCode;
        public String output;
        public String error;

        public ShellResult(int exitCode, String output, String error) {
            this.exitCode = exitCode;
            this.output = output;
            this.error = error;
        }
    }

    public static ShellResult runCommand(String command, boolean requestRoot) {
        return runCommand(new String[]{command}, requestRoot, true);
    }

    public static ShellResult runCommand(String command, boolean requestRoot, boolean getOutput) {
        return runCommand(new String[]{command}, requestRoot, getOutput);
    }

    public static ShellResult runCommand(String[] commands, boolean requestRoot, boolean getOutput) {
        if (commands == null || commands.length == 0) {
            return new ShellResult(-1, null, null);
        }
        Process p = null;
        int result = -1;
        BufferedReader inBuff = null, errBuff = null;
        DataOutputStream os = null;
        StringBuilder readerBuffer = null, errorBuffer = null;

        try {
            p = Runtime.getRuntime().exec(requestRoot ? rootShell : userShell);

            // create a DataOutputStream writing to the process's output stream
            os = new DataOutputStream(p.getOutputStream());

            // write the commands to the output stream of the process
            for (String command : commands) {
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            os.writeBytes(closingCommand);
            os.flush();

            // wait for the shell to finish
            result = p.waitFor();
            if (!getOutput) {
                return new ShellResult(result, null, null);
            }

            // get the input of the new process
            // the new process's output is our input.
            // the second buffered reader returning the errors
            readerBuffer = new StringBuilder();
            errorBuffer = new StringBuilder();

            inBuff = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));

            errBuff = new BufferedReader(
                    new InputStreamReader(p.getErrorStream()));
            String s = "";
            while ((s = inBuff.readLine()) != null) {
                readerBuffer.append(s + "\n");
            }

            while ((s = errBuff.readLine()) != null) {
                errorBuffer.append(s + "\n");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();

                if (inBuff != null)
                    inBuff.close();
                if (errBuff != null)
                    errBuff.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (p != null)
                p.destroy();
        }
        return new ShellResult(result, readerBuffer == null ? null : readerBuffer.toString(),
                errorBuffer == null ? null : errorBuffer.toString());
    }

    public static void runCommandWithCallback(String command, boolean requestRoot, OutputListener callback) {
        runCommandWithCallback(new String[]{command}, requestRoot, callback);
    }


    // passes every line of the output and error streams to the onLine callback
    public static void runCommandWithCallback(String[] commands, boolean requestRoot, OutputListener callback) {
        if (commands == null || commands.length == 0) {
            return;
        }
        Process p = null;
        BufferedReader inBuff = null, errBuff = null;
        DataOutputStream os = null;
        try {
            p = Runtime.getRuntime().exec(requestRoot ? rootShell : userShell);

            // create a DataOutputStream writing to the process's output stream
            os = new DataOutputStream(p.getOutputStream());

            // write the commands to the output stream of the process
            for (String command : commands) {
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            os.writeBytes(closingCommand);
            os.flush();

            // create buffer
            StringBuilder readerBuffer = new StringBuilder(), errorBuffer = new StringBuilder();

            // reading readers
            String s = "";
            do {
                inBuff = new BufferedReader(new InputStreamReader(p.getInputStream()));
                errBuff = new BufferedReader(new InputStreamReader(p.getErrorStream()));
                if (inBuff != null || errBuff != null) {
                    while ((s = inBuff.readLine()) != null) {
                        readerBuffer.append(s + "\n");
                        if (callback != null) {
                            callback.onLine(s);
                        }
                    }

                    while ((s = errBuff.readLine()) != null) {
                        errorBuffer.append(s + "\n");
                        if (callback != null) {
                            callback.onLine(s);
                        }
                    }
                }
                Thread.sleep(500);
            } while (inBuff != null && errBuff != null);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();

                if (inBuff != null)
                    inBuff.close();
                if (errBuff != null)
                    errBuff.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (p != null)
                p.destroy();
        }
    }


    public static boolean isRoot() {
        return runCommand(StringDecoder.decode(new byte[]{}, ""), true, false).exitCode == 0;
    }

}

// Stand-in for the mobile FFmpeg library: runs the machine's ffmpeg and returns its exit code.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Config {
    public static String lastOutput = "";

    /**
     * This runs a separate ffmpeg process with -y and -nostdin put before the arguments, unlike
     * mobile-ffmpeg, which runs its bundled native library inside the app's process.
     */
    public static int execute(final String[] arguments) {
        final List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        try {
            final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            final InputStream in = process.getInputStream();
            final byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
            lastOutput = output.toString();
            return process.waitFor();
        } catch (IOException e) {
            lastOutput = e.toString();
            return 1;
        } catch (InterruptedException e) {
            lastOutput = e.toString();
            return 255;
        }
    }

    public static void printLastCommandOutput() {
        Log.e("mobile-ffmpeg", lastOutput);
    }
}

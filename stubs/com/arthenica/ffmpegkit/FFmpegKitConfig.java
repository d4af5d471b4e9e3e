// A small working replacement for the outside library ffmpeg-kit (com.arthenica.ffmpegkit.FFmpegKitConfig),
// written from this project's callers: only the members they call. ffmpeg work is handed to the
// system `ffmpeg` program.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Global settings, and the run of the ffmpeg program itself.
 */
public class FFmpegKitConfig {

    private static final String FFMPEG_PROGRAM = "ffmpeg";

    private static volatile Level activeLogLevel;
    private static volatile LogCallback globalLogCallback;

    private FFmpegKitConfig() {
    }

    /**
     * Kept for ffmpeg's own messages; the lines this class reads are ffmpeg's stderr output
     * (AV_LOG_STDERR), which is forwarded at every level.
     */
    public static void setLogLevel(Level level) {
        if (level != null)
            activeLogLevel = level;
    }

    public static void enableLogCallback(LogCallback logCallback) {
        globalLogCallback = logCallback;
    }

    /**
     * Runs `ffmpeg <arguments>` and waits for it. Every output line goes to the session and to
     * the log callback; the exit value becomes the return code. If ffmpeg cannot be started the
     * return code stays null and the reason is logged.
     */
    static void ffmpegExecute(FFmpegSession session) {
        List<String> command = new ArrayList<String>();
        command.add(FFMPEG_PROGRAM);
        for (String argument : session.getArguments())
            command.add(argument);

        ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectErrorStream(true);
        builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));

        try {
            Process process = builder.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null)
                    log(session, line);
            } finally {
                reader.close();
            }
            session.complete(new ReturnCode(process.waitFor()));
        } catch (IOException e) {
            log(session, "Failed to run " + FFMPEG_PROGRAM + ": " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            log(session, "Interrupted while waiting for " + FFMPEG_PROGRAM);
        }
    }

    private static void log(FFmpegSession session, String message) {
        Log log = new Log(session.getSessionId(), Level.AV_LOG_STDERR, message);
        session.addLog(log);
        LogCallback callback = globalLogCallback;
        if (callback != null) {
            try {
                callback.apply(log);
            } catch (Exception e) {
                // A failing callback must not stop the run.
            }
        }
    }

    /**
     * Splits a command line on blanks; single or double quotes group a part (the quotes are
     * dropped), and a quote preceded by a backslash is kept as it is.
     */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        boolean singleQuoted = false;
        boolean doubleQuoted = false;

        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            boolean escaped = i > 0 && command.charAt(i - 1) == '\\';

            if (c == ' ' && !singleQuoted && !doubleQuoted) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else if (c == '\'' && !escaped && !doubleQuoted) {
                singleQuoted = !singleQuoted;
            } else if (c == '"' && !escaped && !singleQuoted) {
                doubleQuoted = !doubleQuoted;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0)
            arguments.add(current.toString());

        return arguments.toArray(new String[0]);
    }
}

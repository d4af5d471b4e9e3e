// A small working replacement for the outside library ffmpeg-kit (com.arthenica.ffmpegkit.FFmpegSession),
// written from this project's callers: only the members they call. ffmpeg work is handed to the
// system `ffmpeg` program.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One ffmpeg run: its arguments, the lines it printed and its exit value.
 */
public class FFmpegSession implements Session {
    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);

    private final long sessionId = sessionIdGenerator.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final List<Log> logs = new ArrayList<Log>();
    private volatile ReturnCode returnCode;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
    }

    long getSessionId() {
        return sessionId;
    }

    String[] getArguments() {
        return arguments;
    }

    FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }

    void addLog(Log log) {
        synchronized (logs) {
            logs.add(log);
        }
    }

    void complete(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    @Override
    public String getAllLogsAsString() {
        StringBuilder sb = new StringBuilder();
        synchronized (logs) {
            for (Log log : logs)
                sb.append(log.getMessage()).append('\n');
        }
        return sb.toString();
    }
}

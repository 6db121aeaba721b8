/*
 * Frames each log message in borders and sends every resulting line to a LogFormatter2 through
 * printLog. log emits a top border, then printStackTrace, which may print the thread name and up
 * to methodCount caller frames located by getStackOffset, then a bottom border when frames were
 * requested, then the message split into lines by logLines, and finally a middle border. Messages
 * longer than MAX_CHUNK_LENGTH bytes are logged chunk by chunk between the same borders. Settings
 * are copied from a Builder once at construction.
 */
package com.nordevia.ad.mediation;

/**
 * Log adapter that logs messages framed by borders, optionally preceded by
 * thread information and a number of stack trace entries.
 */
public class LogHelper implements LogPrinter {

    /**
     * Largest byte count handed to logLines at once; a 9000-byte message is logged as chunks of
     * 4000, 4000 and 1000 bytes.
     */
    public static final int    MAX_CHUNK_LENGTH        = 4000;


    /**
     * Stack index where getStackOffset starts scanning; frames below it are never taken as the
     * caller.
     */
    public static final int    MIN_STACK_OFFSET = 5;
    public static final char   TOP_LEFT_CORNER   = '┌';
    public static final char   BOTTOM_LEFT_CORNER = '└';
    public static final char   LEFT_TEE          = '├';
    public static final char   VERTICAL_LINE     = '│';


    public static final String PROPERTY_LINE_SEPARATOR = StringDecoder2.decode("","");
    public static final String DIVIDER = StringDecoder2.decode("","");
    public static final String TOP_BORDER                    = StringDecoder2.decode("","");
    public static final String MIDDLE_BORDER         = StringDecoder2.decode("","");
    public static final String BOTTOM_BORDER         = StringDecoder2.decode("","");

    public final int    methodCount;
    /**
     * Extra frames skipped past the first frame outside LogWrapper and LogHelperBase;
     * printStackTrace adds it to that offset.
     */
    public final int    methodOffset;
    public final boolean showThreadInfo;
    public final LogFormatter2 formatter;
    public final String tag;

    public LogHelper(Builder builder) {
        Preconditions.checkNotNull(builder);
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        showThreadInfo = builder.showThreadInfo;
        formatter = builder.formatter;
        tag = builder.tag;
    }

    public final String buildTag(String tag) {
        // An empty tag, or one Preconditions.contains matches against the configured tag, falls
        // back to the configured tag alone; otherwise the given tag is appended after a separator.
        if (Preconditions.isEmpty(tag) || Preconditions.contains(this.tag, tag)) {

            return this.tag;
        }

        return this.tag + StringDecoder2.decode("","") + tag;
    }

    public static Builder create() {
        return new Builder();
    }

    public final String getSimpleName(String className) {
        Preconditions.checkNotNull(className);
        // If the separator is absent, lastIndexOf gives -1, so the substring starts at 0 and the
        // whole name is kept.
        return className.substring(className.lastIndexOf(StringDecoder2.decode("","")) + 1);
    }

    public final void logLines(int priority, String tag, String message) {
        Preconditions.checkNotNull(message);
        // The separator comes from a system property and is used as a regex; split drops trailing
        // empty lines.
        String[] lines = message.split(System.getProperty(StringDecoder2.decode("","")));
        for (String line : lines) {
            printLog(priority, tag, StringDecoder2.decode("","") + line);
        }
    }

    /**
     * Returns the index just before the first frame, from MIN_STACK_OFFSET on, whose class is
     * neither LogWrapper nor LogHelperBase, or -1 if none; the minus one lets printStackTrace add
     * i starting from 1. If frames 5 and 6 are LogWrapper and 7 is the caller, the result is 6.
     */
    public final int getStackOffset(StackTraceElement[] trace) {
        Preconditions.checkNotNull(trace);

        for (int i = MIN_STACK_OFFSET; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.equals(LogWrapper.class.getName()) && !name.equals(LogHelperBase.class.getName())) {

                return --i;
            }
        }
        return -1;
    }

    public final void printLog(int priority, String tag, String message) {
        Preconditions.checkNotNull(message);
        formatter.log(priority, tag, message);
    }

    public final void printTopBorder(int priority, String tag) {

        printLog(priority, tag, TOP_BORDER);
    }

    public final void printBottomBorder(int priority, String tag) {

        printLog(priority, tag, BOTTOM_BORDER);
    }

    public final void printMiddleBorder(int priority, String tag) {

        printLog(priority, tag, MIDDLE_BORDER);
    }

    public final void printStackTrace(int priority, String tag, int methodCount) {

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // 如果设置显示线程信息，将会打印出线程信息
        if (showThreadInfo) {
            printLog(priority, tag, StringDecoder2.decode("","") + Thread.currentThread().getName());
            printBottomBorder(priority, tag);
        }


        int stackOffset = getStackOffset(stackTrace) + methodOffset;

        // 防止超出堆栈长度
        if (methodCount + stackOffset > stackTrace.length) {

            // With 12 frames, an offset of 8 and methodCount 5, the sum 13 exceeds 12, so
            // methodCount becomes 3 and indices 11, 10 and 9 are printed.
            methodCount = stackTrace.length - stackOffset - 1;
        }

        String level = "";
        int stackIndex;
        // Counts down so the outermost requested caller prints first with no indent and each
        // nearer frame gets three more spaces.
        for (int i = methodCount; i > 0; i--) {
            stackIndex = i + stackOffset;
            if (stackIndex >= stackTrace.length) {
                continue;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(level)
                    .append(getSimpleName(stackTrace[stackIndex].getClassName()))
                    .append(StringDecoder2.decode("",""))
                    .append(stackTrace[stackIndex].getMethodName())
                    .append(" ")
                    .append(StringDecoder2.decode("",""))
                    .append(stackTrace[stackIndex].getFileName())
                    .append(StringDecoder2.decode("",""))
                    .append(stackTrace[stackIndex].getLineNumber())
                    .append(StringDecoder2.decode("",""));
            printLog(priority, tag, builder.toString());
            level += "   ";
        }
    }

    @Override
    public void log(int priority, String tag, String message) {

        Preconditions.checkNotNull(message);
        tag = buildTag(tag);
        printTopBorder(priority, tag);
        printStackTrace(priority, tag, methodCount);
        byte[] bytes = message.getBytes();
        int length = bytes.length;
        if (length <= MAX_CHUNK_LENGTH) {
            // The bottom border closes the stack section only when frames were requested.
            if (methodCount > 0) {
                printBottomBorder(priority, tag);
            }
            logLines(priority, tag, message);
            printMiddleBorder(priority, tag);
            return;
        }

        if (methodCount > 0) {
            printBottomBorder(priority, tag);
        }

        for (int i = 0; i < length; i += MAX_CHUNK_LENGTH) {
            int count = Math.min(length - i, MAX_CHUNK_LENGTH);
            logLines(priority, tag, new String(bytes, i, count));
        }
        printMiddleBorder(priority, tag);
    }

    public static class Builder {

        /**
         * Defaults: two caller frames, no extra offset, thread name shown.
         */
        public int    methodCount   = 2;
        public int    methodOffset  = 0;
        public boolean showThreadInfo = true;
        public LogFormatter2 formatter;
        public String tag           = StringDecoder2.decode("","");

        public Builder() {
        }

        public LogHelper build() {

            // A missing formatter is filled in here, so a LogHelper made through build always has
            // one.
            if (formatter == null) {
                formatter = new AndroidLogPrinter();
            }
            return new LogHelper(this);
        }

        public Builder setFormatter(LogFormatter2 val) {
            formatter = val;
            return this;
        }

        public Builder setMethodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder setShowThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setMethodOffset(int val) {
            methodOffset = val;
            return this;
        }
    }
}

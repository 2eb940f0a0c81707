/*
 * Six log levels numbered from 0 for ASSERT to 5 for VERBOSE. They turn native integer priorities
 * into levels and test a level against a fixed threshold.
 */
package com.selratro.ccks;

public enum CCKSLogLevel {
    ASSERT(0), ERROR(1), WARN(2), INFO(3), DEBUG(4), VERBOSE(5);

    private int level;

    CCKSLogLevel(int level) {
        this.level = level;
    }

    /**
     * Clamps out-of-range input: -3 gives ASSERT and 9 gives VERBOSE, while 4 reaches the last
     * branch and gives DEBUG.
     */
    public static CCKSLogLevel toLogLevel(int level) {
        if (level <= 0) {
            return ASSERT;
        } else if (level >= 5) {
            return VERBOSE;
        } else if (level == 1) {
            return ERROR;
        } else if (level == 2) {
            return WARN;
        } else if (level == 3) {
            return INFO;
        } else {
            return DEBUG;
        }
    }

    /**
     * A level passes when its number is not above the threshold's. The instance the method is
     * called on plays no part, so isWarnEnabled(ERROR) is true because 1 ≤ 2, whichever constant
     * it is invoked on.
     */
    private boolean isEnabled(CCKSLogLevel level, CCKSLogLevel emLevel) {
        return level.getLevel() <= emLevel.getLevel();
    }

    public int getLevel() {
        return level;
    }

    public boolean isAssertEnabled(CCKSLogLevel level) {
        return isEnabled(level, CCKSLogLevel.ASSERT);
    }

    public boolean isDebugEnabled(CCKSLogLevel level) {
        return isEnabled(level, CCKSLogLevel.DEBUG);
    }

    public boolean isErrorEnabled(CCKSLogLevel level) {
        return isEnabled(level, CCKSLogLevel.ERROR);
    }

    public boolean isInfoEnabled(CCKSLogLevel level) {
        return isEnabled(level, CCKSLogLevel.INFO);
    }

    public boolean isVerboseEnabled(CCKSLogLevel level) {
        return isEnabled(level, CCKSLogLevel.VERBOSE);
    }

    public boolean isWarnEnabled(CCKSLogLevel level) {
        return isEnabled(level, CCKSLogLevel.WARN);
    }
}

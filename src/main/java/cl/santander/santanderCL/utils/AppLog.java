/*
 * Sends app messages to the Android log at four severities, all filtered by one shared static
 * level. Every method first returns when the level is NONE, then compares the level's ordinal with
 * its own severity: info needs DEBUG or INFO, warn needs DEBUG through WARN, error needs any level
 * above NONE, and debug needs exactly DEBUG. The overloads differ only in the tag: the fixed TAG,
 * a caller's string, or a class's toString().
 */
package cl.santander.santanderCL.utils;

import android.util.Log;

public class AppLog {
	
	public static final String TAG = "SantanderClBusiness";
	/**
	 * Every method reads this on each call, so reassigning it changes all later log calls; it
	 * starts at DEBUG, which lets all four severities through.
	 */
	public static LevelLog levelLog = LevelLog.DEBUG;
    
    /**
     * The ordinals run NONE=0, DEBUG=1, INFO=2, WARN=3, ERROR=4, and every filter depends on this
     * order, so inserting or reordering constants changes which calls log.
     */
    private enum LevelLog {
    	NONE,
    	DEBUG, INFO, WARN, ERROR
    };

    public static void i(String msg) {
        // NONE must be caught first: its ordinal 0 is below every threshold, so the <= check below
        // would otherwise let everything through.
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.INFO.ordinal()) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String tag,  String msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.INFO.ordinal()) {
            Log.i(tag, msg);
        }
    }
    
    /**
     * With a class the tag is cls.toString(), for example "class java.lang.String", so the tag
     * carries the word class and the full name.
     */
    public static void i(Class<?> cls, String msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.INFO.ordinal()) {
            Log.i(cls.toString(), msg);
        }
    }

    /**
     * Muestra valores de debugueo
     */
    public static void d(Object msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        // This uses equality rather than <=, so debug output appears only at DEBUG; at INFO
        // (ordinal 2) nothing is logged here.
        if (levelLog.ordinal() == LevelLog.DEBUG.ordinal()) {
            Log.d(TAG, msg.toString());
        }
    }

    public static void d(String msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() == LevelLog.DEBUG.ordinal()) {
            Log.d(TAG, msg);
        }
    }


    public static void d(Class<?> cls, Object msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() == LevelLog.DEBUG.ordinal()) {
            Log.d(cls.toString(), msg.toString());
        }
    }

    public static void d(String tag, Object msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() == LevelLog.DEBUG.ordinal()) {
            Log.d(tag, msg.toString());
        }
    }

    public static void w(String tag, String msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.WARN.ordinal()) {
            Log.w(tag, msg);
        }
    }

    public static void w(String msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.WARN.ordinal()) {
            Log.w(TAG, msg);
        }
    }

    public static void w(Class<?> cls, String msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.WARN.ordinal()) {
            Log.w(cls.toString(), msg);
        }
    }

    public static void e(String msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.ERROR.ordinal()) {
            Log.e(TAG, msg);
        }
    }

    public static void e(Class<?> cls, String msg) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.ERROR.ordinal()) {
            Log.e(cls.toString(), msg);
        }
    }


    public static void e(String tag, Exception e) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.ERROR.ordinal()) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // passing null to Log.e; only the message is written, not the stack trace.
            Log.e(tag, String.valueOf(e.getMessage()));
        }
    }

    public static void e(Exception e) {
        if (levelLog.ordinal() == LevelLog.NONE.ordinal()) {
            return;
        }
        if (levelLog.ordinal() <= LevelLog.ERROR.ordinal()) {
            String message = String.valueOf(e.getMessage());
            Log.e(TAG, message);
        }
    }
}

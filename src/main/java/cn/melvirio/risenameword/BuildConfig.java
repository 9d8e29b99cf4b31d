package cn.melvirio.risenameword;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

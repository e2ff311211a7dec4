package net.welnora.xymarket.bugly;

public final class BuildConfig {
}

package com.bf.baonuechangkong;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

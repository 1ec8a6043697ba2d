/*
 * Holds the license domain name constant; the private constructor blocks instantiation.
 */
package com.telnelin.license;

/**
 * 卡密域模块标识。
 */
public final class LicenseModule {
    public static final String NAME = "license";
    private LicenseModule() {}
}

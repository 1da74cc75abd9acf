package com.priletor.common;

/**
 * This interface states all classes which implements this class will be excluded from obfuscation and optimization
 */
public interface NonObfuscatable {
}

/*
 * Declares a public class ValidateUtil that has no fields or methods.
 */
package com.priletor.common.utils;

public class ValidateUtil {

}

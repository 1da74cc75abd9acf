/*
 * Declares a public class whose only member is an empty no-argument constructor.
 */
package com.priletor.extensions;

public class Extensions {

    public Extensions () {

    }

}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.tordevio.sgp.reset;

public class Rest {
}

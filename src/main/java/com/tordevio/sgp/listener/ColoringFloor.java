/*
 * Declares an empty class with no fields or methods.
 */
package com.tordevio.sgp.listener;

public class ColoringFloor {

}

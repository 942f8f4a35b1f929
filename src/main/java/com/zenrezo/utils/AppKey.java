/*
 * Declares an empty class with no fields or methods.
 */
package com.zenrezo.utils;

public class AppKey {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

public class DCAppRater {
}

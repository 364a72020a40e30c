/*
 * Declares an empty public final class with no members and no behavior.
 */
package com.renlelor.pack;

public final class Placeholder {}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.renlelor.pack.status;

public final class Placeholder {
}

/*
 * An empty final class that declares no members and holds no values.
 */
package com.renlelor.android.common;

public final class ColorIds
{
}

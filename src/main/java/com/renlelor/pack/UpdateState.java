/*
 * Outcome of a version check: no dialog, optional update, or forced update.
 */
package com.renlelor.pack;

enum UpdateState {
    NONE, UPDATE, UPDATE_FORCE;
}

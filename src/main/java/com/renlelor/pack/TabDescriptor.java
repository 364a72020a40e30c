package com.renlelor.pack;

/**
 * Holds a label resource id, a tag and a fragment class.
 */
final class TabDescriptor {
    /**
     * A label resource, a tag and a fragment class describing one tab. All fields are fixed at
     * construction.
     */
    final int labelResId;
    final String tag;
    final Class<?> fragmentClass;

    TabDescriptor(int labelResId, final String tag, final Class<?> fragmentClass) {
        this.labelResId = labelResId;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
    }
}

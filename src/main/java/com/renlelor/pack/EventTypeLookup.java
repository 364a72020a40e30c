/*
 * Builds a read-only code-to-EventType map once, when the class loads, from EventType.values().
 * fromCode boxes the int and looks it up, returning null for a code no constant has, such as 7.
 */
package com.renlelor.pack;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

/**
 * EventType 에는 int 코드가 할당되어 있음.
 * 이 코드로 EventType을 찾는 유틸리티.
 */
@SuppressWarnings("rawtypes")
public final class EventTypeLookup {

    private static final Map typesByCode;
    static {
        final Map lookup = new Hashtable();
        final EventType[] types = EventType.values();
        for (final EventType type : types)
            lookup.put(type.getCode(), type);
        typesByCode = Collections.unmodifiableMap(lookup);
    }

    public static EventType fromCode(final int code) {
        return (EventType)typesByCode.get(code);
    }
}

/*
 * Lists the event kinds, each with a fixed int code that EventTypeLookup maps back to its
 * constant; the codes run from 0 to 6 in declaration order.
 */
package com.renlelor.pack;

public enum EventType {
    NONE(0), 
    /*이벤트*/
    EVENT(1), 
    /*웹페이지 열기*/
    OPEN_WEB_PAGE(2), 
    /*공지사항열기*/
    OPEN_BOARD(3),
    NOT_USED(4), 
    /*숏컷설치*/
    SHORTCUT(5), 
    /*동영상출력*/
    VIDEO(6);

    private final int code;
    
    private EventType(final int code) {
        this.code = code;
    }

    final int getCode() {
        return this.code;
    }    
}

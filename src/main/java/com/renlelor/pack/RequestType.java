package com.renlelor.pack;

/**
 * 서버로 요청하는 것의 종류이다.
 */
public enum RequestType {

    /**
     * 카운트.
     */
    COUNT(1),

    /**
     * 다운로드.
     */
    DOWNLOAD(2),

    /**
     * 업데이트 체크.
     */
    CHECK_UPDATE(3),

    /**
     * 실행.
     */
    EXECUTE(99);

    /**
     * The server receives these codes, so existing codes must not change. EXECUTE is 99, not 4.
     */
    private RequestType(final int code) {
        this.code = code;
    }

    /**
     * 타입 코드를 알아내는 메소드이다.
     * 
     * @return 타입 코드
     */
    public final int getCode() {
        return code;
    }

    private final int code;

}

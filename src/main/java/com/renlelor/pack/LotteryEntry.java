package com.renlelor.pack;

/**
 * One purchased lottery record from the history list. All fields are fixed at construction.
 */
final class LotteryEntry {

    /**
     * 복권구입 내역 클래스 생성자 2급 접근제한자이다.
     * 
     * @param date
     *            구입사용기록일
     * @param number
     *            복권번호
     * @param th
     *            회차
     */
    LotteryEntry(final LotteryIssuanceFragment owner, final String date, final String number, final int th) {
        super();

        // Keeps the fragment that built this entry.
        this.owner = owner;
        this.date = date;
        this.number = number;
        // th is the draw round the ticket was used for.
        this.th = th;
    }

    private final LotteryIssuanceFragment owner;

    final String date;

    final String number;

    final int th;

}

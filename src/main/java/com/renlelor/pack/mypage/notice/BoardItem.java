/*
 * Holds the values of one board row; date, count and seq stay strings, and every field,
 * highlighted included, is fixed at construction.
 */
package com.renlelor.pack.mypage.notice;

/**
 * One row of a board list.
 */
final class BoardItem {

    final String date;
    final String count;
    final String seq;
    final String writer;
    final String title;
    final boolean highlighted;

    BoardItem(String date, String count, String seq, String writer, String title, boolean highlighted) {
        this.date = date;
        this.count = count;
        this.seq = seq;
        this.writer = writer;
        this.title = title;
        this.highlighted = highlighted;
    }
}

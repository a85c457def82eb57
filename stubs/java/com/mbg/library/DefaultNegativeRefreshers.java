// Stands in for com.mbg.library's DefaultNegativeRefreshers: the pull-up refresher.
package com.mbg.library;

public class DefaultNegativeRefreshers {

    public static class NegativeRefresherWithNodata extends Refresher {
        /** The flag tunes the original's animation; nothing animates here. */
        public NegativeRefresherWithNodata(boolean flag) {
            super("正在加载...");
        }
    }
}

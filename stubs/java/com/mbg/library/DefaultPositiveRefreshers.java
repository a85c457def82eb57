// Stands in for com.mbg.library's DefaultPositiveRefreshers: the pull-down refresher with a text.
package com.mbg.library;

public class DefaultPositiveRefreshers {

    public static class PositiveRefresherWithText extends Refresher {
        /** The flag tunes the original's animation; nothing animates here. */
        public PositiveRefresherWithText(boolean flag) {
            super("正在刷新...");
        }
    }
}

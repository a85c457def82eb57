/*
 * Holds one point-change record, as parsed from the points-log request and read by
 * MyPointsAdapter, with plain getters and setters and no validation.
 */
package com.dorromex.jjfans.ui.mine.mypoints;

/**
 * 积分对象
 */

public class MyPointsBean {
    /**
     * 积分日志ID
     */
    private String log_id;
    /**
     * 添加时间
     * */
    private long add_time;
    /**
     * 标题
     */
    private String title;
    /**
     * 变动积分
     */
    private String inc_integral;
    /**
     * 状态(1:增加;2:减少)
     */
    private int status;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    /**
     * MyPointsAdapter multiplies this by 1000 before formatting, so the value is read as seconds.
     */
    public long getAdd_time() {
        return add_time;
    }

    /**
     * The amount is text; its sign comes from status, which the adapter turns into a + or -
     * prefix.
     */
    public String getInc_integral() {
        return inc_integral;
    }

    public void setInc_integral(String inc_integral) {
        this.inc_integral = inc_integral;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all five fields, quoting the string ones.
     */
    @Override
    public String toString() {
        return "MyPointsBean{" +
                "log_id='" + log_id + '\'' +
                ", add_time=" + add_time +
                ", title='" + title + '\'' +
                ", inc_integral='" + inc_integral + '\'' +
                ", status=" + status +
                '}';
    }
}

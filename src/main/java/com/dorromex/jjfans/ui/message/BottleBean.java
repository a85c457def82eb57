/*
 * Plain data holder for one bottle record. All seven fields are kept as Strings, counts and time
 * included; each has a getter and a setter, and toString prints them all.
 */
package com.dorromex.jjfans.ui.message;

public class BottleBean {

    private String id;
    private String title;
    private String add_time;
    /**
     * The counts and points are held as text, so callers must parse them before doing any
     * arithmetic or comparison.
     */
    private String save_num;
    private String sale_num;
    private String is_del;
    private String add_integral;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSave_num() {
        return save_num;
    }

    public void setSave_num(String save_num) {
        this.save_num = save_num;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getAdd_integral() {
        return add_integral;
    }

    public void setAdd_integral(String add_integral) {
        this.add_integral = add_integral;
    }

    /**
     * Each value is printed inside single quotes; a field that was never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "BottleBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", add_time='" + add_time + '\'' +
                ", save_num='" + save_num + '\'' +
                ", sale_num='" + sale_num + '\'' +
                ", is_del='" + is_del + '\'' +
                ", add_integral='" + add_integral + '\'' +
                '}';
    }
}

/*
 * A plain mutable holder that carries a double, an int, a message string, a general string, one
 * object and an object list together. Each value is set and read through its own getter and
 * setter, with no checks and no copying.
 */
package ixnorio.xiangbaba.com.bean;

import java.util.List;

/**
 * 通用combean
 */

public class EventCommonMessage {

    /**
     * Until set, d reads as 0.0 and i as 0, while every reference field reads as null.
     */
    private double d;
    private int i;
    private String message;
    private Object object;
    private List<Object> objectList;
    private String str;

    public double getD() {
        return d;
    }

    public int getI() {
        return i;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }

    public List<Object> getObjectList() {
        return objectList;
    }

    public String getStr() {
        return str;
    }

    public void setD(double d) {
        this.d = d;
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setObjectList(List<Object> objectList) {
        this.objectList = objectList;
    }

    public void setStr(String str) {
        this.str = str;
    }

}
